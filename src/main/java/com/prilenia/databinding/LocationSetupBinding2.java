/*
 * Binds a SetupLocationState view model and a SetupLocationActions presenter to a location setup
 * screen built on a ConstraintLayout. Five observable fields of the view model are watched through
 * local field ids 0 to 4. A change to any of them, like each setter and invalidateAll, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the
 * lock, re-reads and re-registers only the fields whose masks match, then updates visibility,
 * checked state and text. The search switch writes back into isSearchEnabled through an inverse
 * listener, and the next and back buttons call the presenter through onItemClicked.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.support.binding.ViewBindingAdapters;

public class LocationSetupBinding2 extends BaseLocationSetupBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Views without a binding tag are found by id and placed at array slots 10 to 18; slots 0
        // to 9 come from tagged views.
        viewsWithIds.put(com.homeautomation.signature.R.id.separatorEndGuideline, 10);
        viewsWithIds.put(com.homeautomation.signature.R.id.guidelineStart, 11);
        viewsWithIds.put(com.homeautomation.signature.R.id.guidelineEnd, 12);
        viewsWithIds.put(com.homeautomation.signature.R.id.mapContainer, 13);
        viewsWithIds.put(com.homeautomation.signature.R.id.searchLocationFrame, 14);
        viewsWithIds.put(com.homeautomation.signature.R.id.guideline1, 15);
        viewsWithIds.put(com.homeautomation.signature.R.id.guideline2, 16);
        viewsWithIds.put(com.homeautomation.signature.R.id.guideline3, 17);
        viewsWithIds.put(com.homeautomation.signature.R.id.guideline4, 18);
    }
    @Nullable
    private final TextView nextButton;
    @Nullable
    private final TextView backButton;
    @NonNull
    private final ConstraintLayout rootLayout;
    // Writes the switch state back into viewModel.isSearchEnabled
    private InverseBindingListener switchListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Nothing is written when the view model or its isSearchEnabled is null. Setting the
            // observable fires local field 0, which sets bit 0x1 and rebinds the switch through
            // setChecked; that call leaves a switch already in that state untouched, so the round
            // trip stops there.
            boolean callbackArg_0 = searchSwitch.isChecked();
            // localize variables for thread safety
            com.prilenia.ui8.register.account.location.setup.SetupLocationState state = mViewModel;
            // viewModel != null
            boolean state_boolean1true = false;
            // viewModel.isSearchEnabled
            androidx.databinding.ObservableBoolean stateIsSearchEnabled = null;

            state_boolean1true = (state) != (null);
            if (state_boolean1true) {

                stateIsSearchEnabled = state.isSearchEnabled;

                state_boolean1true = (stateIsSearchEnabled) != (null);
                if (state_boolean1true) {
                    stateIsSearchEnabled.set(callbackArg_0);
                }
            }
        }
    };

    @NonNull
    private final android.view.View.OnClickListener backClickListener;
    @NonNull
    private final android.view.View.OnClickListener nextClickListener;

    public LocationSetupBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover the tagged indices 0 to 9 and the id-mapped indices 10 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private LocationSetupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of local observable fields this binding may register, matching ids 0 to 4
        // in onFieldChange; the other arguments hand views to the base class, whose fields are
        // used below.
        super(bindingComponent, root, 5
            , (ProgressBar) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[7]
            , (SwitchCompat) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (Guideline) bindings[15]
            , (Guideline) bindings[16]
            , (Guideline) bindings[17]
            , (Guideline) bindings[18]
            , (Guideline) bindings[12]
            , (Guideline) bindings[11]
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[14]
            , (Guideline) bindings[10]
            );
        // Tags are cleared only on tagged views; the guidelines and frames at slots 10 to 18 were
        // found by id.
        this.progressBar.setTag(null);
        this.dividerView.setTag(null);
        this.highlightsTextView.setTag(null);
        this.searchSwitch.setTag(null);
        this.searchTextView.setTag(null);
        this.messageTextView.setTag(null);
        this.iconImageView.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.nextButton = (TextView) bindings[8];
        this.nextButton.setTag(null);
        this.backButton = (TextView) bindings[9];
        this.backButton.setTag(null);

        setRootTag(root);
        // listeners
        this.backClickListener = new com.prilenia.callbacks2.ClickBinding(this, 2);
        this.nextClickListener = new com.prilenia.callbacks2.ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is the full-refresh bit: it is in every mask in executeBindings, and on
                // its own it gates the setup of the highlights, the switch listener and the button
                // listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 10 selects the presenter and id 3 the view state; any other id returns false.
        if (10 == variableId) {
            setPresenter((com.prilenia.ui8.register.account.location.setup.SetupLocationActions) variable);
        }
        else if (3 == variableId) {
            setViewState((com.prilenia.ui8.register.account.location.setup.SetupLocationState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
public void setViewState(@Nullable com.prilenia.ui8.register.account.location.setup.SetupLocationState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every view mask, so a new view model re-reads and re-registers all
            // five observable fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.prilenia.ui8.register.account.location.setup.SetupLocationActions Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x20 is in no mask in executeBindings (0x20 & 0xdf is 0), so a new presenter
            // redraws nothing and is read only when a button is clicked.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the index passed to updateRegistration in executeBindings: 0
        // isSearchEnabled, 1 isGeofenceEnabled, 2 isPermissionGranted, 3 isLoading, 4 searchText;
        // each maps to one dirty bit whatever the handler is called.
        switch (localFieldId) {
            case 0 :
                return onChangeInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeLabel((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLabel(androidx.databinding.ObservableField<java.lang.String> Label, int fieldId) {
        // Field id 0 means the whole observable changed; any other id returns false, so no rebind
        // is scheduled. Bit 0x10 belongs to local field 4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeInProgress(androidx.databinding.ObservableBoolean InProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 belongs to local field 0, registered on isSearchEnabled.
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabled(androidx.databinding.ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 belongs to local field 2, registered on isPermissionGranted.
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 belongs to local field 1, registered on isGeofenceEnabled.
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeChecked(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 belongs to local field 3, registered on isLoading.
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock and then used unlocked; any bit set
        // meanwhile stays in mDirtyFlags and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilenia.ui8.register.account.location.setup.SetupLocationState viewModel = mViewModel;
        boolean viewModelIsSearchEnabledGet;
        boolean viewModelIsGeofenceEnabledGet;
        ObservableBoolean viewModelIsPermissionGranted;
        boolean viewModelIsLoadingGet;
        String viewModelSearchTextGet;
        boolean viewModelIsPermissionGrantedGet;

        // 0xdf is every bit except the presenter's 0x20; if none is set, all values fall back to
        // false or null.
        if ((dirtyFlags & 0xdfL) != 0) {

                // 0xc1 combines the full refresh 0x80, the view model 0x40 and isSearchEnabled's
                // 0x1.
                if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableBoolean viewModelIsSearchEnabled;
                    if (viewModel != null) {
                        // read viewModel.isSearchEnabled
                        viewModelIsSearchEnabled = viewModel.isSearchEnabled;
                    } else {
                        viewModelIsSearchEnabled = null;
                    }
                    // Registration runs even when the observable is null, so a null view model or
                    // field drops the old subscription, and the missing value reads as false.
                    updateRegistration(0, viewModelIsSearchEnabled);
                    if (viewModelIsSearchEnabled != null) {
                        viewModelIsSearchEnabledGet = viewModelIsSearchEnabled.get();
                    } else {
                        viewModelIsSearchEnabledGet = false;
                    }
                } else {
                    viewModelIsSearchEnabledGet = false;
                }

                if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableBoolean viewModelIsGeofenceEnabled;
                    if (viewModel != null) {
                        // read viewModel.isGeofenceEnabled
                        viewModelIsGeofenceEnabled = viewModel.isGeofenceEnabled;
                    } else {
                        viewModelIsGeofenceEnabled = null;
                    }
                    updateRegistration(1, viewModelIsGeofenceEnabled);
                    if (viewModelIsGeofenceEnabled != null) {
                        viewModelIsGeofenceEnabledGet = viewModelIsGeofenceEnabled.get();
                    } else {
                        viewModelIsGeofenceEnabledGet = false;
                    }
                } else {
                    viewModelIsGeofenceEnabledGet = false;
                }

                if ((dirtyFlags & 0xc4L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isPermissionGranted
                        viewModelIsPermissionGranted = viewModel.isPermissionGranted;
                    } else {
                        viewModelIsPermissionGranted = null;
                    }
                    updateRegistration(2, viewModelIsPermissionGranted);
                    if (viewModelIsPermissionGranted != null) {
                        viewModelIsPermissionGrantedGet = viewModelIsPermissionGranted.get();
                    } else {
                        viewModelIsPermissionGrantedGet = false;
                    }
                } else {
                    viewModelIsPermissionGranted = null;
                    viewModelIsPermissionGrantedGet = false;
                }

                // 0xcc adds the permission bit 0x4 to isLoading's 0x8 and the two shared bits,
                // because the progress bar depends on both values.
                long loadingFlags = dirtyFlags & 0xccL;
                if (loadingFlags != 0) {
                    ObservableBoolean viewModelIsLoading;
                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading;
                    } else {
                        viewModelIsLoading = null;
                    }
                    updateRegistration(3, viewModelIsLoading);
                    if (viewModelIsLoading != null) {
                        viewModelIsLoadingGet = viewModelIsLoading.get();
                    } else {
                        viewModelIsLoadingGet = false;
                    }
                    if (loadingFlags != 0) {
                        // while loading, the permission state must be read as well
                        if (viewModelIsLoadingGet) {
                            // Bit 0x200 sits above every change bit and lives only in this local
                            // copy, never in mDirtyFlags. For example, flags 0x8 with loading
                            // true: 0x8 & 0xc4 is 0, so permission was not read above, and this
                            // bit forces the read below.
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                } else {
                    viewModelIsLoadingGet = false;
                }

                // 0xd0 combines 0x80, 0x40 and searchText's 0x10.
                if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableField<String> viewModelSearchText;
                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.searchText;
                    } else {
                        viewModelSearchText = null;
                    }
                    updateRegistration(4, viewModelSearchText);
                    if (viewModelSearchText != null) {
                        viewModelSearchTextGet = viewModelSearchText.get();
                    } else {
                        viewModelSearchTextGet = null;
                    }
                } else {
                    viewModelSearchTextGet = null;
                }
        } else {
                viewModelIsSearchEnabledGet = false;
                viewModelIsGeofenceEnabledGet = false;
                viewModelIsPermissionGranted = null;
                viewModelSearchTextGet = null;
                viewModelIsLoadingGet = false;
                viewModelIsPermissionGrantedGet = false;
        }
        if ((dirtyFlags & 0x200L) != 0) {
                if (viewModel != null) {
                    // With a null view model the value kept is the null from the earlier branch,
                    // so permission reads as false.
                    viewModelIsPermissionGranted = viewModel.isPermissionGranted;
                }
                updateRegistration(2, viewModelIsPermissionGranted);
                if (viewModelIsPermissionGranted != null) {
                    viewModelIsPermissionGrantedGet = viewModelIsPermissionGranted.get();
                }
        }
        long loadingFlags = dirtyFlags & 0xccL;
        // read viewModel.isLoading.get() && viewModel.isPermissionGranted.get()
        boolean progressVisible = loadingFlags != 0 ? viewModelIsLoadingGet ? viewModelIsPermissionGrantedGet : false : false;
        if (loadingFlags != 0) {
                ViewBindingAdapters.setVisible(this.progressBar, progressVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                // Mask 0xc4 carries the permission bit, so the divider, search text, message and
                // icon all follow isPermissionGranted.
                ViewBindingAdapters.setVisible(this.dividerView, viewModelIsPermissionGrantedGet);
                ViewBindingAdapters.setVisible(this.searchTextView, viewModelIsPermissionGrantedGet);
                ViewBindingAdapters.setVisible(this.messageTextView, viewModelIsPermissionGrantedGet);
                ViewBindingAdapters.setVisible(this.iconImageView, viewModelIsPermissionGrantedGet);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            TextView highlightsView = this.highlightsTextView;
            // The highlights come from a string array resource and are applied only on a full
            // refresh.
            OldBaseTextBindingMethods.setHighlights(highlightsView, highlightsView.getResources().getStringArray(com.homeautomation.signature.R.array.ui8_m_set_house_mode_highlights));
            // The null leaves no plain checked-change listener; switchListener is the inverse
            // listener that feeds the view model.
            CompoundButtonBindingAdapter.setListeners(this.searchSwitch, null, switchListener);

            this.nextButton.setOnClickListener(this.nextClickListener);
            this.backButton.setOnClickListener(this.backClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                // The highlights text and the search switch both follow isGeofenceEnabled.
                ViewBindingAdapters.setVisible(this.highlightsTextView, viewModelIsGeofenceEnabledGet);
                ViewBindingAdapters.setVisible(this.searchSwitch, viewModelIsGeofenceEnabledGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
                // The checked state follows isSearchEnabled, which the switch listener also
                // writes.
                CompoundButtonBindingAdapter.setChecked(this.searchSwitch, viewModelIsSearchEnabledGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                TextViewBindingAdapter.setText(this.searchTextView, viewModelSearchTextGet);
        }
    }
    @Override
    public final void onItemClicked(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenter_boolean6 = false;

        // Each case reads mPresenter at click time; with no presenter set the click does nothing,
        // and unknown source ids are ignored.
        switch(sourceId) {
            case 2: {
                com.prilenia.ui8.register.account.location.setup.SetupLocationActions presenter = mPresenter;
                presenter_boolean6 = (presenter) != (null);
                if (presenter_boolean6) {

                    presenter.finishSetup();
                }
                break;
            }
            case 1: {
                com.prilenia.ui8.register.account.location.setup.SetupLocationActions presenter = mPresenter;
                presenter_boolean6 = (presenter) != (null);
                if (presenter_boolean6) {

                    presenter.saveLocation();
                }
                break;
            }
        }
    }
    /**
     * The all-ones start value is replaced by invalidateAll in the constructor, since field
     * initializers run once super returns and before the rest of the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
