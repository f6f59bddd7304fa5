/*
 * Runs once when the process starts. It initialises metrics and analytics, then builds the files
 * database, the settings store, the billing client and the watermark provider. The order matters
 * because the billing client takes the settings store and the watermark provider takes both of
 * them.
 */
package briridor.apps.cambi;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import briridor.apps.cambi.cache.FilesDbHelper;
import briridor.apps.cambi.analytics.AnalyticsFactory;
import briridor.apps.cambi.analytics.AnalyticsTracker;
import briridor.apps.cambi.metrica.MetricaInitializer;
import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.watermark.SettingsStore;

import ru.sw.billing.BillingClient;
import ru.sw.billing.PlayBillingHelper;
import ru.sw.common.AssetLoader;

/**
 * Holds the shared billing client, settings store, files database and watermark provider for the
 * whole process. Activities reach them through the getters instead of building their own.
 */
public class CameraApplication extends Application {

    /**
     * The billing client is kept under the name camera, and getCamera returns it.
     */
    private BillingClient camera;
    private SettingsStore settings;
    private FilesDbHelper database;
    private WatermarkProvider watermarkProvider;

    public WatermarkProvider getWatermarkProvider() {
        return watermarkProvider;
    }

    public BillingClient getCamera() {
        return camera;
    }

    public SettingsStore getSettings() {
        return settings;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MetricaInitializer.initialize(this);
        final Context ctx = getApplicationContext();
        final AnalyticsTracker eventTracker = AnalyticsFactory.createTracker(ctx);
        eventTracker.onApplicationCreate(this);
        database = new FilesDbHelper(ctx);
        settings = new SettingsStore(this);
        // Test mode picks the PlayBillingHelper variant. Both variants get the application context
        // and the settings store, so settings must already exist here.
        camera = AppConfig.instance.isTestMode() ? new PlayBillingHelper(ctx, settings) : new BillingClient(ctx, settings);
        AssetLoader assetLoader = new AssetLoader(this);
        Bitmap img1 = assetLoader.loadAssetBitmap("watermarks/watermark1.png");
        Bitmap img2 = assetLoader.loadAssetBitmap("watermarks/watermark2.png");
        Bitmap img3 = assetLoader.loadAssetBitmap("watermarks/watermark3.png");

        // Receives the shared settings and billing client, null as its third argument, and the
        // three bitmaps loaded from the assets watermarks folder.
        watermarkProvider = new WatermarkProvider(settings, camera, null, img1, img2, img3);
    }
}
