/*
 * An "add" row that titles itself for adding a geofence or a device once told its item type. When
 * tapped, it opens the matching screen or a permission-denied dialog. Views are found in
 * onFinishInflate, so setupViews must come after inflation. The click handler reads the itemType
 * stored by setupViews and does nothing until that is set, or for other source types. Screens
 * start only when the view's context is an Activity.
 */
package com.prilenia.base.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.model.ListItemComponent;
import com.prilenia.geofencing.activities.GeofencingActivity;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.ui8.adddevice.AddDeviceActivity;

public class AddItemLayout extends LinearLayout {
    private ListItemComponent itemType;
    private TextView titleTextView;
    private ConfirmDialog dialog;

    /**
     * Wraps the tap in the internet-check listener; only the GEOFENCE and DEVICE source types act.
     */
    private final InternetCheckClickListener clickListener = new InternetCheckClickListener() {
        @Override
        protected void clickEvent(View v) {
            if (itemType != null) {
                switch (itemType.getSourceType()) {
                    case GEOFENCE:
                        addGeofence();
                        break;
                    case DEVICE:
                        addDevice();
                        break;
                    default:
                        break;
                }
            }

        }
    };

    public AddItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Geofencing is allowed when basic features are present or an upgrade is flagged as needed,
     * while adding a device needs basic features alone.
     */
    private boolean canUseGeofencing() {
        return FeatureGate.hasBasicFeatures() || FeatureGate.isUpgradeNeeded();
    }

    private void bindViews() {
        titleTextView = (TextView) findViewById(R.id.addDeviceTextView);
        LinearLayout addLayout = (LinearLayout) findViewById(R.id.addLayout);
        // The click target may be absent from the layout, in which case taps are not wired.
        if (addLayout != null) {
            addLayout.setOnClickListener(clickListener);
        }
    }

    private void showDialog() {
        // Dismisses any dialog still showing, so this view keeps at most one permission dialog
        // open.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        dialog = AppUtils.showPermissionDenied(getContext());
    }

    protected void addDevice() {
        if (!FeatureGate.hasBasicFeatures()) {
            showDialog();
        } else if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            Intent addDeviceIntent = new Intent(activity, AddDeviceActivity.class);
            activity.startActivity(addDeviceIntent);
        }
    }

    protected void addGeofence() {
        if (!canUseGeofencing()) {
            showDialog();
        } else if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            Intent addDeviceIntent = new Intent(activity, GeofencingActivity.class);
            // Request code 1 identifies this launch when the hosting activity receives the
            // geofence screen's result.
            activity.startActivityForResult(addDeviceIntent, 1);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Needs titleTextView from onFinishInflate. A null item type leaves the title unchanged and
     * makes taps do nothing.
     */
    public void setupViews(ListItemComponent itemType) {
        this.itemType = itemType;
        if (itemType != null) {
            switch (itemType.getSourceType()) {
                case GEOFENCE:
                    titleTextView.setText(getContext().getString(R.string.ui7_addNewGeofence));
                    break;
                case DEVICE:
                    titleTextView.setText(getContext().getString(R.string.ui7_general_add_device));
                    break;
                default:
                    break;
            }
        }

    }
}
