package briridor.apps.cambi;

import android.graphics.Bitmap;
import android.util.Log;

import briridor.apps.cambi.watermark.SettingsStore;

import ru.sw.billing.BillingClient;

public class WatermarkProvider {
    private SettingsStore settings;
    private Bitmap[] watermarks;
    private BillingClient painter;

    public WatermarkProvider(SettingsStore settings, BillingClient painter, Bitmap... watermarks) {
        this.settings = settings;
        this.watermarks = watermarks;
        this.painter = painter;
    }

    /**
     * Reads the setting on each call.
     */
    public boolean isEnabled() {
        return settings.isWatermarkEnabled();
    }

    public Bitmap getWatermark() {
        // The entry chosen in settings, index 1 until one is chosen; the null entry means none.
        Bitmap watermark = watermarks[settings.getSlotAValue()];
        Log.e("WatermarkProvider", "watermark: " + watermark);
        return watermark;
    }

    public Bitmap[] getWatermarks() {
        return watermarks;
    }

    public void setWatermarkIndex(int index) {
        // Stores the watermark index in slot A.
        settings.setSlotAValue(index);
    }
}
