/*
 * Binds a service description pager: a ViewPager, the CirclePageIndicator that shows its current
 * page, and the DescriptionViewModel passed to the abstract setViewModel.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.prilenia.ui8.services.details.description.DescriptionViewModel;
import com.viewpagerindicator.CirclePageIndicator;

public abstract class ServiceDetailsPagerBinding extends ViewDataBinding {

    public final CirclePageIndicator pageIndicator;

    public final ViewPager pager;

    protected DescriptionViewModel viewModel;

    /**
     * Stores the two views so code using the binding can reach them without searching the view
     * tree.
     */
    protected ServiceDetailsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, CirclePageIndicator pageIndicator, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pageIndicator = pageIndicator;
        this.pager = pager;
    }

    public abstract void setViewModel(DescriptionViewModel viewModel);
}
