package ru.sw.billing;

import android.content.Context;

import briridor.apps.cambi.watermark.SettingsStore;

/**
 * The billing client the test configuration builds.
 */
public class PlayBillingHelper extends BillingClient {

    public PlayBillingHelper(Context context, SettingsStore settings) {
        super(context, settings);
    }
}
