/*
 * Abstract binding for a tech support screen wrapped in a swipe refresh layout, holding a view
 * state object and a presenter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.techsupport.TechSupportBindings;
import com.prilenia.techsupport.TechSupportPresenter;

/**
 * Only the refresh layout is exposed. The view state and presenter variables have abstract setters.
 */
public abstract class TechSupportRefreshBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Typed as the tech support bindings that setViewState accepts, even though the field is named
     * viewModel.
     */
    protected TechSupportBindings viewModel;

    protected TechSupportPresenter presenter;

    protected TechSupportRefreshBinding(Object bindingComponent, View root, int localFieldCount, SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);

        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public abstract void setViewState(TechSupportBindings viewState);

    public abstract void setPresenter(TechSupportPresenter presenter);
}
