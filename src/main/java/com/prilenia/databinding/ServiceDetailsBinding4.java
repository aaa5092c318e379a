/*
 * Abstract binding for a service details header that exposes two icons and three labels as public
 * fields and holds a details header view model variable.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.services.details.presenter.DetailsHeaderViewModel;

public abstract class ServiceDetailsBinding4 extends ViewDataBinding{

    protected DetailsHeaderViewModel viewModel;

    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public final TextView thirdLabel;

    /**
     * Arguments map in order: the two image views first, then the three text views.
     */
    protected ServiceDetailsBinding4(Object bindingComponent, View root, int localFieldCount, ImageView firstIcon, ImageView secondIcon, TextView firstLabel, TextView secondLabel, TextView thirdLabel) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }
}
