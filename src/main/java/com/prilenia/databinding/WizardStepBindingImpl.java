/*
 * Drives the wizard step screen from a WizardParentViewModel. Each of its six observables gets its
 * own observer slot and dirty bit. executeBindings runs only the blocks whose own bit, or the
 * parentStep or invalidate-all bit, is set, so a change in one observable touches one view
 * property.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.wizard.parent.WizardParentViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_device_wizard_steps.xml to WizardStepBinding: parentStep's title (titleRes), its
 * numbered step row (items through itemBinding, shown while nextEnabled), the device icon (shown
 * while spinnerVisible) and its message (errorMessage, shown while hasError).
 */
public class WizardStepBindingImpl extends WizardStepBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        // Two views carry ids. Views 3 to 5 have none and are found by mapBindings, then the
        // constructor clears their tags.
        sViewsWithIds.put(R.id.i1, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final RecyclerView mboundView4;
    @NonNull
    private final TextView mboundView5;

    /**
     * flag 0x1L: parentStep.items, 0x2L: parentStep.nextEnabled, 0x4L: parentStep.spinnerVisible,
     * 0x8L: parentStep.titleRes, 0x10L: parentStep.hasError, 0x20L: parentStep.errorMessage,
     * 0x40L: parentStep, 0x80L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WizardStepBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 counts the bound views: the root, the two id views and the three views at indexes 3 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WizardStepBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 sizes the observer slots, one for each observable registered in executeBindings.
        super(bindingComponent, root, 6, (ImageView) bindings[1], (FrameLayout) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x80 is left set, and every block's mask includes it, so the next pass rebinds
            // all six properties.
            mDirtyFlags = 0x80L;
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
        if (BR.parentStep == variableId) {
            setParentStep((WizardParentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setParentStep(@Nullable WizardParentViewModel parentStep) {
        this.parentStep = parentStep;
        synchronized (this) {
            // Every block's mask also includes 0x40, so a new parentStep re-registers and rebinds
            // every observable.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.parentStep);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0..5 are the view model's observables in the flag order above.
        if (fieldId == BR._all) {
            synchronized (this) {
                // Example: hasError sits in slot 4, so 1L << 4 gives 0x10 and only the block
                // masked with 0xd0 re-runs.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Notifications for one named property, rather than the whole object, are ignored and
        // leave the flags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets its bit again for the next pass.
            mDirtyFlags = 0;
        }
        WizardParentViewModel parentStep = this.parentStep;
        if ((dirtyFlags & 0xc1L) != 0) {
            ObservableList items = parentStep != null ? parentStep.items : null;
            // Registering null drops the observer on the previous view model's list.
            updateRegistration(0, items);
            if (parentStep != null) {
                // With no parentStep the adapter is not touched, so the list keeps what it last
                // showed.
                BindingRecyclerViewAdapters.setAdapter(mboundView4, BindingCollectionAdapters.toItemBinding(parentStep.itemBinding), items, null, null, null, null);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            ObservableBoolean nextEnabled = parentStep != null ? parentStep.nextEnabled : null;
            updateRegistration(1, nextEnabled);
            // The list is shown only while nextEnabled is true; a missing view model hides it.
            ViewBindingAdapters.setVisible(mboundView4, nextEnabled != null && nextEnabled.get());
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ObservableBoolean spinnerVisible = parentStep != null ? parentStep.spinnerVisible : null;
            updateRegistration(2, spinnerVisible);
            ViewBindingAdapters.setVisible(imageView, spinnerVisible != null && spinnerVisible.get());
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ObservableInt titleRes = parentStep != null ? parentStep.titleRes : null;
            updateRegistration(3, titleRes);
            // 0 means no title: the text is cleared instead of looking up resource 0, which would
            // throw.
            int titleResValue = titleRes != null ? titleRes.get() : 0;
            mboundView3.setText(titleResValue != 0 ? mboundView3.getResources().getString(titleResValue) : null);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ObservableBoolean hasError = parentStep != null ? parentStep.hasError : null;
            updateRegistration(4, hasError);
            ViewBindingAdapters.setVisible(mboundView5, hasError != null && hasError.get());
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ObservableField<String> errorMessage = parentStep != null ? parentStep.errorMessage : null;
            updateRegistration(5, errorMessage);
            // The message text is set apart from hasError, so it can change while it is hidden.
            TextViewBindingAdapter.setText(mboundView5, errorMessage != null ? errorMessage.get() : null);
        }
    }
}
