/*
 * Abstract binding base that exposes an image view and a button from its layout as public fields,
 * and passes the root and field count to the superclass.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonViewBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final Button button;

    protected ImageButtonViewBinding(Object bindingComponent, View root, int localFieldCount, TextView textView, ImageView imageView, Button button, TextView textView2) {
        super(bindingComponent, root, localFieldCount);

        this.imageView = imageView;

        this.button = button;

    }
}
