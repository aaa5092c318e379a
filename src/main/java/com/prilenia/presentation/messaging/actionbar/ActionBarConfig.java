package com.prilenia.presentation.messaging.actionbar;

import android.view.View;

import androidx.appcompat.app.ActionBar;

/**
 * A custom view for the action bar, with the layout params to add it with (null for the default
 * ones).
 */
public final class ActionBarConfig {

    public final View view;
    public final ActionBar.LayoutParams layoutParams;

    public ActionBarConfig(View view, ActionBar.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
    }
}
