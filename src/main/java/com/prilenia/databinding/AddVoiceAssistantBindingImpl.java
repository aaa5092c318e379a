/*
 * Binds the add-voice-assistant screen to an AddVoiceAssistantListBindings and an
 * AddVoiceAssistantPresenter. Both are set through setVariable or their setters, which mark a bit
 * and request a rebind; nothing is observed, as there are zero slots. executeBindings installs the
 * list's item binding, items and adapter on the assistant RecyclerView.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.voiceassistants.addvoiceassistant.AddVoiceAssistantListBindings;
import com.prilenia.ui8.voiceassistants.addvoiceassistant.AddVoiceAssistantPresenter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds add_voice_assistant_activity.xml to AddVoiceAssistantBinding: it holds voiceAssistantViewModel, clickHandler.
 */
public class AddVoiceAssistantBindingImpl extends AddVoiceAssistantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The RecyclerView has no binding tag, so it is found by id and mapped to index 1, which
        // is passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.assistantList, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;

    @Nullable
    private AddVoiceAssistantListBindings mVoiceAssistantViewModel;

    /**
     * flag 0x1L: voiceAssistantViewModel, flag 0x2L: clickHandler, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddVoiceAssistantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two entries are mapped: the root LinearLayout by its tag, and the list by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private AddVoiceAssistantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of the list mask 0x5, so this rebinds the adapter when a list model is
            // present.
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
        if (BR.voiceAssistantViewModel == variableId) {
            setVoiceAssistantViewModel((AddVoiceAssistantListBindings) variable);
            return true;
        }
        if (BR.clickHandler == variableId) {
            setClickHandler((AddVoiceAssistantPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVoiceAssistantViewModel(@Nullable AddVoiceAssistantListBindings voiceAssistantViewModel) {
        this.mVoiceAssistantViewModel = voiceAssistantViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.voiceAssistantViewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable AddVoiceAssistantPresenter clickHandler) {
        // This only stores the handler and marks 0x2; executeBindings checks only masks without
        // 0x2, so setting the handler alone changes no view.
        this.mClickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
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
        AddVoiceAssistantListBindings voiceAssistantViewModel = mVoiceAssistantViewModel;
        // With a null list model the block is skipped, so the RecyclerView keeps whatever adapter
        // it already had; setting a new list model (0x1) rebinds it.
        if ((dirtyFlags & 0x5L) != 0 && voiceAssistantViewModel != null) {
            // The systems' rows: each row hands its choice to the item's own listener (the presenter).
            BindingRecyclerViewAdapters.setAdapter(assistantList, voiceAssistantViewModel.getItemBinding(),
                    voiceAssistantViewModel.getItems(), voiceAssistantViewModel.getAdapter(), null, null, null);
        }
    }
}
