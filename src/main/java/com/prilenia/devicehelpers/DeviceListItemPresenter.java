/*
 * Fills one device row view from its DeviceSnapshot: the status line, the battery or repeater
 * indicator, the favourite button, the icon or thermostat reading, and the name. bind hides the
 * row when the view has no snapshot; otherwise it runs refresh and then updateName. The repository
 * used by the favourite toggle is injected in the constructor through the app component.
 */
package com.prilenia.devicehelpers;

import android.view.View;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.core.GlobalVariables;
import com.prilenia.devices.components.DeviceSnapshot;
import com.prilenia.devices.views.DeviceListItemLayout;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class DeviceListItemPresenter {

	/**
	 * Set by DeviceListItemPresenterInjector and used only by onFavoriteClicked.
	 */
	DeviceRepository repository;

	protected DeviceSnapshot deviceItem;
	protected DeviceListItemLayout view;

	public DeviceListItemPresenter(DeviceListItemLayout view) {

		this.view       = view;
		// Captured once at construction, so the update methods do not see a snapshot set on the
		// view later. bind still checks the view's current snapshot.
		deviceItem      = view.getDeviceItemComponent();

		ComponentHolder.getAppComponent().inject(this);
	}

	/**
	 * When basic features are on and the feature flag is off, a category 6 device gets a dimmed,
	 * disabled favourite button. Without basic features, the button is left as it was.
	 */
	private void updateFavoriteButton() {
		if(FeatureGate.hasBasicFeatures() &&
				deviceItem.getDevice().getDevice().categoryNum == 6 && !FeatureGate.isFeature582Enabled()) {
			view.getFavoriteButton().setAlpha(0.4f);
			view.getFavoriteButton().setEnabled(false);
		} else if (FeatureGate.hasBasicFeatures()) {
			view.getFavoriteButton().setAlpha(1.0f);
			view.getFavoriteButton().setEnabled(true);
		}
	}

	private void updateName() {
		view.getDeviceNameTextView().setText(deviceItem.getDevice().getDevice().name);
		view.getLoadingView().setVisibility(View.GONE);
	}

	private void updateImage() {
		// Both image views start hidden, and they stay hidden when there is no device.
		view.getDeviceImageView().setVisibility(View.GONE);
		view.getThermostatIcon().setVisibility(View.GONE);
		DeviceWithStaticData device = deviceItem.getDevice();

		if (device == null) {
			return;
		}

		// Thermostats show a temperature reading in place of the icon.
		if(DeviceViewHelper.INSTANCE.isThermostatDevice(device)) {
			DeviceViewHelper.INSTANCE.bindThermostatTemperature(device,
					view.getThermostatTextView(),
					deviceItem.getTemperatureText(),
					deviceItem.getCapabilityLevel(),
					view.getThermostatIcon());
		} else {
			DeviceViewHelper.INSTANCE.bindDeviceIcon(
					device,
					deviceItem.getIcons(),
					view.getDeviceImageView(),
					deviceItem.getCapabilityLevel());
		}
	}

	private void updateStatus() {

		updateRepeater();

		// The favourite button appears only when the resource flag allows it, the item is selected
		// and basic features are on. Its selected state mirrors onDashboard.
		if(Injection.provideContext().getResources().getBoolean(R.bool.hasFavoriteOptionOnDevices) &&
				deviceItem.isSelected() && FeatureGate.hasBasicFeatures()) {
			view.getFavoriteButton().setVisibility(View.VISIBLE);
			view.getFavoriteButton().setSelected(deviceItem.getDevice().getDevice().onDashboard);
		} else {
			view.getFavoriteButton().setVisibility(View.GONE);
		}

		DeviceWithStaticData device = deviceItem.getDevice();

		// Needs a non-null device here; updateImage is the method that checks for null.
		view.getStatusLayout().show(device.getDevice().name, device.getDevice().status, device.getDevice().tooltip);

		if(FeatureGate.isFeature582Enabled()) {
			// setOnClickListener replaces any earlier listener, so refreshing again does not stack
			// click handlers.
			view.getFavoriteButton().setOnClickListener(new InternetCheckClickListener() {
				@Override
				protected void clickEvent(View view) {
					onFavoriteClicked();
				}
			});
		}
		// Runs after the visibility is set, so the alpha and enabled state apply to the button as
		// it now stands.
		updateFavoriteButton();
	}

	private void refresh() {
		updateStatus();
		updateImage();
	}

	protected void onFavoriteClicked() {
		// Requests the opposite of the current onDashboard flag. The snapshot is not changed here,
		// so the button shows the new value only after a later bind. On failure, a short toast is
		// shown and the stack trace is printed.
		repository.setDeviceEnabled( deviceItem.device.getDevice().idPK, !deviceItem.device.getDevice().onDashboard )
				  .onErrorComplete(e -> {
					  Toast.makeText( Injection.provideContext(),
							  R.string.ui7_deviceCpanelCommandError,
							  Toast.LENGTH_SHORT ).show();
					  e.printStackTrace();
					  return false;
				  })
				  .subscribe();
	}

	protected void updateRepeater() {
		// The battery level is read for every device but is used only for non-repeaters. Repeater
		// types show the repeater image and hide the battery text.
		int batteryLevel = deviceItem.getBatteryLevel();

		if (GlobalVariables.DEVICE_REPEATER_TYPES.contains(deviceItem.getDevice().getDevice().deviceType)) {
			view.getRepeaterImageView().setVisibility(View.VISIBLE);
			view.getBatteryTextView().setVisibility(View.GONE);
		} else {
			view.getRepeaterImageView().setVisibility(View.GONE);
			DeviceViewHelper.INSTANCE.bindBatteryLevel(view.getBatteryTextView(), batteryLevel);
		}
	}

	public void bind() {
		if (view.getDeviceItemComponent() == null) {
			// INVISIBLE, unlike GONE, keeps the row's space in the layout.
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
			refresh();
			updateName();
		}
	}

}
