package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The title bar included by the smart start screens: a back icon and its label. It has no
 * variables; ToolbarExtensions.setupBackButton sets the click handler and the text.
 */
public abstract class TitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    protected TitleLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon,
            TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
