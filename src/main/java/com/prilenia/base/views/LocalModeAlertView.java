/*
 * Shows a local-mode alert bar on top of its parent, with a hide icon that collapses the bar. The
 * base alert class drives it through the hiding, time-out and title hooks: hiding sets the outer
 * bar GONE, while a time-out only collapses the inner container layout. Views come from a
 * per-instance id cache.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.homeautomation.signature.R;

import java.util.HashMap;

public final class LocalModeAlertView extends AlertView {

    public LocalModeAlertView(Context context) {
        super(context, null, 0);

        FrameLayout.inflate(
                context,
                R.layout.local_mode_alert_view,
                this
        );

        // The largest elevation value is used so the alert draws above sibling views with lower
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

        ((ImageView) this.findCachedView(com.prilenia.R.id.hide_iv)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The icon calls onHiding directly, so it only sets this view's bar GONE; the
                // listener is set again on each attach.
                onHiding();
            }
        });
    }

    @Override
    public void setTitle(String title) {
        AppCompatTextView tvTitle = (AppCompatTextView)this.findCachedView(com.prilenia.R.id.tvTitle);
        tvTitle.setText(title);
    }

    private HashMap viewCache;

    // looks a view up by id once and caches it
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View findViewById;
        // Null results are stored as null, so a missing id is searched again on the next call.
        if ((View)this.viewCache.get(id) == null) {
            findViewById = this.findViewById(id);
            this.viewCache.put(id, findViewById);
        } else {
            findViewById = (View)this.viewCache.get(id);
        }

        return findViewById;
    }




}
