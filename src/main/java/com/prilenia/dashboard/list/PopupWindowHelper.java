/*
 * Window helpers shared by popup overlays: layout parameters for a full-screen translucent window,
 * and view removal that skips a null view or a missing window manager.
 */
package com.prilenia.dashboard.list;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

final class PopupWindowHelper {

    static WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        // NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it,
        // NOT_FOCUSABLE keeps key focus away from the popup, and LAYOUT_IN_SCREEN places it
        // against the whole screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = android.R.style.Animation_InputMethod;
        return params;
    }

    /**
     * Does nothing for a null view or when the window service is unavailable.
     */
    static void removeViewSafely(Context context, View view) {
        if (view != null) {
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                manager.removeView(view);
            }
        }
    }

}
