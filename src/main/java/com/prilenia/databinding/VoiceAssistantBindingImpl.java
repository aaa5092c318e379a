/*
 * Binds one voice-assistant row of a list to a VoiceAssistantItem. setViewModel stores the item
 * and raises bit 0x4. Once the item's name and icon fields are registered at slots 0 and 1, a
 * change to either raises bit 0x1 or 0x2 through onFieldChange. Each raise schedules
 * executeBindings, which takes and clears the bits under the instance lock and rebinds only what
 * they cover: the text and icon for any bit, and the row click only for a new item or a full
 * rebind.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.voiceassistants.VoiceAssistantItem;

/**
 * Binds voice_assistant_list_item.xml, one row of the voice assistants list: title the assistant's
 * name, icon its icon, and a tap on the row hands the row's device to the item's listener.
 */
public class VoiceAssistantBindingImpl extends VoiceAssistantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings fills; slot 0 is the row root, and slots 1
        // to 3 are handed to the base constructor.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.micButton, 2);
        sViewsWithIds.put(R.id.icon, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.name, flag 0x2L: viewModel.iconResId, flag 0x4L: viewModel,
     * flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VoiceAssistantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VoiceAssistantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView) bindings[1], (ImageButton) bindings[2], (ImageView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings sets the text, icon and click even if
        // no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
            setViewModel((VoiceAssistantItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable VoiceAssistantItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its viewModel property changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (name) and slot 1 (icon) are observed; the shift turns slot 0 into bit 0x1
        // and slot 1 into 0x2.
        if (localFieldId != 0 && localFieldId != 1) {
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
        // Copying and zeroing under the lock means a change that arrives during binding sets a
        // fresh bit, which is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceAssistantItem viewModel = mViewModel;
        // 0xf covers every bit. Example: a new name sets 0x1, which passes this test but not the
        // 0xc test below, so only the text and icon are redone.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<String> name = viewModel == null ? null : viewModel.getName();
            ObservableInt iconResId = viewModel == null ? null : viewModel.getIconResId();
            // Re-registering moves each slot's listener to the current item's fields, so the
            // fields of a replaced item stop driving this row.
            updateRegistration(0, name);
            updateRegistration(1, iconResId);
            TextViewBindingAdapter.setText(title, name == null ? null : name.get());
            ViewBindingAdapters.setImageResource(icon, iconResId == null ? null : iconResId.get());
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The lambda holds the item bound in this pass, but asks it for its listener and
            // device at tap time; with no item or no listener, the row's click listener is
            // cleared.
            mboundView0.setOnClickListener(viewModel == null || viewModel.getListener() == null ? null
                    : view -> viewModel.getListener().onReceived(viewModel.getVoiDeviceItem()));
        }
    }
}
