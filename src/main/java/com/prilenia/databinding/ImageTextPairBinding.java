/*
 * Abstract binding for a location search row. It exposes an icon, a primary text view and a full
 * text view, and holds a location search item variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.register.account.location.setup.view.LocationSearchItem;

public abstract class ImageTextPairBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView primaryText;
    public final TextView fullText;

    protected LocationSearchItem item;

    protected ImageTextPairBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView primaryText, TextView fullText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.primaryText = primaryText;
        this.fullText = fullText;
    }
}
