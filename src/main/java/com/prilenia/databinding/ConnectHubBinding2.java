/*
 * Abstract binding base for a row with an icon and a title; it keeps a HubType as its view model,
 * stored by a concrete subclass through setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.register.freemium.connecthub.HubType;

public abstract class ConnectHubBinding2 extends ViewDataBinding {

    public final ImageView icon;

    public final TextView title;

    protected HubType viewModel;

    protected ConnectHubBinding2(final Object bindingComponent, final View view,
            final int offset,
            final ImageButton clear, final ImageView icon,
            final TextView title) {
        super(bindingComponent, view, offset);

        this.icon = icon;
        this.title = title;
    }

    public abstract void setViewModel(final HubType viewModel);
}
