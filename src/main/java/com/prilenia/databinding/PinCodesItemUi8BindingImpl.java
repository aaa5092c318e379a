/*
 * Keeps one pin code row in step with a PinCodeViewModel. The name text follows the model's
 * observable name field, watched in slot 0. The row's click and long press and the edit button's
 * click call the model's listener with its pinCode. Setters and field-change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears them, refreshing the text on
 * a name or model change and the listeners only on a model change.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.prilenia.ui8.devices.pinCodes.PinCodeViewModel;

/**
 * Binds pin_codes_item_ui8.xml: the pin code's name; a tap on the row, a long press and a tap on
 * the edit button go to the row's listener (onReceived, onPinCodeLongClick, onPinCodeSelected).
 */
public class PinCodesItemUi8BindingImpl extends PinCodesItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots: 0 root, 1 nameText, 2 editButton; mapBindings is asked for 3.
        sViewsWithIds.put(R.id.nameText, 1);
        sViewsWithIds.put(R.id.editButton, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.name, flag 0x2L: viewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinCodesItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PinCodesItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the name in slot 0. editButton from slot 2 is passed
        // before nameText from slot 1 to match the base constructor.
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, so this bit redoes the name and all three listeners.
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
        if (BR.viewModel == variableId) {
            setViewModel((PinCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PinCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // Only slot 0 exists, and only whole-object changes mark it; anything else returns false.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinCodeViewModel viewModel = mViewModel;
        // 0x7 is name, model or full rebind, while 0x6 below omits the name. A name change alone
        // (0x1) therefore resets the text and leaves the listeners as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> name = viewModel == null ? null : viewModel.name;
            updateRegistration(0, name);
            nameText.setText(name == null ? null : name.get());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null model removes all three listeners. Each lambda reads listener and pinCode
            // from the model when it fires.
            mboundView0.setOnClickListener(viewModel == null ? null : view -> viewModel.listener.onReceived(viewModel.pinCode));
            mboundView0.setOnLongClickListener(viewModel == null ? null : view -> viewModel.listener.onPinCodeLongClick(viewModel.pinCode));
            editButton.setOnClickListener(viewModel == null ? null : view -> viewModel.listener.onPinCodeSelected(viewModel.pinCode));
        }
    }
}
