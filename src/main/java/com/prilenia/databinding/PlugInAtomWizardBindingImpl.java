/*
 * Binds a wizard step's image, title and instructions to three observable fields of a
 * PlugInAtomViewModel, and wires the next button to it. setViewModel sets 0x8, each field change
 * sets its own bit from 0x1 to 0x4, and invalidateAll sets 0x10. executeBindings then reads again
 * only the parts whose bits are set. The click listener is one fixed lambda that looks up the view
 * model when pressed, so it is attached only on a full invalidate.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom.PlugInAtomViewModel;

/**
 * Binds fragment_add_atom.xml to PlugInAtomWizardBinding.
 */
public class PlugInAtomWizardBindingImpl extends PlugInAtomWizardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 8 must line up with the casts passed to the parent constructor; slot 0 is the
        // root.
        sViewsWithIds.put(R.id.nextButton, 1);
        sViewsWithIds.put(R.id.guideline1, 2);
        sViewsWithIds.put(R.id.guideline2, 3);
        sViewsWithIds.put(R.id.wizardImage, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.guideline3, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.descriptionText, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /** The next button: PlugInAtomViewModel.onWifiSetupClicked. */
    private final View.OnClickListener mCallbackNext = view -> {
        // Read at click time, so a replaced or null view model takes effect without attaching the
        // listener again; with no view model set, the click does nothing.
        PlugInAtomViewModel model = this.viewModel;
        if (model != null) {
            model.onWifiSetupClicked();
        }
    };

    /**
     * flag 0x1L: viewModel.imageResId, 0x2L: viewModel.title, 0x4L: viewModel.instructions, 0x8L: viewModel,
     * 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PlugInAtomWizardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PlugInAtomWizardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, in slots 0 to 2: image resource, title and instructions.
        super(bindingComponent, root, 3, (Button) bindings[1], (Guideline) bindings[2], (Guideline) bindings[3], (ImageView) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // 24: the id BaseViewModelFragment binds its view model under.
        if (24 == variableId) {
            setViewModel((PlugInAtomViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable PlugInAtomViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's own property 24 that the view model was replaced.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 and slots 0 to 2 count; anything else returns false and sets no bit.
        // Slot 1, the title, sets 1 << 1 = 0x2.
        if (fieldId != 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock lets changes during this pass queue their own
            // rebind.
            mDirtyFlags = 0;
        }
        PlugInAtomViewModel model = this.viewModel;
        ObservableField<Integer> imageResId = null;
        ObservableField<String> title = null;
        ObservableField<String> instructions = null;
        // 0x19 means the image changed, the view model was replaced or everything was invalidated.
        // The title mask 0x1a and the instructions mask 0x1c put 0x2 and 0x4 in place of 0x1.
        if ((dirtyFlags & 0x19L) != 0) {
            imageResId = model == null ? null : model.getImageResId();
            updateRegistration(0, imageResId);
            // A null model or field passes a null resource id to the adapter.
            ViewBindingAdapters.setImageResource(wizardImage, imageResId == null ? null : imageResId.get());
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            title = model == null ? null : model.getTitle();
            updateRegistration(1, title);
            TextViewBindingAdapter.setText(titleText, title == null ? null : title.get());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            instructions = model == null ? null : model.getInstructions();
            updateRegistration(2, instructions);
            TextViewBindingAdapter.setText(descriptionText, instructions == null ? null : instructions.get());
        }
        // Only 0x10 attaches the listener. A new view model does not need to attach it again,
        // because mCallbackNext reads the field when clicked.
        if ((dirtyFlags & 0x10L) != 0) {
            nextButton.setOnClickListener(mCallbackNext);
        }
    }
}
