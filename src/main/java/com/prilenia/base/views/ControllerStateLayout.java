/*
 * Banner that shows an establishing-connection message while the usage tracker reports the
 * controller as PANEL_CONNECTING, and hides itself otherwise. The text view is bound in
 * onFinishInflate, so updateState must be called after inflation.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.util2.ServiceLocator;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;

public class ControllerStateLayout extends LinearLayout {
    private TextView progressTextView;

    public ControllerStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        progressTextView = (TextView) findViewById(R.id.progressTextView);
    }

    private void showConnecting() {
        setVisibility(View.VISIBLE);
        progressTextView.setText(getContext().getString(R.string.ui7_establishing_connection));
    }

    public void updateState() {
        // A null status, like any status other than PANEL_CONNECTING, hides the layout.
        if (ServiceLocator.getUsageTrackerInstance().getControllerStatus() != null && ServiceLocator.getUsageTrackerInstance().getControllerStatus().equals(ControllerStatus.PANEL_CONNECTING)) {
            showConnecting();
        } else {
            setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
}
