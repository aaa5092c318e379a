/*
 * Abstract binding base for a form with a title, a container and an editable field; it holds a
 * PermitInformationPresenter handler and a PermitInformationViewModel that a concrete subclass
 * receives through setHandler and setViewModel and binds into those views.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.permitInformation.PermitInformationPresenter;
import com.prilenia.ui8.services.permitInformation.PermitInformationViewModel;

public abstract class PermitInformationBinding extends ViewDataBinding {

    public final TextView titleView;

    public final LinearLayout container;

    public final EditText editText;

    /**
     * Both stay null until the subclass's setters store them.
     */
    protected PermitInformationPresenter handler;
    protected PermitInformationViewModel viewModel;

    protected PermitInformationBinding(final Object bindingComponent, final View view,
            final int offset,
            final TextView titleView, final LinearLayout container,
            final EditText editText, final TextView descriptionView) {
        super(bindingComponent, view, offset);

        this.titleView = titleView;
        this.container = container;
        this.editText = editText;
    }

    public abstract void setHandler(final PermitInformationPresenter handler);

    public abstract void setViewModel(final PermitInformationViewModel viewModel);
}
