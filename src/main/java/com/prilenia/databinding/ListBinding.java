/*
 * Abstract binding base for a layout with a ListView, passing component, root and observable count
 * to ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBinding extends ViewDataBinding {
protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount
     , ListView listView) {
super(_bindingComponent, _root, _localFieldCount
);
}
}
