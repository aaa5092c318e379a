package com.prilenia.ui8.common.mvvm.binding;

import androidx.databinding.DataBindingComponent;

import com.prilenia.ui8.common.mvvm.binding.binders.ActionButtonBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ActivatedBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ImageBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.RecyclerBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.SpinnerBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.StatusBinder;
import com.prilenia.ui8.common.mvvm.binding.binders.ValidatorBinder;

/**
 * Each getter builds a new binder on every call. None of the binder classes has fields, so
 * separate instances behave alike.
 */
public final class BindingComponentImpl implements DataBindingComponent {
    @Override
    public ValidatorBinder a() {
        return new ValidatorBinder();
    }

    @Override
    public ActivatedBinder b() {
        return new ActivatedBinder();
    }

    @Override
    public StatusBinder c() {
        return new StatusBinder();
    }

    @Override
    public SpinnerBinder d() {
        return new SpinnerBinder();
    }

    @Override
    public ImageBinder e() {
        return new ImageBinder();
    }

    @Override
    public ActionButtonBinder f() {
        return new ActionButtonBinder();
    }

    @Override
    public RecyclerBinder g() {
        return new RecyclerBinder();
    }
}
