/*
 * Shows a doorbell alert bar that loops a ring sound while attached and, when tapped, hides the
 * alert and opens the camera stream for the stored camera id. The media player is created with the
 * view, started in onAttachedToWindow, stopped in onHiding and released in onDetachedFromWindow. A
 * flag records the release so that later hiding skips the player. setAlertClickable must be called
 * before the view is attached, because listeners are set on attach, while the camera id is read
 * only at tap time.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.homeautomation.signature.R;
import com.prilenia.cameras.activities.CameraStreamingActivity;

import java.util.HashMap;

public final class DoorbellAlertView extends AlertView {
    /**
     * This flag is read only when listeners are set on attach; when it is false the bar gets no
     * tap handler and only the close button hides the alert.
     */
    private boolean alertClickable = true;
    private final MediaPlayer player;
    private boolean playerReleased;
    private String cameraId;

    public DoorbellAlertView(Context context) {
        super(context, null, 0);

        // One player per view, created once, stopped in onHiding and released on detach.
        player = MediaPlayer.create(context, R.raw.doorbel_sound);

        FrameLayout.inflate(
                context,
                R.layout.doorbell_alert_view,
                this
        );

        androidx.core.view.ViewCompat.setElevation(this, Integer.MAX_VALUE);


    }

    private void startAlarmSound() {
        // Looping keeps the ring playing until onHiding stops it or the view is detached.
        player.setLooping(true);
        player.start();
    }

    private void setupClickListeners() {
        if(alertClickable){
            ((FrameLayout) findCachedView(com.prilenia.R.id.alertBarFrameLayout)).setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The alert is hidden first, and with no camera id set the tap only hides it.
                    hide();
                    String cameraId = getCameraId();
                    if(cameraId != null){
                        Intent intent = CameraStreamingActivity.getIntent(getContext(), cameraId, false);
                        getContext().startActivity(intent);
                    }

                }
            });
        }

        ((ImageButton) findCachedView(com.prilenia.R.id.closeBtn)).setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                hide();
            }
        });
    }

    @Override
    public void onHiding() {
        FrameLayout alertBarFrameLayout = (FrameLayout)findCachedView(com.prilenia.R.id.alertBarFrameLayout);
        alertBarFrameLayout.setVisibility(View.GONE);
        // The 10 s hide posted by AlertManager can run after the view was detached and the player
        // released.
        if (!playerReleased) {
            player.stop();
        }
    }

    @Override
    public void onTimedOut() {
        // A time-out only collapses the container layout; onTimedOut itself does not stop the
        // looping sound.
        ConstraintLayout containerLayout = (ConstraintLayout)findCachedView(com.prilenia.R.id.containerLayout);
        containerLayout.setVisibility(View.GONE);
    }

    public final String getCameraId() {
        return cameraId;
    }

    @Override
    public View getContainerView() {
        FrameLayout alertBarFrameLayout = (FrameLayout)findCachedView(com.prilenia.R.id.alertBarFrameLayout);
        return alertBarFrameLayout;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setupClickListeners();
        startAlarmSound();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is raised before release so that a later onHiding sees it and does not call
        // stop on the released player.
        playerReleased = true;
        player.release();
    }

    public final void setAlertClickable(boolean alertClickable) {
        this.alertClickable = alertClickable;
    }

    public final void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public void setTitle(String title) {
        AppCompatTextView tvTitle = (AppCompatTextView)findCachedView(com.prilenia.R.id.tvTitle);
        tvTitle.setText(title);
    }

    private HashMap viewCache;

    // looks a view up by id once and caches it
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View findViewById;
        // A null result is not remembered, so a missing id is looked up again on each call.
        if ((View)viewCache.get(id) == null) {
            findViewById = this.findViewById(id);
            viewCache.put(id, findViewById);
        } else {
            findViewById = (View)viewCache.get(id);
        }

        return findViewById;
    }


}
