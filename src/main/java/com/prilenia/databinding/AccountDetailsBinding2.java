/*
 * Abstract data-binding holder for a layout with a pull-to-refresh container: it exposes the
 * SwipeRefreshLayout and keeps a SubscribedPlansViewModel slot that a concrete subclass fills
 * through setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prilenia.ui8.account.details.SubscribedPlansViewModel;

public abstract class AccountDetailsBinding2 extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefresh;

    protected SubscribedPlansViewModel viewModel;

    protected AccountDetailsBinding2(final Object bindingComponent, final View view,
            final int offset,
            final SwipeRefreshLayout swipeRefresh) {
        // offset is forwarded to ViewDataBinding as the count of observable local fields the
        // subclass tracks.
        super(bindingComponent, view, offset);

        this.swipeRefresh = swipeRefresh;
    }

    public abstract void setViewModel(final SubscribedPlansViewModel viewModel);
}
