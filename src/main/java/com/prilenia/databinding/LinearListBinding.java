/*
 * A binding for a list screen that publishes only its outer LinearLayout container. The
 * constructor forwards the base arguments to ViewDataBinding and stores that container.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearListBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout container;
	protected LinearListBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView loadingText, ListView linearList, LinearLayout container) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
	}
}
