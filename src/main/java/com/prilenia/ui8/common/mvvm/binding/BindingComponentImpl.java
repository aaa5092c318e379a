/*
 * DataBindingComponent that supplies the binder objects used by data binding code. Each getter
 * builds a new instance on every call and never caches it. None of the binder classes declares
 * fields, so no state is shared between bindings and each call costs only one allocation.
 */
package com.prilenia.ui8.common.mvvm.binding;

import androidx.databinding.DataBindingComponent;

import com.prilenia.ui8.common.mvvm.binding.binders.ActionButtonBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ActivatedBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ImageBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.RecyclerBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.SpinnerBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.StatusBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ValidatorBinder;

public final class BindingComponentImpl implements DataBindingComponent {
    @Override
    public ValidatorBinder getValidatorBinder() {
        return new ValidatorBinder();
    }

    @Override
    public ActivatedBinder getActivatedBinder() {
        return new ActivatedBinder();
    }

    @Override
    public StatusBinder getStatusBinder() {
        return new StatusBinder();
    }

    @Override
    public SpinnerBinder getSpinnerBinder() {
        return new SpinnerBinder();
    }

    @Override
    public ImageBinder getImageBinder() {
        return new ImageBinder();
    }

    @Override
    public ActionButtonBinder getActionButtonBinder() {
        return new ActionButtonBinder();
    }

    @Override
    public RecyclerBinder getRecyclerBinder() {
        return new RecyclerBinder();
    }
}
