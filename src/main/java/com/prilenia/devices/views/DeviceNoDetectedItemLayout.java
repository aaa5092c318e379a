/*
 * A plain layout for the state where no device is detected; its view lookup runs once inflation
 * finishes.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;

public class DeviceNoDetectedItemLayout extends LinearLayout {

    public DeviceNoDetectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }




    protected void bindViews() {
        final TextView supportLinkTextView = findViewById(R.id.supportLinkTextView);


    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
}
