/*
 * List adapter that renders rows from a list of ControllerWifi, reusing row bindings stored in
 * view tags. The showHeader flag decides both whether the first row shows a header and how each
 * name is built.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;
import com.prilenia.databinding.ControllerWifiItemBinding;
import com.prilenia.ui8.utils.ControllerModels;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;

import java.util.List;

public class ControllerWifiAdapter 
		extends BaseAdapter {
	
	private final List<ControllerWifi> controllers;
	private final int highlightColor;

	private boolean showHeader;
	
	public ControllerWifiAdapter(List<ControllerWifi> controllers, boolean showHeader) {

		this.controllers = controllers;
		this.showHeader = showHeader;
		// Resolved once from the application context and reused for every row's highlighted name.
		this.highlightColor = ContextCompat.getColor(Injection.provideContext(), R.color.ui8_messages_highlight_color);
	}

	@Override
	public int getCount() {

		return this.controllers.size();
	}

	@Override
	public Object getItem(int position) {

		return this.controllers.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		ControllerWifiItemBinding binding;
		
		if(view == null) {
			//inflate layout
			LayoutInflater inflater = LayoutInflater.from(Injection.provideContext());
			binding = ControllerWifiItemBinding.inflate(inflater);
			view = binding.getRoot();
			// The binding is stored as the tag so a recycled view can reuse it without inflating
			// again.
			view.setTag(binding);
		} else {
			//use the recycled view
			binding = (ControllerWifiItemBinding)view.getTag();
		}
		
		
		ControllerWifi controller = (ControllerWifi)this.getItem(position);
		
		//headers stuff
		if(position == 0 && this.showHeader) { //will show header only for top item
			binding.header.setVisibility(View.VISIBLE);
		} else {
			binding.header.setVisibility(View.GONE);
		}
		// The indicator is hidden on every row regardless of the controller.
		binding.indicator.setVisibility(View.GONE);

		binding.controllerImage.setImageResource(ControllerModels.getControllerImage(controller.platform, controller.pK_Device,
				controller.pK_DeviceSubType));

		// Without a header the name is a span highlighted with highlightColor; with a header it is
		// a plain name that also uses the device subtype.
		if (!showHeader) {
			binding.controllerName.setText(ControllerModels.buildControllerNameSpan(controller.platform,
					controller.pK_Device, highlightColor, view.getContext()));
		} else {
			binding.controllerName.setText(ControllerModels.getControllerName(view.getContext(),
					controller.platform, controller.pK_Device, controller.pK_DeviceSubType));
		}

		return view;
	}
}
