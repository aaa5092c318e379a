package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.dashboard.list.ButtonStyle;

/**
 * The "alarm sent" popup of the dashboard (monitoring_alarm_sent_popup): the alarm type's icon and
 * title on its background colour, all taken from the ButtonStyle variable.
 */
public abstract class AlarmSentPopupBinding extends ViewDataBinding {

    protected ButtonStyle mListener;

    protected AlarmSentPopupBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(ButtonStyle listener);

    public ButtonStyle getListener() {
        return mListener;
    }
}
