/*
 * Shows a bound alarm-sent view directly through the WindowManager and removes it after five
 * seconds unless it is dismissed sooner. show replaces any view still on screen, and dismiss
 * removes the current one; both go through PopupWindowHelper.removeViewSafely. The dismissed flag
 * and the captured view reference keep a delayed removal from an earlier show from touching a
 * newer popup.
 */
package com.prilenia.dashboard.list;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.cards.types.AlarmType2;
import com.prilenia.databinding.AlarmSentPopupBinding;

/**
 * Contains code for showing an `alarm sent` popup.
 *
 * After the popup is shown, it auto dismisses.
 *
 * A caller can manually dismiss the popup.
 */
public final class AlarmSentPopup {
    private final Context context;

    private View popupView;

    private boolean dismissed;

    public AlarmSentPopup(Context context) {
        this.context = context;
    }

    public void dismiss() {
        dismissed = true;
        if (popupView != null) {
            PopupWindowHelper.removeViewSafely(context, popupView);
            popupView = null;
        }
    }

    public void show(AlarmType2 alarmType) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (windowManager == null || inflater == null) {
            return;
        }

        AlarmSentPopupBinding binding = DataBindingUtil.inflate(inflater, R.layout.monitoring_alarm_sent_popup, null, false);
        binding.setListener(new ButtonStyle(alarmType, context));
        // The old view is removed before the field is overwritten, so a second show does not lose
        // track of a view that is still attached.
        PopupWindowHelper.removeViewSafely(context, popupView);
        popupView = binding.getRoot();
        dismissed = false;
        // Captured so the timer removes only the view this call added. If show runs again within
        // five seconds, popupView points to the newer view and the older timer leaves it alone.
        final View shownView = popupView;

        // show
        windowManager.addView(popupView, PopupWindowHelper.createLayoutParams());

        // dismiss after 5 seconds
        new Handler().postDelayed(
                () -> {
                    if (dismissed) {
                        // do nothing
                        return;
                    }

                    if (popupView != null && popupView == shownView) {
                        PopupWindowHelper.removeViewSafely(context, popupView);
                        popupView = null;
                    }
                },
                5000 /* 5 seconds */
        );
    }
}
