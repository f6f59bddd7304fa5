package briridor.apps.cambi;

import android.graphics.Bitmap;
import android.util.Log;

import briridor.apps.cambi.watermark.SettingsStore;

import ru.sw.billing.BillingManager;

public class WatermarkProvider {
    private SettingsStore settings;
    private Bitmap[] watermarks;
    private BillingManager painter;

    public WatermarkProvider(SettingsStore settings, BillingManager painter, Bitmap... watermarks) {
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
        Log.e("WatermarkProvider", "watermark: " + watermarks[1]);
        // Always index 1, so at least two watermarks must be passed to the constructor.
        return watermarks[1];
    }

    public Bitmap[] getWatermarks() {
        return watermarks;
    }

    public void setCameraId(int id) {
        // Stores the camera id in slot A.
        settings.setSlotAValue(id);
    }
}
