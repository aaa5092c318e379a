/*
 * Base binding that keeps one RegularTextView and a ViewStateSource model slot. It declares no
 * setter, so subclasses decide how model is filled.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prilenia.base.views.RegularTextView;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ViewStateSource;

public abstract class RegularTextBinding extends ViewDataBinding {

    protected ViewStateSource model;
    public final RegularTextView textView;

    protected RegularTextBinding(Object _bindingComponent, View _root, int _localFieldCount 
            , RegularTextView i0) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = i0;
    }
}
