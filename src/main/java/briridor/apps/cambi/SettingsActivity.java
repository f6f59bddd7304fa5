/*
 * Settings screen that binds four switches to SettingsStore setters and shows the buy-pro views
 * only to users without the premium purchase. It also opens the watermark chooser, the app rating
 * flow and a feedback email. It takes the settings store, the billing client and the watermark
 * provider from getComponents. accept reads the watermarkProvider field, which is set near the end
 * of onCreate, so accept only passes a provider after onCreate has run.
 */
package briridor.apps.cambi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import briridor.apps.cambi.analytics.AnalyticsEvent;
import briridor.apps.cambi.pro.R;
import briridor.apps.cambi.config.AppConfig;
import briridor.apps.cambi.watermark.ChooseWatermarkDialog;
import briridor.apps.cambi.watermark.SettingsStore;

import java.util.HashMap;
import java.util.Map;

import ru.sw.billing.BillingClient;
import ru.sw.common.CollectionUtils;
import ru.sw.common.Consumer;

/**
 * accept gives a ChooseWatermarkDialog the watermark provider and billing client it works with.
 */
public class SettingsActivity extends BaseActivity implements Consumer<ChooseWatermarkDialog> {

    private WatermarkProvider watermarkProvider;
    private FragmentManager fragmentManager;
    private BillingClient camera;
    private SettingsStore settings;


    private View buyProBanner;
    private View buyProDescription;
    private View buyProLine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        settings = getComponents().getSettings();
        fragmentManager = getSupportFragmentManager();
        camera = getComponents().getCamera();
        camera.setPurchaseListener(null);
        buyProBanner = findViewById(R.id.buy_pro_banner);
        buyProDescription = findViewById(R.id.buy_pro_description);
        buyProLine = findViewById(R.id.buy_pro_line);
        // One listener serves both the banner and the description, so either view logs
        // PURCHASE_LAUNCH with the FROM and SKU parameters and then launches the same premium
        // purchase.
        final View.OnClickListener buyProListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sku = BillingClient.skuPremium;
                Map<String, String> params = new HashMap<>();
                params.put("FROM", "SettingsActivity");
                params.put("SKU", sku);
                logEvent(AnalyticsEvent.PURCHASE_LAUNCH, params);
                camera.launchPurchase(SettingsActivity.this, sku, new BillingClient.BillingListener() {
                }, new BillingClient.BillingErrorListener() {
                });
            }
        };
        buyProBanner.setOnClickListener(buyProListener);
        buyProDescription.setOnClickListener(buyProListener);
        // Banner, description and divider are hidden together once the pro version is owned. This is
        // evaluated only in onCreate.
        buyProBanner.setVisibility(camera.isPremium() ? View.GONE : View.VISIBLE);
        buyProDescription.setVisibility(camera.isPremium() ? View.GONE : View.VISIBLE);
        buyProLine.setVisibility(camera.isPremium() ? View.GONE : View.VISIBLE);


        final SwitchCompat watermarkSwitch = (SwitchCompat) findViewById(R.id.enable_watermark_switch);
        // Each switch is set from the stored value before its listener is attached, so this
        // initial setChecked writes nothing back. Later flips go straight to the store.
        watermarkSwitch.setChecked(settings.isWatermarkEnabled());
        watermarkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setWatermarkEnabled(isChecked);
            }
        });

        final SwitchCompat shotSoundSwitch = (SwitchCompat) findViewById(R.id.shot_sound_switch);
        shotSoundSwitch.setChecked(settings.isShotSoundEnabled());
        shotSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setShotSoundEnabled(isChecked);
            }
        });

        final SwitchCompat diceSoundSwitch = (SwitchCompat) findViewById(R.id.dice_sound_switch);
        diceSoundSwitch.setChecked(settings.isDiceSoundEnabled());
        diceSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setDiceSoundEnabled(isChecked);
            }
        });

        final SwitchCompat saveGeoPositionSwitch = (SwitchCompat) findViewById(R.id.save_geo_position_switch);
        saveGeoPositionSwitch.setChecked(settings.isSaveGeoPosEnabled());
        saveGeoPositionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings.setSaveGeoPosEnabled(isChecked);
            }
        });


        // A new chooser dialog is created and shown on every click under the same fragment tag.
        findViewById(R.id.choose_watermark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                (new ChooseWatermarkDialog()).show(fragmentManager, "FTAG_CHOOSE_WATERMARK_DIALOG");
            }
        });

        watermarkProvider = getComponents().getWatermarkProvider();

        findViewById(R.id.rate_application).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating event records this screen as its source before the rating flow
                // starts.
                logEvent(AnalyticsEvent.RATE_APPLICATION, CollectionUtils.mapOf("FROM", "SettingsActivity"));
                rateApplication();
            }
        });
        findViewById(R.id.contact_with_developers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedbackEmail(SettingsActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is forwarded to the billing client; results with any other code are
        // ignored here.
        switch (requestCode) {
            case 1:
                camera.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void accept(ChooseWatermarkDialog dialog) {
        dialog.setDependencies(watermarkProvider, camera);
    }

    private void sendFeedbackEmail(Context context) {
        // Opens a mailto intent addressed to the developer address resource, with a subject from
        // resources. The body holds the app name, the store name and a fixed build and package
        // string.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", context.getString(R.string.developer_email), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.developer_email_subject));
        intent.putExtra(Intent.EXTRA_TEXT, AppConfig.instance.getAppName() + " (" + AppConfig.instance.getStoreName()
                + ", version:1.09, 1090, briridor.apps.cambi.pro)");
        startActivity(intent);
    }

}
