/*
 * Holds app-wide settings behind one shared instance. Subclasses supply the store and tracking
 * values, while paths, feature switches and limits have defaults here that a subclass can
 * override.
 */
package briridor.apps.cambi.config;

import android.os.Environment;

public abstract class AppConfig {

	/**
	 * Built once when the class initializes; every caller shares this PlayStoreConfig.
	 */
	public static final AppConfig instance = new PlayStoreConfig();

	public abstract String getTrackingId();
	public abstract String getStoreName();
	public abstract String getStoreKey();

	public String getAppName() { return "Cambi"; }
	public boolean isAdsDisabled() { return false; }
	public boolean isPremiumDisabled() { return false; }
	public boolean isDebugMode() { return false; }
	public boolean isTestMode() { return false; }


	/**
	 * With Pictures at /sdcard/Pictures this gives /sdcard/Pictures/Cambi, and the originals and
	 * thumbnails folders are its .orig and .thnl subfolders.
	 */
	public String getPicturesDir() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()
				+ "/" + getAppName();
	}

	public String getOriginalsDir() {
		return getPicturesDir() + "/.orig";
	}

	public String getThumbnailsDir() {
		return getPicturesDir() + "/.thnl";
	}

	/**
	 * Order is DCIM, the public Pictures folder, then the app's own folder, which lies inside
	 * Pictures.
	 */
	public String[] getScanDirs() {
		return new String[]{
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(),
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(),
				getPicturesDir() };
	}


	public boolean isEffectNameInFileName() {
		return true;
	}

	public boolean isThumbnailShownInGallery() {
		return true;
	}


	public int getMaxImageSize() { return 128; }

	public int getMaxCount() {
		return 9999999;
	}

	public String getAnalyticsId() {
		return "YOUR_APP_ID";
	}

}
