/*
 * Fills one row of the voice-assistant picker from an AddVoiceAssistantItemViewModel. The item is
 * not observed (there are zero slots), so the row only changes when setViewModel or invalidateAll
 * marks it dirty. executeBindings then sets the image, the name and the row's click listener in
 * one step.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.voiceassistants.addvoiceassistant.AddVoiceAssistantItemViewModel;

/**
 * Binds add_voice_assistant_list_item.xml, one assistant the user may add: assistantIcon its image,
 * the text its name, and a tap on the row hands the assistant's uuid to the item's listener.
 */
public class AddVoiceAssistantBinding2Impl extends AddVoiceAssistantBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // assistantIcon has no binding tag, so it is found by its id and placed at index 2 of the
        // mapped array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.assistantIcon, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * flag 0x1L: viewModel, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddVoiceAssistantBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries are mapped: indexes 0 and 1 from tags, and 2 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddVoiceAssistantBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange is never given anything to handle.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // 23: the row's item, as AddVoiceAssistantItemBinder sets it.
        if (BR.viewModel == variableId) {
            setViewModel((AddVoiceAssistantItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable AddVoiceAssistantItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddVoiceAssistantItemViewModel viewModel = this.viewModel;
        // 0x3 means any change refreshes all three bindings together. With a null item, the image
        // and text are cleared and the listener is removed.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setImageResource(assistantIcon, viewModel == null ? null : viewModel.getImageResource());
            TextViewBindingAdapter.setText(mboundView1, viewModel == null ? null : viewModel.getName());
            // A row whose listener is null when bound gets no click handler. The lambda calls
            // getListener again at tap time and passes the item's uuid.
            mboundView0.setOnClickListener(viewModel == null || viewModel.getListener() == null ? null
                    : view -> viewModel.getListener().onReceived(viewModel.getUuid()));
        }
    }
}
