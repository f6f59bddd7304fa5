/*
 * List adapter over the provider's watermark bitmaps, where a null bitmap marks the no-watermark
 * entry. It asks the provider for the array on every count and item lookup, uses the position as
 * the item id, and reports taps to an optional listener with the row's position.
 */
package briridor.apps.cambi.watermark;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import briridor.apps.cambi.WatermarkProvider;
import briridor.apps.cambi.pro.R;

public class WatermarkAdapter extends BaseAdapter {

	public interface OnWatermarkSelectedListener {
		void onWatermarkSelected(int watermarkId);
	}

	private WatermarkProvider source;
	private LayoutInflater inflater;
	private WatermarkAdapter.OnWatermarkSelectedListener listener;

	public WatermarkAdapter(LayoutInflater inflater, WatermarkProvider source) {
		this.inflater = inflater;
		this.source = source;
	}

	@Override
	public int getCount() {
		return source.getWatermarks().length;
	}

	public Bitmap getBitmap(int position) {
		return source.getWatermarks()[position];
	}

	public void setOnWatermarkSelectedListener(WatermarkAdapter.OnWatermarkSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public Object getItem(int position) {
		return getBitmap(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			// A row is inflated only when no recycled view is passed in; otherwise the old row is
			// rebound.
			view = inflater.inflate(R.layout.watermark_list_item, parent, false);
		}

		ImageView image = (ImageView) view.findViewById(R.id.watermark_image);
		TextView nowmText = (TextView) view.findViewById(R.id.nowatermark_text);

		Bitmap watermark = getBitmap(position);

		// A missing bitmap stands for the "no watermark" entry
		image.setVisibility(watermark != null ? View.VISIBLE : View.INVISIBLE);
		// INVISIBLE rather than GONE, so the hidden view still takes its space in the row.
		nowmText.setVisibility(watermark != null ? View.INVISIBLE : View.VISIBLE);

		image.setImageBitmap(watermark);

		// Set on every bind because a recycled row's old listener would still report its previous
		// position; taps are dropped while no listener is set.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onWatermarkSelected(position);
				}
			}
		});

		return view;
	}
}
