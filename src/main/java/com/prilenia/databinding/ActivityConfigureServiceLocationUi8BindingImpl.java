/*
 * Keeps an eleven-field location form, two error messages and a loading flag in step with the
 * layout's inputs, error layouts and submit button, in both directions. Each observable the layout
 * reads holds one of fourteen local-field slots. When one changes, onFieldChange sets its dirty
 * bit, and executeBindings refreshes only the views whose bits are set. Typed text flows back
 * through an InverseBindingListener into the matching ObservableField, and formField maps an
 * input's index to that field in both directions. Setting formData or presenter, or invalidating,
 * sets broad bits that refresh every view depending on them.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.configure.location.LocationFormObservables;
import com.prilenia.ui8.services.configure.location.ServiceLocationContract;

/**
 * Binds activity_configure_service_location_ui8.xml: it holds formData, presenter for the layout.
 */
public class ActivityConfigureServiceLocationUi8BindingImpl extends ActivityConfigureServiceLocationUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Mapping the ids of stateLayout and toolbar to indices 1 and 2 lets the base class hold
        // them as public fields; the other bound views are found by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stateLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final EditText mboundView5;
    @NonNull
    private final EditText mboundView6;
    @NonNull
    private final EditText mboundView7;
    @NonNull
    private final EditText mboundView8;
    @NonNull
    private final EditText mboundView9;
    @NonNull
    private final EditText mboundView10;
    @NonNull
    private final EditText mboundView11;
    @NonNull
    private final EditText mboundView12;
    @NonNull
    private final EditText mboundView13;
    @NonNull
    private final TextInputLayout mboundView15;
    @NonNull
    private final Button mboundView16;
    @NonNull
    private final Button mboundView17;
    /** The inputs, in the order of their local fields (0-10), and what each writes back to. */
    private final EditText[] inputs;
    /**
     * Holds one listener per input, indexed like inputs and formField. They are built in the
     * constructor because each must capture its own index.
     */
    private final InverseBindingListener[] inputCallbacks = new InverseBindingListener[11];

    /**
     * flag 0x1L: formData, flag 0x2L: presenter, flag 0x4L: invalidate all, flags 0x8L-0x2000L: the form's eleven
     * text fields, flag 0x4000L: zipCode.errorObservable, flag 0x8000L: state.errorObservable, flag 0x10000L: loading (the
     * screen's setSubmitEnabled sets it: it enables the submit button).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityConfigureServiceLocationUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 sizes the bindings array for the layout's bound views, indices 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityConfigureServiceLocationUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are fourteen local fields: slots 0-10 for the text fields, 11 and 12 for the
        // zipCode and state error observables, and 13 for loading.
        super(bindingComponent, root, 14, (TextInputLayout) bindings[1], (Toolbar) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (EditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (EditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (EditText) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (EditText) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (EditText) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (TextInputLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (Button) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (Button) bindings[17];
        this.mboundView17.setTag(null);
        // This order must match the field order in formField, because index i pairs input i with
        // field i both when text is shown and when it is written back. For example, inputs[2]
        // (mboundView5) pairs with zipCode.valueObservable.
        this.inputs = new EditText[]{mboundView3, mboundView4, mboundView5, mboundView6, mboundView7, mboundView8, mboundView9, mboundView10, mboundView11, mboundView12, mboundView13};
        for (int i = 0; i < inputs.length; i++) {
            // The loop index is copied into a final local so each lambda captures its own
            // position, which Java requires of captured variables.
            final int field = i;
            inputCallbacks[i] = () -> {
                // What is typed goes to the form's field, which the screen hands on to the presenter.
                ObservableField<String> value = formField(mFormData, field);
                // formField returns null while no formData is set, so typing before setFormData
                // stores nothing.
                if (value != null) {
                    value.set(TextViewBindingAdapter.getTextString(inputs[field]));
                }
            };
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the all-ones start value with 0x4 alone. 0x4 is part of every refresh
            // mask (0x5, 0x4005, 0x8005, 0x10005) and is the only trigger for attaching text
            // watchers, so one invalidate refreshes everything.
            mDirtyFlags = 0x4L;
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
        if (BR.formData == variableId) {
            setFormData((LocationFormObservables) variable);
            return true;
        }
        if (BR.presenter == variableId) {
            setPresenter((ServiceLocationContract) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFormData(@Nullable LocationFormObservables formData) {
        this.mFormData = formData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.formData);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable ServiceLocationContract presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets bit 0x8 << slot: slot 0 gives 0x8 and slot 10 gives 0x2000, while slots
        // 11-13 give 0x4000, 0x8000 and 0x10000. fieldId is not checked, so any change reported by
        // an observable counts.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 4:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            case 5:
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            case 6:
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            case 7:
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            case 8:
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            case 9:
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            case 10:
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            case 11:
                synchronized (this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            case 12:
                synchronized (this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            case 13:
                synchronized (this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
        }
        // An unknown slot returns false, telling the base class the change was not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a change that arrives during
            // binding sets a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        final LocationFormObservables formData = mFormData;
        final ServiceLocationContract presenter = mPresenter;
        for (int i = 0; i < inputs.length; i++) {
            // For input 2 the mask is 0x5 | 0x20 = 0x25, so a new formData, invalidate all or a
            // change to the zip code value refreshes it, and a change to any other field does not.
            if ((dirtyFlags & (0x5L | (0x8L << i))) != 0) {
                ObservableField<String> value = formField(formData, i);
                // Registering slot i with the current field moves observation to a new formData's
                // field. With null, the slot stops observing.
                updateRegistration(i, value);
                TextViewBindingAdapter.setText(inputs[i], value != null ? value.get() : null);
            }
            // Watchers are attached only on invalidate all, which the constructor performs, so
            // they survive later formData changes. The callbacks read mFormData only when they
            // fire.
            if ((dirtyFlags & 0x4L) != 0) {
                TextViewBindingAdapter.setTextWatcher(inputs[i], null, null, null, inputCallbacks[i]);
            }
        }
        // 0x4005 means formData, invalidate all or the zip code error changed; the message is
        // shown as mboundView15's error.
        if ((dirtyFlags & 0x4005L) != 0) {
            ObservableField<String> zipCodeError = formData != null ? formData.zipCode.errorObservable : null;
            updateRegistration(11, zipCodeError);
            ViewBindingAdapters.setError(mboundView15, zipCodeError != null ? zipCodeError.get() : null);
        }
        if ((dirtyFlags & 0x8005L) != 0) {
            ObservableField<String> stateError = formData != null ? formData.state.errorObservable : null;
            updateRegistration(12, stateError);
            // Uses the same rule for the state error with bit 0x8000, shown on stateLayout from
            // the base class.
            ViewBindingAdapters.setError(stateLayout, stateError != null ? stateError.get() : null);
        }
        if ((dirtyFlags & 0x10005L) != 0) {
            ObservableBoolean loading = formData != null ? formData.loading : null;
            updateRegistration(13, loading);
            // mboundView17 is enabled only while loading holds true, and it stays disabled with no
            // formData.
            ViewBindingAdapters.setEnabled(mboundView17, loading != null && loading.get());
        }
        // 0x6 means presenter or invalidate all, so formData changes never touch the listeners. A
        // null presenter clears both listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            mboundView16.setOnClickListener(presenter == null ? null : view -> presenter.onCrossStreetHelp());
            mboundView17.setOnClickListener(presenter == null ? null : view -> presenter.onSubmit());
        }
    }

    /** The form's text fields in the order of the inputs. */
    private static ObservableField<String> formField(LocationFormObservables formData, int index) {
        // With no formData every index yields null, which both callers treat as no field.
        if (formData == null) {
            return null;
        }
        // A fresh array is built on each call, and index must be 0-10. zipCode and state
        // contribute their valueObservable, the same objects whose errorObservable fill slots 11
        // and 12.
        @SuppressWarnings("unchecked")
        ObservableField<String>[] fields = new ObservableField[]{formData.firstName, formData.lastName, formData.zipCode.valueObservable, formData.timezone, formData.address, formData.address2, formData.city, formData.state.valueObservable, formData.county, formData.crossStreet, formData.specialInstructions};
        return fields[index];
    }
}
