/*
 * Keeps the add-controller screen in step with an AddEzloControllerViewModel. The text view shows
 * the model's title LiveData, the button's enabled state follows its enabled LiveData, and a click
 * is forwarded to attachView. Setting the item or a LiveData change ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock and refreshes
 * only the views whose bits are set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.learningmode.addezlocontroller.AddEzloControllerViewModel;

/**
 * Binds activity_add_ezlo_controller.xml: it holds ezloItem for the layout: its title, and the button
 * (AddEzloControllerViewModel.attachView, which ends the step) with its enabled state.
 */
public class EzloControllerBindingImpl extends EzloControllerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id map, mapBindings finds the three views by their
        // binding tags: root at index 0, text at 1, button at 2.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView2;

    /**
     * Reads mEzloItem at click time, so a later setEzloItem takes effect without a new listener,
     * and a click before any item is set does nothing.
     */
    private final View.OnClickListener mCallbackSubmit = view -> {
        AddEzloControllerViewModel ezloItem = mEzloItem;
        if (ezloItem != null) {
            ezloItem.attachView(view);
        }
    };

    /**
     * flag 0x1L: ezloItem.title, 0x2L: ezloItem.enabled, 0x4L: ezloItem, 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public EzloControllerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EzloControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: the title LiveData at local id 0 and the enabled LiveData at local id
        // 1.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with the full-rebind bit 0x8 and schedules the first
        // pass.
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
        if (BR.ezloItem == variableId) {
            setEzloItem((AddEzloControllerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEzloItem(@Nullable AddEzloControllerViewModel ezloItem) {
        this.mEzloItem = ezloItem;
        synchronized (this) {
            // Bit 0x4 lies in both masks in executeBindings, so a new item re-registers and
            // re-reads both LiveData fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.ezloItem);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (BR._all) in slots 0 and 1, the only registered slots, mark
        // the binding dirty; id 0 sets 0x1 and id 1 sets 0x2.
        if (fieldId != BR._all || localFieldId > 1) {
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
        // Taking and clearing the flags in one locked step means a change that arrives mid-pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddEzloControllerViewModel ezloItem = mEzloItem;
        // 0xd is title, item and full rebind. Example: the title emits, onFieldChange sets 0x1;
        // 0x1 & 0xd is nonzero but 0x1 & 0xe is zero, so only the text is reset.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<CharSequence> title = ezloItem == null ? null : ezloItem.getTitle();
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(mboundView1, title == null ? null : title.getValue());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Boolean> enabled = ezloItem == null ? null : ezloItem.getEnabled();
            updateLiveDataRegistration(1, enabled);
            // A missing item, missing LiveData or null value all leave the button disabled, since
            // safeUnbox turns null into false.
            ViewBindingAdapters.setEnabled(mboundView2, enabled != null && ViewDataBinding.safeUnbox(enabled.getValue()));
        }
        // Set only on a full rebind, because the listener itself looks up the current item on each
        // click.
        if ((dirtyFlags & 0x8L) != 0) {
            mboundView2.setOnClickListener(mCallbackSubmit);
        }
    }
}
