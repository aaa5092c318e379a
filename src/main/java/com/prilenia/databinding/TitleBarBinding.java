/*
 * Abstract binding for a title bar layout whose constructor receives its buttons, container,
 * subtitle and title views; only the title view is kept as a public field.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.RegularTextView;
import com.prilenia.base.views.TitleActivityTextView;

public abstract class TitleBarBinding extends ViewDataBinding {

    public final TitleActivityTextView titleView;

    protected TitleBarBinding(Object bindingComponent, View root, int localFieldCount, ImageButton buttonLeft, ImageButton buttonMiddle, ImageButton buttonRight, LinearLayout container, RegularTextView subtitle, TitleActivityTextView titleView) {
        super(bindingComponent, root, localFieldCount);

        this.titleView = titleView;

    }
}
