/*
 * Holds one row of the controller picker: the controller it stands for, the listener that gets
 * taps on it, its display text and icon, and an observable checked flag.
 */
package com.prilenia.ui8.account.users.details.controllers;

import androidx.databinding.ObservableBoolean;

import com.prilenia.support.ResultListener;
import com.lordemex.data.service.mios.models.configuration.Controller;

public class ControllerItemViewModel
{
    public final Controller.Simple controller;
    public final ResultListener<Controller.Simple> owner;
    /**
     * Starts false; the fragment sets it from the selected ids each time controllers are shown or
     * one is toggled.
     */
    public final ObservableBoolean checked = new ObservableBoolean();

    public final CharSequence name;
    public final CharSequence subtitle;
    public final int iconRes;
    public final boolean hasMore;

    public ControllerItemViewModel(Controller.Simple controller, ResultListener<Controller.Simple> owner, CharSequence name, CharSequence model, int iconRes, boolean hasMore)
    {
        this.controller = controller;
        this.owner = owner;
        this.name = name;
        this.subtitle = model;
        this.iconRes = iconRes;
        this.hasMore = hasMore;
    }
}
