package ru.sw.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import briridor.apps.cambi.effects.EffectGroup;
import briridor.apps.cambi.watermark.SettingsStore;

import playstore.PlayStore;

/**
 * Sells the paid packs and the pro version through the store. What is owned is the store's answer,
 * never kept here.
 */
public class BillingClient {
    public static String skuPremium = "pro_version";

    private static final int REQUEST_PURCHASE = 1;

    private Context context;
    private SettingsStore settings;
    private BillingListener purchaseListener;
    private BillingErrorListener errorListener;
    private String pendingSku;

    public BillingClient(Context context, SettingsStore settings) {
        this.context = context;
        this.settings = settings;
    }

    public boolean isPremium() {
        return PlayStore.isOwned(context.getPackageName(), skuPremium);
    }

    /**
     * A group without an SKU is free; a paid group is unlocked once its SKU is owned.
     */
    public boolean isUnlocked(EffectGroup group) {
        return !group.getParams().hasValue() || PlayStore.isOwned(context.getPackageName(), group.getParams().getValue());
    }

    /**
     * The store's answer comes back through onActivityResult with request code 1.
     */
    public void launchPurchase(Activity activity, String sku, BillingListener listener, BillingErrorListener errorListener) {
        this.purchaseListener = listener;
        this.errorListener = errorListener;
        this.pendingSku = sku;
        Intent answer = PlayStore.purchase(activity.getPackageName(), sku);
        onActivityResult(REQUEST_PURCHASE, answer.getIntExtra(PlayStore.RESPONSE_CODE, PlayStore.RESULT_ERROR) == PlayStore.RESULT_OK
                ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
    }

    /**
     * Takes the store's answer to the pending purchase; other requests and repeated answers are
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PURCHASE || pendingSku == null) {
            return;
        }
        String sku = pendingSku;
        pendingSku = null;
        if (resultCode == Activity.RESULT_OK && PlayStore.isOwned(context.getPackageName(), sku)) {
            // Screens redraw their locks on this broadcast.
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("SETTINGS_CHANGED"));
            if (purchaseListener == null) {
                return;
            }
            if (sku.equals(skuPremium)) {
                purchaseListener.onSubscriptionCompleted();
            } else {
                purchaseListener.onPurchaseCompleted();
            }
        } else if (errorListener != null) {
            errorListener.onError();
        }
    }

    public void setPurchaseListener(BillingListener listener) {
        this.purchaseListener = listener;
    }

    public void loadSku(String sku) {
        Log.d("BillingClient", "sku " + sku + ": " + PlayStore.getSkuDetails(context.getPackageName(), sku));
    }

    public static abstract class BillingListener {
        public void onPurchaseCompleted() {
        }

        public void onSubscriptionCompleted() {
        }
    }

    public static abstract class BillingErrorListener {
        public void onError() {
        }
    }
}
