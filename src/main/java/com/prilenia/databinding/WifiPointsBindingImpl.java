package com.prilenia.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.callbacks2.IndexedAction;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.base.views.TextInputLayoutWithError;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel;
import com.prilenia.ui8.common.mvvm.binding.binders.ValidatorBinder;
import com.prilenia.ui8.validation.Validator;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password.WifiPasswordViewModel;

/**
 * Implementation for {@link WifiPointsBinding3}
 */
public class WifiPointsBindingImpl extends WifiPointsBinding3 implements ClickBinding.ClickCallback,
        IndexedAction.IndexHandler {

    /**
     * No included layouts and no id map, so every view in the array is located through its binding
     * tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener nextClickListener;
    private final n.n.a statusListener;
    /**
     * All bits set means pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    private final CardView cardView;

    /**
     * Two-way binding for the password field. It pushes the edited text into the view model's
     * password LiveData and does nothing while the view model or that LiveData is null.
     */
    private InverseBindingListener passwordChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            /* Get the string value of the edit text */
            final String value = TextViewBindingAdapter.getTextString(passwordInput);

            // Read once into a local so a concurrent setViewModel cannot swap it between the null
            // check and the call.
            WifiPasswordViewModel viewModel = wifiPointsViewModel;
            final boolean isReady = (viewModel != null);

            if (isReady) {
                /* Retrieve the data argument from the view model */
                MutableLiveData<String> viewModelLiveData = viewModel.getPassword();
                final boolean hasField = (viewModelLiveData != null);

                if (hasField) {
                    /* Set the value through the live data object */
                    viewModelLiveData.setValue(value);
                }
            }
        }
    };

    public WifiPointsBindingImpl(final DataBindingComponent bindingComponent,
            final View view) {
        // 7 is the array size: the card root at index 0 and six tagged views at indices 1 to 6.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the setup bit. Only a full invalidation runs the one-time listener, text
            // watcher and description setup in executeBindings.
            mDirtyFlags = 0x2_0L;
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
    public boolean setVariable(final int bindingId, final Object viewModel) {

        boolean variableSet = true;

        // 24 is the variable id for the view model. The same id is used in notifyPropertyChanged
        // below.
        if (24 == bindingId) {
            setViewModel((WifiPasswordViewModel) viewModel);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(final WifiPasswordViewModel viewModel) {
        wifiPointsViewModel = viewModel;

        synchronized (this) {
            // 0x10 marks a new view model. Every group mask in executeBindings includes it, so all
            // four LiveData values are re-read and re-registered against the new object.
            mDirtyFlags |= 0x1_0L;
        }

        notifyPropertyChanged(24);

        super.requestRebind();
    }

    @Override
    public final void onItemClicked(final int position, final View source) {

        // Ids 1 and 3 come from the ClickBinding instances built in the constructor. Any other id
        // is ignored.
        switch (position) {
            case 1: {

                BaseViewModel viewModel = wifiPointsViewModel;
                final boolean isReady = (viewModel != null);

                if (isReady) {
                    // Skipped while no view model is set.
                    viewModel.onViewModelReady();
                }

                break;
            }

            case 3: {
                WifiPasswordViewModel viewModel = wifiPointsViewModel;
                final boolean isReady = (viewModel != null);

                if (isReady) {
                    viewModel.submitPassword();
                }

                break;
            }
        }
    }

    @Override
    public final void handle(final int index) {

        WifiPasswordViewModel viewModel = wifiPointsViewModel;
        final boolean isReady = (viewModel != null);

        if (isReady) {
            viewModel.submitPassword();
        }
    }

    /**
     * Executes the pending bindings
     */
    @Override
    protected void executeBindings() {
        WifiPasswordViewModel wifiPointsViewModel = this.wifiPointsViewModel;
        Validator wifiPointsViewModelPasswordValidator = null;

        String wifiPointsViewModelPasswordGetValue = null;

        Boolean wifiPointsViewModelPasswordValidGetValue = null;
        boolean viewModelPasswordValid = false;
        String wifiPointsViewModelSsidGetValue = null;

        String wifiPointsViewModelPasswordConfirmationGetValue = null;
        long dirtyFlags;

        // Flags are copied and cleared under the lock. A change that arrives during binding sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3f covers all six bits: four LiveData slots, the view model (0x10) and setup (0x20).
        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 = 0x20 | 0x10 | 0x01: a full invalidation, a new view model, or a change in
            // observed slot 0.
            if ((dirtyFlags & 0x31L) != 0) {

                LiveData<String> wifiPointsViewModelPasswordConfirmation = null;
                if (wifiPointsViewModel != null) {
                    wifiPointsViewModelPasswordConfirmation =
                            wifiPointsViewModel.getPasswordConfirmation();
                }

                /* Set the data context by observing the variable */
                updateLiveDataRegistration(0, wifiPointsViewModelPasswordConfirmation);
                if (wifiPointsViewModelPasswordConfirmation != null) {

                    wifiPointsViewModelPasswordConfirmationGetValue =
                            wifiPointsViewModelPasswordConfirmation.getValue();
                }
            }

            if ((dirtyFlags & 0x32L) != 0) {

                LiveData<String> wifiPointsViewModelPassword = null;
                if (wifiPointsViewModel != null) {
                    wifiPointsViewModelPassword = wifiPointsViewModel.getPassword();
                }

                /* Set the data context by observing the variable */
                updateLiveDataRegistration(1, wifiPointsViewModelPassword);
                if (wifiPointsViewModelPassword != null) {

                    wifiPointsViewModelPasswordGetValue = wifiPointsViewModelPassword.getValue();
                }
            }

            if ((dirtyFlags & 0x34L) != 0) {

                LiveData<Boolean> wifiPointsViewModelPasswordValid = null;
                if (wifiPointsViewModel != null) {
                    wifiPointsViewModelPasswordValid = wifiPointsViewModel.getPasswordValid();
                }

                /* Set the data context by observing the variable */
                updateLiveDataRegistration(2, wifiPointsViewModelPasswordValid);
                if (wifiPointsViewModelPasswordValid != null) {

                    wifiPointsViewModelPasswordValidGetValue =
                            wifiPointsViewModelPasswordValid.getValue();
                }
                // A null Boolean becomes false, so the next button stays disabled until a value is
                // present.
                viewModelPasswordValid = ViewDataBinding.safeUnbox(wifiPointsViewModelPasswordValidGetValue);
            }

            if ((dirtyFlags & 0x38L) != 0) {

                LiveData<String> wifiPointsViewModelSsid = null;
                if (wifiPointsViewModel != null) {
                    wifiPointsViewModelSsid = wifiPointsViewModel.getSsid();
                }

                /* Set the data context by observing the variable */
                updateLiveDataRegistration(3, wifiPointsViewModelSsid);
                if (wifiPointsViewModelSsid != null) {

                    wifiPointsViewModelSsidGetValue = wifiPointsViewModelSsid.getValue();
                }
            }

            // 0x30: the validator is not LiveData, so it is re-read only on full invalidation or
            // when the view model changes. It stays null when no view model is set.
            if ((dirtyFlags & 0x30L) != 0) {

                if (wifiPointsViewModel != null) {

                    /* Retrieve the validator from the view model */
                    wifiPointsViewModelPasswordValidator =
                            wifiPointsViewModel.getPasswordValidator();
                }
            }
        }

        // Runs only after invalidateAll, because no other path sets 0x20.
        if ((dirtyFlags & 0x20L) != 0) {

            icon.setOnClickListener(nextClickListener);
            nextButton.setOnClickListener(cancelClickListener);

            /* Set bindings */
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, this.passwordChangedListener);

            Resources resources = descriptionText.getResources();
            /* Set the highlighted description */
            String descriptionTextResourcesString =
                    resources.getString(R.string.ui7_connect_controller_provide_wireless_password_highlight);
            OldBaseTextBindingMethods.setHighlightedText(descriptionText, descriptionTextResourcesString);
        }

        if ((dirtyFlags & 0x34) != 0) {

            /* Enable the next button only for a valid password */
            ViewBindingAdapters.setEnabled(nextButton, viewModelPasswordValid);
        }

        // Refreshes the field from the password LiveData, the same value the text watcher writes.
        if ((dirtyFlags & 0x32) != 0) {

            TextViewBindingAdapter.setText(passwordInput,
                    wifiPointsViewModelPasswordGetValue);
        }

        if ((dirtyFlags & 0x31) != 0) {

            /* Set the value into the text input layout component */
            ViewBindingAdapters.setErrorText(passwordLayout,
                    wifiPointsViewModelPasswordConfirmationGetValue);
        }

        if ((dirtyFlags & 0x30) != 0) {

            /* Bind the validator to the text input layout component */
            mBindingComponent.a().bindValidators(passwordLayout, wifiPointsViewModelPasswordValidator,
                    statusListener, Boolean.TRUE, Boolean.FALSE);
        }

        if ((dirtyFlags & 0x38) != 0) {

            TextViewBindingAdapter.setText(titleText,
                    wifiPointsViewModelSsidGetValue);
        }
    }

    @Override
    protected boolean onFieldChange(final int fieldId, final Object object,
            final int mask) {

        switch (fieldId) {
            case 0: {

                return onChangeViewModelText((MutableLiveData<String>) object, mask);
            }

            case 1: {

                return onChangeViewModelHint((MutableLiveData<String>) object, mask);
            }

            case 2: {

                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, mask);
            }

            case 3: {

                return onChangeViewModelError((MutableLiveData<String>) object, mask);
            }
        }

        return false;
    }

    private WifiPointsBindingImpl(final DataBindingComponent bindingComponent,
            final View view, final Object[] views) {
        // 4 is the number of observed LiveData slots, 0 to 3, used by updateLiveDataRegistration.
        super(bindingComponent, view, 4, (ImageView) views[1],
                (Button) views[6], (TextInputEditText) views[5],
                (TextInputLayoutWithError) views[4], (TextView) views[3], (TextView) views[2]);

        /* The binding component must provide the validator binder */
        ensureBindingComponentIsNotNull(ValidatorBinder.class);

        /* Set the tag */
        icon.setTag(null);

        nextButton.setTag(null);
        passwordInput.setTag(null);
        passwordLayout.setTag(null);

        cardView = (CardView) views[0];
        cardView.setTag(null);

        titleText.setTag(null);
        descriptionText.setTag(null);

        setRootTag(view);

        // The ids given here come back as position in onItemClicked and as index in handle.
        cancelClickListener = new ClickBinding(this, 3);
        nextClickListener = new ClickBinding(this, 1);
        statusListener = new IndexedAction(this, 2);

        // Invalidate all
        invalidateAll();
    }

    /**
     * Only a change reported with id 0 marks slot 0 (bit 0x1) dirty. Other ids return false and
     * trigger no rebind.
     */
    private boolean onChangeViewModelText(final MutableLiveData<String> liveData, final int mask) {

        if (mask != 0) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        return true;
    }

    /**
     * Slot 2 sets bit 0x4; ids other than 0 are ignored.
     */
    private boolean onChangeViewModelEnabled(final MutableLiveData<Boolean> liveData,
            final int mask) {

        if (mask != 0) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }

        return true;
    }

    /**
     * Slot 1 sets bit 0x2; ids other than 0 are ignored.
     */
    private boolean onChangeViewModelHint(final MutableLiveData<String> liveData, final int mask) {

        if (mask != 0) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }

        return true;
    }

    /**
     * Slot 3 sets bit 0x8; ids other than 0 are ignored.
     */
    private boolean onChangeViewModelError(final MutableLiveData<String> liveData, final int mask) {

        if (mask != 0) {
            return false;
        }

        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }

        return true;
    }
}
