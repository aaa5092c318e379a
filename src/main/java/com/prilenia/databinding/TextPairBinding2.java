/*
 * Base binding for a layout with two TextViews; its constructor only passes the root and the field
 * count to ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {

    protected TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount 
            , TextView i0, TextView i1) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
