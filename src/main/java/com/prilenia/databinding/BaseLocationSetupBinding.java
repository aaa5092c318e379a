/*
 * Declares the location setup screen's binding. It holds final references to a progress bar, a
 * divider, three text views, a search switch, an icon, two frames and seven guidelines, plus
 * SetupLocationState and SetupLocationActions variables. A subclass supplies every view through
 * the constructor and implements both setters, while the getters return the stored fields
 * directly.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.register.account.location.setup.SetupLocationActions;
import com.prilenia.ui8.register.account.location.setup.SetupLocationState;

/**
 * The binding of fragment_setup_location_ui8.xml, written from the constructor call of its Impl,
 * LocationSetupBinding2: the bound views, the guidelines and frames with ids, and the variables
 * viewState and presenter.
 */
public abstract class BaseLocationSetupBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Typed as a plain View, so whatever view the layout uses as a divider fits here.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final TextView highlightsTextView;

    @NonNull
    public final SwitchCompat searchSwitch;

    @NonNull
    public final TextView searchTextView;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final FrameLayout searchLocationFrame;

    @NonNull
    public final Guideline separatorEndGuideline;

    /**
     * getViewState reads this field, so a state passed to setViewState is visible there only once
     * a subclass stores it here.
     */
    @Bindable
    protected SetupLocationState mViewModel;

    /**
     * Read back by getPresenter, which returns Java's default null until a subclass setter stores
     * a presenter.
     */
    @Bindable
    protected SetupLocationActions mPresenter;

    /**
     * The fields are final and filled in parameter order. Several parameters share a type (three
     * TextViews, seven Guidelines, two FrameLayouts), so swapping two of them compiles yet points
     * a field at the wrong view.
     */
    protected BaseLocationSetupBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar,
            View dividerView, TextView highlightsTextView, SwitchCompat searchSwitch, TextView searchTextView,
            TextView messageTextView, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4,
            Guideline guidelineEnd, Guideline guidelineStart, ImageView iconImageView, FrameLayout mapContainer,
            FrameLayout searchLocationFrame, Guideline separatorEndGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.dividerView = dividerView;
        this.highlightsTextView = highlightsTextView;
        this.searchSwitch = searchSwitch;
        this.searchTextView = searchTextView;
        this.messageTextView = messageTextView;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.iconImageView = iconImageView;
        this.mapContainer = mapContainer;
        this.searchLocationFrame = searchLocationFrame;
        this.separatorEndGuideline = separatorEndGuideline;
    }

    public abstract void setViewState(@Nullable SetupLocationState viewState);

    @Nullable
    public SetupLocationState getViewState() {
        return mViewModel;
    }

    public abstract void setPresenter(@Nullable SetupLocationActions presenter);

    @Nullable
    public SetupLocationActions getPresenter() {
        return mPresenter;
    }
}
