/*
 * Pushes a CountryAgeViewState's six observable values into the country row, flag image, country
 * text and opt-in checkbox, and routes taps on the row, checkbox and Next button to a
 * CountryAgePresenterContract. Each observable has its own registration slot and flag bit from 0x1
 * to 0x20, set by onFieldChange when it fires; setPresenter sets 0x40 and setViewState 0x80.
 * executeBindings takes and clears the flags under the lock. It refreshes each value whose own
 * bit, the viewState bit or the invalidate-all bit is set, and rebuilds the click listeners on the
 * presenter or invalidate-all bit.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.privacy.countryAge.CountryAgePresenterContract;
import com.prilenia.ui8.privacy.countryAge.CountryAgeViewState;

/**
 * Binds fragment_country_and_ages_privacy_ui8.xml: the country row (shown while the view state's picker
 * is visible; its flag and "citizen of" text; a tap asks the presenter for the country list), the age
 * opt-in checkbox (its "over N" text, checked as the view state says, shown with the privacy
 * implementation; a tap asks the presenter to toggle it) and the Next button (the presenter's next step).
 */
public class FragmentCountryAgeBindingImpl extends FragmentCountryAgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No id'd views; all six are found by their binding tags, hence 6 slots in mapBindings.
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * The checkbox takes three bindings from three slots: its checked state, its text and its
     * visibility.
     */
    @NonNull
    private final CheckBox mboundView4;
    @NonNull
    private final Button mboundView5;

    /**
     * flag 0x1L: viewState.countryLabel, flag 0x2L: viewState.countryPickerVisible, flag 0x4L: viewState.optInChecked,
     * flag 0x8L: viewState.countryNameText, flag 0x10L: viewState.ageText, flag 0x20L: viewState.hasPrivacyImplementation,
     * flag 0x40L: presenter, flag 0x80L: viewState, flag 0x100L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCountryAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentCountryAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 observable slots: 0 countryLabel, 1 countryPickerVisible, 2 optInChecked, 3 countryNameText,
        // 4 ageText, 5 hasPrivacyImplementation.
        super(bindingComponent, root, 6);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start with 0x100, present in every mask, so the first pass sets
        // every view and all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x100 alone selects every step.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.presenter == variableId) {
            setPresenter((CountryAgePresenterContract) variable);
            return true;
        }
        if (BR.viewState == variableId) {
            setViewState((CountryAgeViewState) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable CountryAgePresenterContract presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            // 0x40 is read only by the listener step (mask 0x140), so a new presenter does not
            // reload any view value.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewState(@Nullable CountryAgeViewState viewState) {
        this.mViewState = viewState;
        synchronized (this) {
            // 0x80 is in every value mask, so a new view state re-registers all six slots and
            // reloads each view.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Accepts slots 0 to 5 and only field id 0; anything else returns false and marks nothing.
        if (localFieldId < 0 || localFieldId > 5 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Each slot maps to its own bit: slot 3 (countryNameText) gives 1 << 3 = 0x8, which
            // mask 0x188 picks up.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen under one lock, so changes during the pass stay set for the
            // next one.
            mDirtyFlags = 0;
        }
        CountryAgeViewState viewState = mViewState;
        CountryAgePresenterContract presenter = mPresenter;
        // 0x181 is the countryLabel, viewState or invalidate-all bit; the blocks below repeat this
        // with 0x2, 0x4, 0x8, 0x10 and 0x20.
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableInt countryLabel = viewState == null ? null : viewState.countryLabel;
            // With no view state this registers null, dropping the listener on any earlier state's
            // field.
            updateRegistration(0, countryLabel);
            // A missing view state or field passes 0 as the resource.
            ViewBindingAdapters.setImageResource(mboundView2, countryLabel == null ? 0 : countryLabel.get());
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ObservableBoolean countryPickerVisible = viewState == null ? null : viewState.countryPickerVisible;
            updateRegistration(1, countryPickerVisible);
            // A missing view state or field passes false.
            ViewBindingAdapters.setVisible(mboundView1, countryPickerVisible != null && countryPickerVisible.get());
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ObservableBoolean optInChecked = viewState == null ? null : viewState.optInChecked;
            updateRegistration(2, optInChecked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(mboundView4, optInChecked != null && optInChecked.get());
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ObservableField<String> countryNameText = viewState == null ? null : viewState.countryNameText;
            updateRegistration(3, countryNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView3, countryNameText == null ? null : countryNameText.get());
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ObservableField<String> ageText = viewState == null ? null : viewState.ageText;
            updateRegistration(4, ageText);
            // Sets the checkbox's own label, so the age text shares mboundView4 with the checked
            // state and visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(mboundView4, ageText == null ? null : ageText.get());
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableBoolean hasPrivacyImplementation = viewState == null ? null : viewState.hasPrivacyImplementation;
            updateRegistration(5, hasPrivacyImplementation);
            ViewBindingAdapters.setVisible(mboundView4, hasPrivacyImplementation != null && hasPrivacyImplementation.get());
        }
        // 0x140 is the presenter or invalidate-all bit. Each lambda captures the local presenter,
        // and a null presenter removes all three listeners.
        if ((dirtyFlags & 0x140L) != 0) {
            mboundView1.setOnClickListener(presenter == null ? null : view -> presenter.showCountryPicker());
            mboundView4.setOnClickListener(presenter == null ? null : view -> presenter.onOptInToggled());
            mboundView5.setOnClickListener(presenter == null ? null : view -> presenter.onNextClicked());
        }
    }
}
