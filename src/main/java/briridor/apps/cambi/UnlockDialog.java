/*
 * Presents unlock options for a pack: rate the app, buy the pack, buy the premium version, tell
 * friends, and a poll entry. The host activity must implement PurchaseHost and UnlockListener and
 * be a BaseActivity, because the code casts getActivity to each. newInstance stores the pack SKU
 * in the arguments. onCreate reads it back along with the settings that canRate needs when
 * onCreateView runs.
 */
package briridor.apps.cambi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import briridor.apps.cambi.analytics.AnalyticsEvent;
import briridor.apps.cambi.state.PurchaseHost;
import briridor.apps.cambi.state.StateFragment;
import briridor.apps.cambi.pro.R;
import briridor.apps.cambi.watermark.SettingsStore;

import ru.sw.billing.BillingClient;
import ru.sw.common.CollectionUtils;

public class UnlockDialog extends StateFragment {
    private String packSku;
    private SettingsStore settings;


    public static UnlockDialog newInstance(String packSku) {
        Bundle args = new Bundle();
        // The SKU is kept in the fragment arguments so that onCreate can read it; creating the
        // dialog without newInstance leaves getArguments null.
        args.putString("PACK_SKU", packSku);
        UnlockDialog dialog = new UnlockDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.UnlockDialogTheme);
        setCancelable(true);
        packSku = getArguments().getString("PACK_SKU");
        settings = ((PurchaseHost)getActivity()).getComponents().getSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final UnlockListener listener = (UnlockListener) getActivity();
        final View view = inflater.inflate(R.layout.unlock_dialog, container, false);

        View rateApp = view.findViewById(R.id.unlock_rate_app);
        // The rate entry is hidden unless canRate holds.
        rateApp.setVisibility(canRate() ? View.VISIBLE : View.GONE);
        rateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity activity = (BaseActivity) getActivity();
                activity.logEvent(AnalyticsEvent.RATE_APPLICATION, CollectionUtils.mapOf("FROM", "UnlockDialogFragment"));
                activity.rateApplication();
                dismiss();
            }
        });

        // A new BillingClient is made each time the view is created, and it loads both the pack
        // SKU and the premium SKU.
        final BillingClient billing = new BillingClient(getActivity(), settings);
        TextView buyPack = (TextView) view.findViewById(R.id.unlock_buy_pack);

        billing.loadSku(packSku);
        buyPack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buy buttons dismiss the dialog first, then pass their SKU to the host's
                // onBuyPack.
                dismiss();
                listener.onBuyPack(packSku);
            }
        });

        TextView buyPro = (TextView) view.findViewById(R.id.unlock_buy_pro_version);
        billing.loadSku(BillingClient.skuPremium);
        buyPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onBuyPack(BillingClient.skuPremium);
            }
        });

        View tellFriends = view.findViewById(R.id.unlock_tell_friends);
        tellFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((PurchaseHost)getActivity()).tellFriends();
                dismiss();
            }
        });

        View poll = view.findViewById(R.id.unlock_poll);
        // Shown only when the host reports a poll as available; tapping it only dismisses the
        // dialog.
        poll.setVisibility(!((PurchaseHost)getActivity()).isPollAvailable() ? View.GONE : View.VISIBLE);
        poll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    public boolean canRate() {
        // Requires the app to be not yet rated and more than 20 runs; for example, 21 runs shows
        // the rate entry and 20 hides it.
        return !settings.isAppRated() && settings.getRunCount() > 20;
    }


    public interface UnlockListener {
        void onBuyPack(String packName);
    }


}
