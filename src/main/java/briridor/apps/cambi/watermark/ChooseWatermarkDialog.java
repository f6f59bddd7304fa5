/*
 * Dialog fragment that lists the provider's watermarks and stores the chosen index, sending
 * non-premium users to a purchase flow when they pick the first entry. The host calls
 * setDependencies before the view is built. In onCreateView the dialog hands itself to the host
 * activity through Consumer, and it does so before the adapter reads the provider.
 */
package briridor.apps.cambi.watermark;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import briridor.apps.cambi.WatermarkProvider;
import briridor.apps.cambi.pro.R;

import ru.sw.billing.BillingClient;
import ru.sw.common.Consumer;

public class ChooseWatermarkDialog extends DialogFragment {


	private Activity attachedActivity = null;
	private WatermarkProvider watermarkSource;
	private BillingClient premiumHelper;

	/**
	 * Must run before onCreateView: the adapter and click handler use both fields, and a null
	 * source fails as soon as the list asks for its count. These are plain instance fields, so
	 * they start null again in a newly created fragment.
	 */
	public void setDependencies(WatermarkProvider watermarkSource, BillingClient premiumHelper) {
		this.watermarkSource = watermarkSource;
		this.premiumHelper = premiumHelper;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// With STYLE_NORMAL the dialog's appearance comes entirely from this theme.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Dialog_NoActionBar);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		attachedActivity = activity;
		Log.e("ChooseWatermarkFragment", "onAttach");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.e("ChooseWatermarkFragment", "onDetach");
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The hosting activity must implement Consumer, or this cast throws
		// ClassCastException.
		registerWithHost();

		View view = inflater.inflate(R.layout.choose_watermark_dialog, container, false);
		ListView list = (ListView) view.findViewById(R.id.watermark_list);

		final WatermarkAdapter listAdapter = new WatermarkAdapter(inflater, watermarkSource);

		listAdapter.setOnWatermarkSelectedListener(new WatermarkAdapter.OnWatermarkSelectedListener() {

			@Override
			public void onWatermarkSelected(int position) {

				// The first entry is locked until the premium feature is available
				if (!premiumHelper.isPremium() && position == 0) {
					// Without premium, tapping position 0 starts the purchase with empty listeners
					// and leaves the dialog open; any other tap, for example position 2, stores
					// that index and dismisses.
					premiumHelper.launchPurchase(getActivity(), BillingClient.skuPremium, new BillingClient.BillingListener() {}, new BillingClient.BillingErrorListener() {});
				} else {
					watermarkSource.setWatermarkIndex(position);
					dismiss();
				}
			}

		});

		list.setAdapter(listAdapter);


		return view;
	}

	private void registerWithHost() {
		Consumer<ChooseWatermarkDialog> host = (Consumer<ChooseWatermarkDialog>)getActivity();
		host.accept(this);
	}



}
