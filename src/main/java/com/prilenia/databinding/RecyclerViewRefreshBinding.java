/*
 * Abstract binding for a controller selection list, with a recycler view inside a swipe refresh
 * layout. It holds a list presenter and a selection bindings object, each set through an abstract
 * setter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.ui8.controllers.select.ControllerListPresenter;
import com.prilenia.ui8.controllers.select.SelectControllerBindings;

public abstract class RecyclerViewRefreshBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * viewModel is typed as the list presenter, and setViewModel takes the same type.
     */
    protected ControllerListPresenter viewModel;
    protected SelectControllerBindings selectViewModel;

    protected RecyclerViewRefreshBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(ControllerListPresenter viewModel);

    public abstract void setSelectViewModel(SelectControllerBindings selectViewModel);
}
