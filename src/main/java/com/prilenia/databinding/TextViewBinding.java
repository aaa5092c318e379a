/*
 * Abstract binding for a scene list row that exposes one text view and holds a scene list item
 * variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.devices.scenes.SceneListItem;

public abstract class TextViewBinding extends ViewDataBinding {

    public final TextView textView;

    protected SceneListItem item;

    protected TextViewBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
