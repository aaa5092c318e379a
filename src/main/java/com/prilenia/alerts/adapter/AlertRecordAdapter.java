/*
 * Feeds a ListView with alert rows. getView inflates or reuses an alert_record_item row, and
 * bindView fills it with the alert's label, a device or description line, the creation time, the
 * checked state and the detail and delete icons. setData replaces the list, the checked alerts and
 * the Calendar used for formatting together, and every bind reads all three. Taps on the detail
 * and delete icons go to the AlertActionListener given at construction.
 */
package com.prilenia.alerts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.alerts.enums.AlertType;
import com.prilenia.alerts.listener.AlertActionListener;
import com.prilenia.base.views.BoldCheckBox;
import com.prilenia.helpers.AppUtils;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.util2.DateFormats;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlertRecordAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 0 before setData is first called.
     */
    private List<Alert> alerts = new ArrayList<>(0);
    private Collection<Alert> checkedAlerts = new ArrayList<>(0);
    /**
     * Every bindView call changes this calendar in place to format the row's time, so its time
     * zone decides the zone shown.
     */
    private Calendar calendar = Calendar.getInstance();
    private final AlertActionListener listener;

    public AlertRecordAdapter(LayoutInflater inflater, AlertActionListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list and collection by reference and does not notify observers, so the
     * list redraws only after notifyDataSetChanged is called.
     */
    public void setData(List<Alert> alerts, Collection<Alert> checkedAlerts, Calendar calendar) {
        this.alerts = alerts;
        this.checkedAlerts = checkedAlerts;
        this.calendar = calendar;
    }

    public void bindView(View view, final Alert alert) {
        Context context = view.getContext();
        TextView alertType = (TextView) view.findViewById(R.id.alertTypeTextView);
        TextView alertDeviceTextView = (TextView) view.findViewById(R.id.alertDeviceTextView);
        TextView alertDateTextView = (TextView) view.findViewById(R.id.alertDateTextView);
        // The layout's check box must be a BoldCheckBox, or this cast throws.
        CheckBox checkBox = (BoldCheckBox) view.findViewById(R.id.markRecordItemCheck);
        ImageView detailImageView = (ImageView) view.findViewById(R.id.detailImageView);
        // On new firmware the detail icon and type label are hidden, though they are still filled
        // in below.
        if (ControllerChecks.INSTANCE.isNewFirmware()) {
            detailImageView.setVisibility(View.GONE);
            alertType.setVisibility(View.GONE);
        }
        ImageView deleteImageView = (ImageView) view.findViewById(R.id.deleteImageView);

        alertType.setText(AppUtils.getAlertLabelResource(alert));

        // A non-empty description wins. Otherwise, with no device ID the row shows n/a, an ID
        // found among known devices shows that device's name, and an ID not found shows the
        // unknown-device text.
        if (TextUtils.isEmpty(alert.description)) {
            if (TextUtils.isEmpty(alert.deviceID)) {
                alertDeviceTextView.setText(context.getString(R.string.ui7_na));
            } else {
                DeviceWithStaticData device = AppUtils.findDeviceById(alert.deviceID);
                if (device != null) {
                    alertDeviceTextView.setText(device.getDevice().name);
                } else {
                    alertDeviceTextView.setText(context.getString(R.string.ui7_device_unknown));
                }
            }
        } else {
            alertDeviceTextView.setText(alert.description);
        }

        // Matching uses the checked collection's contains, and so depends on Alert's equals.
        checkBox.setChecked(checkedAlerts.contains(alert));

        // Created time is in seconds, so 1,500,000,000 becomes 1,500,000,000,000 ms. With no
        // created time, the row shows "n/a".
        Long createdTime = alert.getCreatedTime();
        if (createdTime != null) {
            calendar.setTimeInMillis(TimeUnit.SECONDS.toMillis(createdTime));
            // Sets the shared formatter's zone to the calendar's on each bind, so the text follows
            // the zone of the calendar passed to setData.
            DateFormats.monthDayTime.setTimeZone(calendar.getTimeZone());
            alertDateTextView.setText(DateFormats.monthDayTime.format(calendar.getTime()));
        } else {
            alertDateTextView.setText(context.getString(R.string.ui7_na));
        }

        // Code 1 gets the snapshot icon and 2 the play icon. Every other known code, and any code
        // fromCode cannot match (null), gets the generic view icon.
        AlertType type = AlertType.fromCode(NumberUtils.parseInt(alert.eventType, 0));

        if (type != null) {
            switch (type) {
                case TYPE_IMAGE:
                    detailImageView.setImageResource(R.drawable.camera_snapshot_button_selector);
                    break;
                case TYPE_VIDEO:
                    detailImageView.setImageResource(R.drawable.camera_play_button_selector);
                    break;
                default:
                    detailImageView.setImageResource(R.drawable.view_selector);
                    break;
            }
        } else {
            detailImageView.setImageResource(R.drawable.view_selector);
        }

        // Both listeners capture this row's alert and are replaced on each bind, so a recycled row
        // never reports the alert it showed before.
        detailImageView.setOnClickListener(new InternetCheckClickListener() {
            @Override
            protected void clickEvent(View v) {
                listener.onDetailClicked(alert);
            }
        });

        deleteImageView.setOnClickListener(new InternetCheckClickListener() {
            @Override
            protected void clickEvent(View v) {
                listener.onDeleteClicked(alert);
            }
        });

        // Deletion is enabled only when the alert's pKEvent is not the string "0".
        deleteImageView.setEnabled(!alert.pKEvent.equals("0"));
    }

    @Override
    public int getCount() {
        return alerts.size();
    }

    @Override
    public Object getItem(int position) {
        return alerts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the ID, so an ID names a row slot, not a particular alert, across
        // setData calls.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // With no alerts, the recycled view is handed back without being inflated or bound.
        if (alerts.isEmpty()) {
            return view;
        }

        Alert alert = alerts.get(position);
        // Inflates only when there is no view to reuse; a reused row is fully rebound below.
        if (view == null) {
            view = inflater.inflate(R.layout.alert_record_item, parent, false);
        }

        bindView(view, alert);
        return view;
    }
}
