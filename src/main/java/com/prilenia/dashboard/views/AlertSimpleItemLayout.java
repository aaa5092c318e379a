/*
 * Compact row view for one alert, showing only an icon, a title and a time. Once inflated it binds
 * those views, and setupValues fills them from an Alert, using the same event type rules for the
 * icon and the same time formatting as the full row.
 */
package com.prilenia.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.alerts.enums.AlertType;
import com.prilenia.helpers.RelativeTimeFormatter;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;

public class AlertSimpleItemLayout extends LinearLayout {
    private ImageView icon;
    private TextView titleView;
    private TextView timeView;

    public AlertSimpleItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        icon = (ImageView) findViewById(R.id.alertImageView);
        titleView = (TextView) findViewById(R.id.alertTitleTextview);
        timeView = (TextView) findViewById(R.id.timeTextView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setupValues depends on these lookups, so it must only be called after inflation.
        bindViews();
    }

    public void setupValues(Alert item) {
        // A non-numeric event type parses as 0. A code with no matching type gives null and keeps
        // the warning icon.
        AlertType alertType = AlertType.fromCode(NumberUtils.parseInt(item.eventType, 0));
        int res = R.drawable.alert_warning;

        if (alertType != null) {
            switch (alertType) {
                case TYPE_ONLINE:
                case TYPE_IMAGE:
                case TYPE_VIDEO:
                case TYPE_LOGIN:
                case TYPE_SYS_MESSAGE:
                case TYPE_TEST_EMAIL:
                case TYPE_EMAIL_VALIDATION:
                case TYPE_SMS_VALIDATION:
                case TYPE_DEVICE_CHANGE_STATE:
                case TYPE_TRIGGER_FIRE:
                    // These types share the user icon, and every other type keeps the warning
                    // icon.
                    res = R.drawable.alert_user;
                    break;
            }
        }

        icon.setImageResource(res);
        titleView.setText(item.description);
        RelativeTimeFormatter f = RelativeTimeFormatter.getInstance(getContext());
        Long time = item.getCreatedTime();
        // The time is multiplied by 1000 before formatting, so 2 becomes 2000. A null time is
        // passed as 0.
        timeView.setText(f.formatElapsed(time == null ? 0 : time * 1000));
    }
}
