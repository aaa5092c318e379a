package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.techsupport.TechSupportBindings;
import com.prilenia.techsupport.TechSupportPresenter;

/**
 * Only the refresh layout is exposed. The bindings and presenter variables have abstract setters.
 */
public abstract class TechSupportRefreshBinding extends ViewDataBinding {

    public final SwipeRefreshLayout refreshLayout;

    protected TechSupportBindings bindings;

    protected TechSupportPresenter presenter;

    protected TechSupportRefreshBinding(Object bindingComponent, View root, int localFieldCount, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);

        this.refreshLayout = refreshLayout;
    }

    public abstract void setBindings(TechSupportBindings bindings);

    public abstract void setPresenter(TechSupportPresenter presenter);
}
