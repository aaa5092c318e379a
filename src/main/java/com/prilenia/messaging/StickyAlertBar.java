/*
 * Shows a one-line text bar as its own window, added directly to the WindowManager at the top of
 * the screen just below the status bar and as tall as the action bar. The TextView is inflated
 * once and reused. showText updates the text and adds the window only when it is not already
 * shown, and hide removes it. Both bar heights are looked up once and then cached.
 */
package com.prilenia.messaging;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.homeautomation.signature.R;

public final class StickyAlertBar {
    private final Context context;

    /**
     * -1 marks a height that has not been looked up yet; a found value of 0 is cached too.
     */
    private int actionBarHeight = -1, statusBarHeight = -1;
    private TextView view;
    private boolean showing;

    public StickyAlertBar(Context context) {
        this.context = context;
    }

    private int getActionBarHeight() {
        if (actionBarHeight < 0) {
            final TypedArray attributes = context.getTheme()
                    .obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
            actionBarHeight = (int) attributes.getDimension(0, 0);
            attributes.recycle();
        }

        return actionBarHeight;
    }

    private int getStatusBarHeight() {
        // When the system dimension is missing, 0 is cached so the lookup is not repeated.
        int result = 0;
        if (statusBarHeight < 0) {
            int resourceId = context.getResources()
                    .getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            statusBarHeight = result;
        }

        return statusBarHeight;
    }

    private WindowManager.LayoutParams createLayoutParams() {
        LayoutParams params = new LayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = getActionBarHeight();
        params.gravity = Gravity.TOP;

        // Not focusable keeps key input in the app, and not-touch-modal lets touches outside the
        // bar reach the windows behind it.
        params.flags =
                LayoutParams.FLAG_LAYOUT_INSET_DECOR | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.RGBA_8888;
        // With top gravity, y pushes the bar down by the status bar height.
        params.y = getStatusBarHeight();
        params.windowAnimations = android.R.style.Animation_Toast;
        return params;
    }

    private TextView getView() {
        if (view == null) {
            view = createView();
        }

        return view;
    }

    public void hide() {
        // The showing flag stays set if no window manager is available, so a later call can try
        // again.
        if (view != null && showing) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.removeView(view);
                showing = false;
            }
        }
    }

    protected TextView createView() {
        // The view is inflated with no parent, so its window layout params come only from
        // createLayoutParams.
        return (TextView) LayoutInflater.from(context).inflate(R.layout.sticky_alert_bar, null, false);
    }

    public void showText(int resId) {
        // Make sure the view is ready
        view = getView();

        if (view != null) {
            view.setText(resId);
            // Guards against adding the same view to the window manager twice; later calls only
            // change the text.
            if (!showing) {
                final WindowManager.LayoutParams params = createLayoutParams();
                final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    windowManager.addView(view, params);
                    showing = true;
                }
            }
        }
    }
}
