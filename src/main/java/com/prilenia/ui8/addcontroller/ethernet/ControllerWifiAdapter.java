/*
 * List adapter that shows discovered Wi-Fi controllers with an icon, a highlighted name and a
 * details line. The details line holds the serial number label, the device id and the upper-cased
 * MAC address. Rows reuse their data binding through the view tag. The details text is chosen only
 * once the text view has a width, so it can wrap onto two lines when needed.
 */
package com.prilenia.ui8.addcontroller.ethernet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ControllerWifiItemBinding;
import com.prilenia.ui8.utils.ControllerModels;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;

import java.util.List;
import java.util.Locale;

public class ControllerWifiAdapter extends BaseAdapter {

	private final List<ControllerWifi> devices;

	/**
	 * Taken from the injection provider rather than from the parent view, and used for inflation
	 * and for resource lookups.
	 */
	private Context context = Injection.provideContext();
	private final String serialNumberLabel;
	private final int highlightColor;

	public ControllerWifiAdapter(List<ControllerWifi> devices) {
		this.devices = devices;
		// The label and the highlight colour are resolved once here instead of on every getView.
		serialNumberLabel = context.getString(R.string.ui8_m_serial_number);
		highlightColor = ContextCompat.getColor(context, R.color.ui8_messages_highlight_color);
	}
	/**
	 * The placeholder must take exactly three %s arguments, filled in order with the label, the
	 * device id and the upper-cased MAC. For example, "%s %s (%s)" gives the label, the id, then
	 * the MAC in parentheses.
	 */
	private String formatDetails(ControllerWifi item, String placeholder) {
		return String.format(Locale.getDefault(), placeholder,
			serialNumberLabel, item.pK_Device, item.macAddress.toUpperCase(Locale.getDefault())
		);
	}

	private void bindDetails(ControllerWifiItemBinding holder, ControllerWifi item) {
		String details = formatDetails(item, "%s %s (%s)");
		// If the one-line text is wider than the view's current width, the MAC moves onto its own
		// line. This only works when the width is non-zero, which getView makes sure of.
		if (holder.details.getPaint().measureText(details) > holder.details.getWidth()) {
			details = formatDetails(item, "%s %s\n(%s)");
		}
		holder.details.setText(details);
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public Object getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		final ControllerWifiItemBinding holder;
		// A new row stores its binding in the view tag. A recycled row reads the binding back from
		// there, which skips inflating again.
		if (v == null) {
			holder = ControllerWifiItemBinding.inflate(LayoutInflater.from(context));
			v = holder.getRoot();
			v.setTag(holder);
		} else {
			holder = (ControllerWifiItemBinding) v.getTag();
		}
		final ControllerWifi item = (ControllerWifi) getItem(position);

		holder.icon.setImageResource(ControllerModels.getControllerImage(item.platform, item.pK_Device, item.pK_DeviceSubType));
		holder.name.setText(ControllerModels.buildControllerNameSpan(item.platform, item.pK_Device, highlightColor, v.getContext()));

		// The details text depends on the measured width, so wait for layout if it is not known yet
		if (holder.details.getWidth() == 0) {
			// Runs once, just before the first draw after layout, when the width is known. The
			// listener removes itself, and returning false cancels that frame so the text is never
			// drawn in its unmeasured form.
			holder.details.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					bindDetails(holder, item);
					holder.details.getViewTreeObserver().removeOnPreDrawListener(this);
					return false;
				}
			});
		} else {
			bindDetails(holder, item);
		}

		return v;
	}
}
