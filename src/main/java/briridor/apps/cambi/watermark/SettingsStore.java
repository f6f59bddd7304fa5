/*
 * Typed wrapper over the private "settings" SharedPreferences: each getter reads one key with a
 * fixed default and each setter writes it with apply(), which updates the in-memory values at once
 * and saves to disk in the background. Booleans go through readFlag and writeFlag as one of two
 * marker strings, so a key must not also be written with another type.
 */
package briridor.apps.cambi.watermark;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsStore {

	private SharedPreferences preferences;

	public SettingsStore(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public void setSlotAValue(int dontObfuscate) {
		writeInt("eeCha3roheel6Ief", dontObfuscate);
	}

	public int getSlotAValue() {
		// Defaults to 1, the first real watermark.
		return readInt("eeCha3roheel6Ief", 1);
	}

	public boolean isWatermarkEnabled() {
		return readFlag("WATERMARK_ENABLED", true);
	}

	public void setWatermarkEnabled(boolean value) {
		writeFlag("WATERMARK_ENABLED", value);
	}

	public void setMaxTextureSize(int size) {
		// Capped at 2048 with no lower bound: 4096 is stored as 2048 and 1024 as 1024, and the
		// read default is 1024.
		writeInt("MAX_TEXTURE_SIZE", Math.min(2048, size));
	}

	public int getMaxTextureSize() {
		return readInt("MAX_TEXTURE_SIZE", 1024);
	}

	public void setShotSoundEnabled(boolean value) {
		writeFlag("SOUND_OF_SHOT_ENABLED", value);
	}

	public boolean isShotSoundEnabled() {
		return readFlag("SOUND_OF_SHOT_ENABLED", true);
	}

	public void setDiceSoundEnabled(boolean value) {
		writeFlag("SOUND_OF_DICE_ENABLED", value);
	}

	public boolean isDiceSoundEnabled() {
		return readFlag("SOUND_OF_DICE_ENABLED", true);
	}

	public void setSaveGeoPosEnabled(boolean value) {
		writeFlag("SAVE_GEO_POS_ENABLED", value);
	}

	public boolean isSaveGeoPosEnabled() {
		return readFlag("SAVE_GEO_POS_ENABLED", true);
	}

	public void setSlotBValue(int slotBValue) {
		writeInt("YieSoh4nail0Eequ", slotBValue);
	}

	public int getSlotBValue() {
		return readInt("YieSoh4nail0Eequ", 0);
	}

	public void setLastFilterName(String filterName) {
		writeString("LAST_FILTER_NAME", filterName);
	}

	public String getLastFilterName() {
		return readString("LAST_FILTER_NAME", "NONE");
	}

	public int getRunCount() {
		return readInt("yuowai4Ikah1aiX7", 1);
	}

	public void incrementRunCount() {
		// Read-then-write: with nothing stored the count reads 1, so the first call stores 2.
		writeInt("yuowai4Ikah1aiX7", getRunCount() + 1);
	}

	private void writeInt(String key, int value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.apply();
	}

	private int readInt(String key, int defaultValue) {
		return preferences.getInt(key, defaultValue);
	}

	private void writeString(String key, String value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

	private String readString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	// Flags are stored as marker strings instead of booleans
	private boolean readFlag(String key, boolean defaultValue) {
		// A missing key falls back to the marker for defaultValue, so it returns the default; any
		// stored string other than the true marker, including the false one, reads as false.
		return "queeGh2heuqu0ahF".equals(preferences.getString(key, defaultValue ? "queeGh2heuqu0ahF" :  "Ohyaib3aos2Daqui"));
	}

	private void writeFlag(String key, boolean value) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value ? "queeGh2heuqu0ahF" : "Ohyaib3aos2Daqui");
		editor.apply();
	}

	public boolean isAppRated() {
		return readFlag("APP_RATED", false);
	}

	public void markAppRated() {
		writeFlag("APP_RATED", true);
	}

	public int getFreeShotsLeft() {
		return readInt("FREE_SHOT_LEFT", 0);
	}

	public void consumeFreeShot() {
		// Floored at 0: a stored 3 becomes 2, while 0, which is also the value when unset, stays
		// 0.
		writeInt("FREE_SHOT_LEFT", Math.max(getFreeShotsLeft() - 1, 0));
	}

}
