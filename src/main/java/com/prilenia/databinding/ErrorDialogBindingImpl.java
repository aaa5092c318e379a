/*
 * Keeps a dialog's title, message and two button labels in step with a DialogViewModel whose texts
 * are ObservableFields. setViewModel marks everything dirty. executeBindings then reads each
 * field, registers it in its own observable slot and copies its value into a view. Afterwards
 * onFieldChange marks only the slot whose field changed, so the next pass refreshes just that
 * view. Button taps are forwarded as method references to the model's onPositiveClick and
 * onNeutralClick.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.progressdialog.DialogViewModel;

/**
 * Binds confirmation_dialog_fragment.xml to ErrorDialogBinding: the title and message show the
 * view model's title and message, the primary button its positive label and the secondary button
 * its neutral label; their taps go to onPositiveClick and onNeutralClick.
 */
public class ErrorDialogBindingImpl extends ErrorDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices into the bindings array: 1 icon, 2 message, 3 primary button, 4 secondary
        // button, 5 title.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.messageText, 2);
        sViewsWithIds.put(R.id.primaryButton, 3);
        sViewsWithIds.put(R.id.secondaryButton, 4);
        sViewsWithIds.put(R.id.titleText, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: title, 0x2L: message, 0x4L: positiveLabel, 0x8L: neutralLabel, flag 0x10L:
     * viewModel, flag 0x20L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ErrorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the root layout and 1 to 5 are the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ErrorDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots: 0 title, 1 message, 2 positiveLabel, 3 neutralLabel.
        super(bindingComponent, root, 4, (ImageView) bindings[1], (TextView) bindings[2], (Button) bindings[3],
                (Button) bindings[4], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit set, which every block's mask includes, so the first
        // executeBindings runs all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        if (BR.viewModel == variableId) {
            setViewModel((DialogViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * A new model sets 0x10, which every block's mask includes. All four fields are then re-read,
     * and each slot's registration moves to the new model's fields.
     */
    public void setViewModel(@Nullable DialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notices (field id 0) on slots 0 to 3 count. Anything else returns
        // false and leaves the flags unchanged.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x1, slot 1 0x2, slot 2 0x4, slot 3 0x8.
            mDirtyFlags |= 0x1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogViewModel viewModel = this.viewModel;
        // Each mask joins one field bit with 0x10 and 0x20. For example, a message change sets
        // 0x2, which matches only 0x32, so only the message text is rebound.
        if ((dirtyFlags & 0x31L) != 0) {
            ObservableField<String> title = viewModel != null ? viewModel.getTitle() : null;
            // Registering slot 0 with the current field, or with null, replaces the earlier
            // registration. Notices from an old model's title then stop reaching onFieldChange.
            updateRegistration(0, title);
            titleText.setText(title != null ? title.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ObservableField<String> message = viewModel != null ? viewModel.getMessage() : null;
            updateRegistration(1, message);
            messageText.setText(message != null ? message.get() : null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ObservableField<String> positiveLabel = viewModel != null ? viewModel.getPositiveLabel() : null;
            updateRegistration(2, positiveLabel);
            primaryButton.setText(positiveLabel != null ? positiveLabel.get() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ObservableField<String> neutralLabel = viewModel != null ? viewModel.getNeutralLabel() : null;
            updateRegistration(3, neutralLabel);
            secondaryButton.setText(neutralLabel != null ? neutralLabel.get() : null);
        }
        // The listeners depend only on the model object, so they change only when the model is set
        // or everything is invalidated.
        if ((dirtyFlags & 0x30L) != 0) {
            primaryButton.setOnClickListener(viewModel == null ? null : viewModel::onPositiveClick);
            secondaryButton.setOnClickListener(viewModel == null ? null : viewModel::onNeutralClick);
        }
    }
}
