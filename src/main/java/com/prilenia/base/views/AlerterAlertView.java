/*
 * Shows an alert bar, inflated from its own layout, on top of its parent and lets the base alert
 * class drive it through the hiding, time-out and title hooks. Views are looked up through a
 * per-instance id cache. A tap on the bar is wired up on each attach and runs the same step as a
 * time-out, which collapses the container layout.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.homeautomation.signature.R;

import java.util.HashMap;

public final class AlerterAlertView extends AlertView implements View.OnClickListener {

    public AlerterAlertView(Context context) {
        super(context, null, 0);

        FrameLayout.inflate(
                context,
                R.layout.alerter_alert_view,
                this
        );

        // Elevation is set to the largest int so the alert draws above sibling views with lower
        // elevation.
        androidx.core.view.ViewCompat.setElevation(this, Integer.MAX_VALUE);
    }

    @Override
    public void onHiding() {
        FrameLayout alertBarFrameLayout = (FrameLayout)this.findCachedView(com.prilenia.R.id.alertBarFrameLayout);
        alertBarFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onTimedOut() {
        LinearLayout containerLayout = (LinearLayout)this.findCachedView(com.prilenia.R.id.containerLayout);
        containerLayout.setVisibility(View.GONE);
    }

    @Override
    public View getContainerView() {
        FrameLayout alertBarFrameLayout = (FrameLayout)this.findCachedView(com.prilenia.R.id.alertBarFrameLayout);
        return alertBarFrameLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((FrameLayout) this.findCachedView(com.prilenia.R.id.alertBarFrameLayout)).setOnClickListener(this);
    }

    /**
     * A tap on the alert bar is treated as a time-out, so it collapses the container layout
     * without going through onHiding.
     */
    @Override
    public void onClick(View it) {
        this.onTimedOut();
    }

    @Override
    public void setTitle(String title) {
        AppCompatTextView tvTitle = (AppCompatTextView)this.findCachedView(com.prilenia.R.id.tvTitle);
        tvTitle.setText(title);
    }

    private HashMap viewCache;

    // looks a view up by id once and caches it
    public View findCachedView(int id) {
        // The map is created lazily on the first lookup, and its keys are autoboxed view ids.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View findViewById;
        // A null lookup is stored as null too, so a missing id is searched again on every call
        // rather than remembered.
        if ((View)this.viewCache.get(id) == null) {
            findViewById = this.findViewById(id);
            this.viewCache.put(id, findViewById);
        } else {
            findViewById = (View)this.viewCache.get(id);
        }

        return findViewById;
    }



}
