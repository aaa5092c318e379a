/*
 * Abstract binding base for a four-text-view layout that declares no view fields and no variables,
 * forwarding only the component, root view and offset to ViewDataBinding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextQuadBinding extends ViewDataBinding {

    protected TextQuadBinding(final Object bindingComponent, final View view,
            final int offset,
            final TextView fourthText, final TextView thirdText,
            final TextView secondText, final TextView firstText) {
        super(bindingComponent, view, offset);

    }
}
