/*
 * Static helpers that read colors, screen size and permission state from a Context, and show or
 * hide the soft keyboard through the input method service. The color, screen-size and keyboard
 * helpers accept null inputs and fall back to 0 or to doing nothing instead of throwing, while
 * hasPermission requires a non-null Context and permission.
 */
package com.prilenia.view.extensions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidUtils {
    /**
     * A null context gives 0, which as an ARGB color int is fully transparent, indistinguishable
     * from a real transparent color.
     */
    public static final int getColor(Context context, int colorRes) {
        if (context != null) {
            return ContextCompat.getColor(context, colorRes);
        }
        return 0;
    }

    public static final int getScreenHeight(Context context) {
        Resources resources;
        DisplayMetrics displayMetrics;
        // Short-circuits on the first null among context, resources and display metrics and
        // returns 0 then; getScreenWidth below follows the same chain.
        if (context == null || (resources = context.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null) {
            return 0;
        }
        return displayMetrics.heightPixels;
    }

    public static final int getScreenWidth(Context context) {
        Resources resources;
        DisplayMetrics displayMetrics;
        if (context == null || (resources = context.getResources()) == null || (displayMetrics = resources.getDisplayMetrics()) == null) {
            return 0;
        }
        return displayMetrics.widthPixels;
    }

    public static final boolean hasPermission(Context context, String permission) {
        Intrinsics.checkNotNullParameter(context, "$this$hasPermission");
        Intrinsics.checkNotNullParameter(permission, "permission");
        // Any result other than PERMISSION_GRANTED counts as denied.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static final void hideKeyboard(Context context, IBinder iBinder) {
        Object systemService;
        InputMethodManager inputMethodManager;
        // Only acts when a window token exists; a null context or a service that is not an
        // InputMethodManager also makes the call a no-op, since instanceof is false for null.
        if (iBinder != null) {
            if (context != null) {
                systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
            } else {
                systemService = null;
            }
            if (systemService instanceof InputMethodManager) {
                inputMethodManager = (InputMethodManager) systemService;
            } else {
                inputMethodManager = null;
            }
            InputMethodManager inputMethodManager2 = inputMethodManager;
            if (inputMethodManager2 != null) {
                // Flags 0 hides the keyboard however it was opened.
                inputMethodManager2.hideSoftInputFromWindow(iBinder, 0);
            }
        }
    }

    public static final void hideKeyboardFromView(Context context, View view) {
        IBinder iBinder;
        if (view != null) {
            // A view not attached to a window returns a null token here, which hideKeyboard turns
            // into a no-op.
            iBinder = view.getWindowToken();
        } else {
            iBinder = null;
        }
        hideKeyboard(context, iBinder);
    }

    public static final void showKeyboard(Context context, View view) {
        Object systemService;
        InputMethodManager inputMethodManager;
        if (view != null) {
            if (context != null) {
                systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
            } else {
                systemService = null;
            }
            if (systemService instanceof InputMethodManager) {
                inputMethodManager = (InputMethodManager) systemService;
            } else {
                inputMethodManager = null;
            }
            InputMethodManager inputMethodManager2 = inputMethodManager;
            if (inputMethodManager2 != null) {
                // Passes the view itself rather than its window token; SHOW_FORCED keeps the
                // keyboard up until it is explicitly hidden.
                inputMethodManager2.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
    }
}
