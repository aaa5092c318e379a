/*
 * Declares the views of a devices screen (a recycler view, a swipe refresh layout, a drawer layout
 * and an included view-by bar binding) along with the DevicesViewModel slot that subclasses fill
 * through setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.prilenia.devices.list.DevicesViewModel;

/**
 * The devices list: the list, its pull to refresh, the drawer and the included view-by bar.
 */
public abstract class DevicesBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView devicesListView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final ViewByBarBinding viewByBar;
    /**
     * Holds the model passed to setViewModel, for subclasses to read when binding.
     */
    protected DevicesViewModel mViewModel;

    protected DevicesBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView devicesListView, SwipeRefreshLayout swipeRefreshLayout, DrawerLayout drawerLayout, ViewByBarBinding viewByBar) {
        super(bindingComponent, root, localFieldCount);
        this.devicesListView = devicesListView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.drawerLayout = drawerLayout;
        this.viewByBar = viewByBar;
        // The included bar rebinds with this binding.
        setContainedBinding(viewByBar);
    }

    public abstract void setViewModel(@Nullable DevicesViewModel viewModel);
}
