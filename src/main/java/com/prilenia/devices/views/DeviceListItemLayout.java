/*
 * A row for one device in a list. It binds its child views after inflation and leaves the filling
 * to a DeviceListItemPresenter, which reaches the views through the public getters. The edit
 * button opens the device's advanced settings screen, or shows a permission-denied dialog when the
 * feature gate reports no basic features. setupValues stores the DeviceSnapshot payload and builds
 * a new presenter on every call.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.helpers.AppUtils;
import com.prilenia.model.ListItemComponent;
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity;
import com.prilenia.devices.components.DeviceSnapshot;
import com.prilenia.devicehelpers.DeviceListItemPresenter;

@Deprecated
public class DeviceListItemLayout extends FrameLayout {

    private DeviceBatteryRegularTextView batteryTextView;
    private ImageView repeaterImageView;
    private ImageButton favoriteButton;
    private FrameLayout thermostatIcon;
    private TextView thermostatTextView;
    private ImageView deviceImageView;
    private TextView deviceNameTextView;
    protected DeviceSnapshot deviceItemComponent;
    protected DeviceStatusLayout statusLayout;
    private View loadingView;
    private ImageButton editButton;

    private boolean advancedSettings;

    /**
     * Kept so a later tap can dismiss a permission dialog that is still showing before opening
     * another.
     */
    private ConfirmDialog dialog;


    /**
     * advancedSettings is set in onFinishInflate and read at tap time. The device id and name come
     * from the snapshot stored by setupValues.
     */
    private final OnClickListener editClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            if (!advancedSettings) {
                showDialog();
            } else {
                Intent intent = AdvanceSettingsDeviceActivity.createIntent(getContext(),
                        deviceItemComponent.getDevice().getDevice().idPK,
                        deviceItemComponent.getDevice().getDevice().name);
                getContext().startActivity(intent);
            }
        }
    };

    public DeviceListItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = AppUtils.showPermissionDenied(getContext());
    }


    /**
     * Protected, so a subclass can override how statusLayout is found; bindViews calls it between
     * the other lookups.
     */
    protected void bindStatusLayout() {
        statusLayout = findViewById(R.id.status_layout);
    }

    /**
     * Attaches the edit listener once per inflation rather than on every setupValues call.
     */
    protected void bindViews() {
        batteryTextView = findViewById(R.id.batteryTextView);
        repeaterImageView = findViewById(R.id.repeaterImageView);
        favoriteButton = findViewById(R.id.favoriteButton);
        thermostatIcon = findViewById(R.id.thermostatIcon);
        thermostatTextView = findViewById(R.id.thermostatTextView);
        deviceImageView = findViewById(R.id.deviceImageView);
        deviceNameTextView = findViewById(R.id.deviceNameTextView);
        editButton = findViewById(R.id.editImageButton);

        bindStatusLayout();

        loadingView = findViewById(R.id.progressLayout);

        editButton.setOnClickListener(editClickListener);


    }

    /**
     * This getter and the ones below expose the bound children so the presenter can fill them.
     */
    public DeviceBatteryRegularTextView getBatteryTextView() {
        return batteryTextView;
    }


    public ImageView getDeviceImageView() {
        return deviceImageView;
    }

    public DeviceSnapshot getDeviceItemComponent() {
        return deviceItemComponent;
    }

    public TextView getDeviceNameTextView() {
        return deviceNameTextView;
    }


    public ImageButton getFavoriteButton() {
        return favoriteButton;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public ImageView getRepeaterImageView() {
        return repeaterImageView;
    }

    public DeviceStatusLayout getStatusLayout() {
        return statusLayout;
    }

    public FrameLayout getThermostatIcon() {
        return thermostatIcon;
    }

    public TextView getThermostatTextView() {
        return thermostatTextView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        // Read only once after inflation, so a later change in the gate doesn't reach an existing
        // row.
        advancedSettings = FeatureGate.hasBasicFeatures();

    }


    /**
     * Clears the previous snapshot first, so a null or non-snapshot payload leaves
     * deviceItemComponent null. The edit button is made visible only for a snapshot and is never
     * hidden here. A presenter is created and bound on every call, whatever the payload.
     */
    public void setupValues(ListItemComponent listItemComponent) {
        deviceItemComponent = null;
        if (listItemComponent != null && listItemComponent.getPayload() instanceof DeviceSnapshot) {
            deviceItemComponent = (DeviceSnapshot) listItemComponent.getPayload();
            editButton.setVisibility(VISIBLE);
        }

        DeviceListItemPresenter presenter = new DeviceListItemPresenter(this);
        presenter.bind();
    }
}
