/*
 * Binds the Wi-Fi connection-done screen to a ConnectionDoneViewModel. setViewModel raises bit
 * 0x20. The model's image id and instructions fields and its controller name and id LiveData are
 * registered at slots 0 to 3, and through onFieldChange they raise bits 0x1 to 0x8.
 * executeBindings gives each of the four views its own mask, made of the source's bit plus 0x20
 * and 0x40, so a change to one source rewrites only its view. The done button's listener is set
 * once on a full rebind and reads the current view model at tap time.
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
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done.ConnectionDoneViewModel;

/**
 * Binds fragment_atom_wifi_connection_done.xml to WifiConnectionDoneBinding.
 */
public class WifiConnectionDoneBindingImpl extends WifiConnectionDoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconLeftGuideline, 1);
        sViewsWithIds.put(R.id.iconRightGuideline, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.doneButton, 4);
        sViewsWithIds.put(R.id.iconTopGuideline, 5);
        sViewsWithIds.put(R.id.iconBottomGuideline, 6);
        sViewsWithIds.put(R.id.titleText, 7);
        sViewsWithIds.put(R.id.messageText, 8);
        sViewsWithIds.put(R.id.hintText, 9);
        // Slot 0 is the root; slots 1 to 10 go to the base constructor in this order.
        sViewsWithIds.put(R.id.footerText, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /** The done button: ConnectionDoneViewModel.onNextClicked, which joins the hub. */
    private final View.OnClickListener mCallbackDone = view -> {
        ConnectionDoneViewModel model = this.viewModel;
        if (model != null) {
            model.onNextClicked();
        }
    };

    /**
     * flag 0x1L: viewModel.imageResId, 0x2L: viewModel.instructions, 0x4L: viewModel.controllerNameLiveData,
     * 0x8L: viewModel.controllerIdLiveData, 0x20L: viewModel, 0x40L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WifiConnectionDoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private WifiConnectionDoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching slots 0 to 3 in executeBindings.
        super(bindingComponent, root, 4, (Guideline) bindings[1], (Guideline) bindings[2], (ImageView) bindings[3], (Button) bindings[4], (Guideline) bindings[5], (Guideline) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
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
            setViewModel((ConnectionDoneViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ConnectionDoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0, the whole-object change, counts, and only for slots 0 to 3. The shift
        // maps slot n to bit 1 << n, so slot 2 becomes 0x4.
        if (fieldId != 0 || localFieldId > 3) {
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
            mDirtyFlags = 0;
        }
        ConnectionDoneViewModel model = this.viewModel;
        // 0x61 is the image, model or full-rebind bit. Example: when the controller name LiveData
        // emits, slot 2 sets 0x4, which only the 0x64 test below matches, so only titleText is
        // rewritten.
        if ((dirtyFlags & 0x61L) != 0) {
            ObservableField<Integer> imageResId = model == null ? null : model.getImageResId();
            updateRegistration(0, imageResId);
            // The image id is passed boxed; it is null when there is no field or no model.
            ViewBindingAdapters.setImageResource(icon, imageResId == null ? null : imageResId.get());
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ObservableField<String> instructions = model == null ? null : model.getInstructions();
            updateRegistration(1, instructions);
            TextViewBindingAdapter.setText(messageText, instructions == null ? null : instructions.get());
        }
        if ((dirtyFlags & 0x64L) != 0) {
            LiveData<CharSequence> controllerName = model == null ? null : model.getControllerNameLiveData();
            // LiveData registrations observe through the lifecycle owner given to
            // setLifecycleOwner. Without an owner, values are read at bind time, but later
            // emissions do not trigger a rebind.
            updateLiveDataRegistration(2, controllerName);
            TextViewBindingAdapter.setText(titleText, controllerName == null ? null : controllerName.getValue());
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LiveData<CharSequence> controllerId = model == null ? null : model.getControllerIdLiveData();
            updateLiveDataRegistration(3, controllerId);
            TextViewBindingAdapter.setText(hintText, controllerId == null ? null : controllerId.getValue());
        }
        // Only a full rebind sets the listener; replacing the view model needs no new listener,
        // because mCallbackDone looks the model up on each tap.
        if ((dirtyFlags & 0x40L) != 0) {
            doneButton.setOnClickListener(mCallbackDone);
        }
    }
}
