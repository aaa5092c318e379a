/*
 * Binds a nine-view layout, a scroll view holding two panels, to a SelectDeviceViewModel's
 * firstStep and secondStep fields, each an ObservableField of StepViewModel whose subtitle, text
 * and button fields are observed too. Setters and field-change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the values the bits touch, re-registers observers for them and writes only
 * the affected views. The two buttons route clicks through ClickBinding ids 1 and 2 into
 * onItemClicked, which forwards them to the listener.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.ResultListener;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.selectdevice.SelectDeviceViewModel;
import com.prilenia.ui8.adddevice.selectdevice.SelectDeviceViewModel.StepViewModel;

/**
 * Implements ClickBinding.ClickCallback so the two ClickBinding listeners created in the
 * constructor can call back into onItemClicked with their source id.
 */
public class AddDeviceItemBinding3 extends ViewBindingBase implements ClickBinding.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Attached to mboundView4 (first panel button) with source id 1; built once and reused on
     * every rebind.
     */
    private final View.OnClickListener firstClickListener;
    private final ScrollView hScrollView;
    private final Button mboundView4;
    private final LinearLayout mboundView5;
    private final Button mboundView8;
    private final TextView mboundView7;
    private final LinearLayout mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView6;
    // Bits 0-7: observed fields, bit 8: navigator, bit 9: view model, bit 10: full rebind
    private long mDirtyFlags = -1;
    private final View.OnClickListener secondClickListener;

    public AddDeviceItemBinding3(DataBindingComponent bindingComponent, View root) {
        // Nine views, indices 0 to 8, matching the nine casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AddDeviceItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight is the number of observable slots, localFieldId 0 to 7, used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 8);
        this.hScrollView = (ScrollView) bindings[0];
        // Clearing each view's tag once its reference is captured keeps the binding tags from
        // lingering on the views.
        this.hScrollView.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag((Object) null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag((Object) null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag((Object) null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag((Object) null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag((Object) null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag((Object) null);
        setRootTag(root);
        this.firstClickListener = new ClickBinding(this, 1);
        this.secondClickListener = new ClickBinding(this, 2);
        // Sets the full-rebind bit so the first executeBindings fills every view and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 1024 alone makes every mask in executeBindings
            // match, since each of them includes 1024.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the navigator bit that no view depends on, counts as pending.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void setListener(ResultListener navigator) {
        this.navigator = navigator;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        // Bit 256 is outside every mask in executeBindings, so a new listener changes no view;
        // onItemClicked reads the field at click time.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setViewModel(SelectDeviceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 512 is in every view mask, so a new view model re-reads and re-registers all
            // eight observables.
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 is the listener and id 23 the view model, the same ids these setters pass to
        // notifyPropertyChanged; any other id is refused with false.
        if (10 == variableId) {
            setListener((ResultListener) variable);
            return true;
        } else if (23 != variableId) {
            return false;
        } else {
            setViewModel((SelectDeviceViewModel) variable);
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeFirstItem((ObservableField) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField) object, fieldId);
            case 3:
                return onChangeValue((ObservableField) object, fieldId);
            case 4:
                return onChangeHint((ObservableField) object, fieldId);
            case 5:
                return onChangeLabel((ObservableField) object, fieldId);
            case 6:
                return onChangeError((ObservableField) object, fieldId);
            case 7:
                return onChangeSecondItem((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each handler sets the dirty bit equal to 1 shifted by its slot number. It reacts only to
     * fieldId 0, the whole-value change id, and returns false for anything else so no rebind is
     * requested.
     */
    private boolean onChangeFirstItem(ObservableField<SelectDeviceViewModel.StepViewModel> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSubtitle(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeValue(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeHint(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeLabel(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeError(ObservableField<String> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeSecondItem(ObservableField<SelectDeviceViewModel.StepViewModel> ObservableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        boolean hasNavigator = false;
        if (sourceId == 1) {
            ResultListener cb = this.navigator;
            if (cb != null) {
                hasNavigator = true;
            }
            if (hasNavigator) {
                cb.onReceived(0);
            }
        } else if (sourceId == 2) {
            ResultListener cb2 = this.navigator;
            if (cb2 != null) {
                hasNavigator = true;
            }
            if (hasNavigator) {
                cb2.onReceived(1);
            }
        }
    }

    @Override
    protected void executeBindings() {
        StepViewModel viewModelSecondStep;
        StepViewModel viewModelFirstStep;
        long dirtyFlags;
        ObservableField<StepViewModel> viewModelSecondStepField;
        ObservableField<StepViewModel> viewModelFirstStepField;
        ObservableField<String> viewModelSecondStepTitle;
        String viewModelSecondStepTitleGet = null;
        ObservableField<String> viewModelSecondStepButton;
        String viewModelSecondStepButtonGet = null;
        boolean viewModelSecondStepInfoViewVisible = false;
        ObservableField<String> viewModelSecondStepText;
        String viewModelSecondStepTextGet = null;
        String viewModelFirstStepTitleGet = null;
        boolean viewModelFirstStepInfoViewVisible = false;
        ObservableField<String> viewModelFirstStepTitle;
        ObservableField<String> viewModelFirstStepText;
        String viewModelFirstStepTextGet = null;
        ObservableField<String> viewModelFirstStepButton;
        String viewModelFirstStepButtonGet = null;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SelectDeviceViewModel viewModel = this.viewModel;
        // 1791 is every bit except 256, so a listener-only change skips all reading.
        if ((1791 & dirtyFlags) != 0) {
            // 1589 covers slots 0, 2, 4 and 5 plus 512 and 1024, everything fed by secondStep.
            if ((1589 & dirtyFlags) != 0) {
                viewModelSecondStepField = viewModel != null ? viewModel.secondStep : null;
                // Re-registering on each pass moves the observer to the current field object when
                // the view model has been replaced.
                updateRegistration(0, viewModelSecondStepField);
                if (viewModelSecondStepField != null) {
                    viewModelSecondStep = viewModelSecondStepField.get();
                } else {
                    viewModelSecondStep = null;
                }
                // 1541 is slots 0 and 2: either a new step object or a changed subtitle requires
                // the subtitle to be read again.
                if ((1541 & dirtyFlags) != 0) {
                    if (viewModelSecondStep != null) {
                        viewModelSecondStepTitle = viewModelSecondStep.subtitle;
                    } else {
                        viewModelSecondStepTitle = null;
                    }
                    updateRegistration(2, viewModelSecondStepTitle);
                    if (viewModelSecondStepTitle != null) {
                        viewModelSecondStepTitleGet = viewModelSecondStepTitle.get();
                    }
                }
                // 1553 is slots 0 and 4, the step object and its button label.
                if ((1553 & dirtyFlags) != 0) {
                    if (viewModelSecondStep != null) {
                        viewModelSecondStepButton = viewModelSecondStep.button;
                    } else {
                        viewModelSecondStepButton = null;
                    }
                    updateRegistration(4, viewModelSecondStepButton);
                    if (viewModelSecondStepButton != null) {
                        viewModelSecondStepButtonGet = viewModelSecondStepButton.get();
                    }
                }
                // The panel shows whenever secondStep holds a non-null value. A null view model
                // also gives false, hiding the panel.
                viewModelSecondStepInfoViewVisible = (1537 & dirtyFlags) != 0 && viewModelSecondStep != null;
                // 1569 is slots 0 and 5, the step object and its text.
                if ((1569 & dirtyFlags) != 0) {
                    if (viewModelSecondStep != null) {
                        viewModelSecondStepText = viewModelSecondStep.text;
                    } else {
                        viewModelSecondStepText = null;
                    }
                    updateRegistration(5, viewModelSecondStepText);
                    if (viewModelSecondStepText != null) {
                        viewModelSecondStepTextGet = viewModelSecondStepText.get();
                    }
                }
            }
            // 1738 covers slots 1, 3, 6 and 7 plus 512 and 1024, everything fed by firstStep.
            if ((1738 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelFirstStepField = viewModel.firstStep;
                } else {
                    viewModelFirstStepField = null;
                }
                updateRegistration(7, viewModelFirstStepField);
                if (viewModelFirstStepField != null) {
                    viewModelFirstStep = viewModelFirstStepField.get();
                } else {
                    viewModelFirstStep = null;
                }
                // 1666 is slots 1 and 7, the subtitle and the step object.
                if ((1666 & dirtyFlags) != 0) {
                    if (viewModelFirstStep != null) {
                        viewModelFirstStepTitle = viewModelFirstStep.subtitle;
                    } else {
                        viewModelFirstStepTitle = null;
                    }
                    updateRegistration(1, viewModelFirstStepTitle);
                    if (viewModelFirstStepTitle != null) {
                        viewModelFirstStepTitleGet = viewModelFirstStepTitle.get();
                    }
                }
                // Visibility for the first panel depends only on slot 7, the step object itself
                // (1664).
                viewModelFirstStepInfoViewVisible = (1664 & dirtyFlags) != 0 && viewModelFirstStep != null;
                // 1672 is slots 3 and 7, the text and the step object.
                if ((1672 & dirtyFlags) != 0) {
                    if (viewModelFirstStep != null) {
                        viewModelFirstStepText = viewModelFirstStep.text;
                    } else {
                        viewModelFirstStepText = null;
                    }
                    updateRegistration(3, viewModelFirstStepText);
                    if (viewModelFirstStepText != null) {
                        viewModelFirstStepTextGet = viewModelFirstStepText.get();
                    }
                }
                // 1728 is slots 6 and 7, the button label and the step object.
                if ((1728 & dirtyFlags) != 0) {
                    if (viewModelFirstStep != null) {
                        viewModelFirstStepButton = viewModelFirstStep.button;
                    } else {
                        viewModelFirstStepButton = null;
                    }
                    updateRegistration(6, viewModelFirstStepButton);
                    if (viewModelFirstStepButton != null) {
                        viewModelFirstStepButtonGet = viewModelFirstStepButton.get();
                    }
                }
            }
        }
        // Each write below uses the same mask that computed its value, so a view is touched only
        // when its source could have changed. A null string from a missing step clears the text.
        if ((1664 & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView1, viewModelFirstStepInfoViewVisible);
        }
        if ((1666 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelFirstStepTitleGet);
        }
        if ((1672 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelFirstStepTextGet);
        }
        // Only a full rebind attaches the listeners, because they never change after construction.
        if ((1024 & dirtyFlags) != 0) {
            this.mboundView4.setOnClickListener(this.firstClickListener);
            this.mboundView8.setOnClickListener(this.secondClickListener);
        }
        if ((1728 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelFirstStepButtonGet);
        }
        // The second panel's views follow, driven by the slot 0, 2, 4 and 5 masks computed above.
        if ((1537 & dirtyFlags) != 0) {
            ViewBindingAdapters.setVisible(this.mboundView5, viewModelSecondStepInfoViewVisible);
        }
        if ((1541 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, viewModelSecondStepTitleGet);
        }
        if ((1569 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelSecondStepTextGet);
        }
        if ((1553 & dirtyFlags) != 0) {
            // The second button's label comes from secondStep.button; its click is routed with
            // source id 2.
            TextViewBindingAdapter.setText(this.mboundView8, viewModelSecondStepButtonGet);
        }
    }
}
