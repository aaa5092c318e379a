/*
 * Binds a template-3 add-device step. The state's headline text, color and visibility drive the
 * TextView, and its items and buttons lists feed two RecyclerViews through the state's adapters.
 * Five observables are registered in slots 0 to 4, and their changes set bits 0x1 to 0x10;
 * setModel, setState and invalidateAll set 0x20, 0x40 and 0x80. executeBindings splits the work
 * into three masked blocks, so a change to one list rebinds only its RecyclerView.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wizard.steps.template3.Template3Contract;
import com.prilenia.ui8.adddevice.wizard.steps.template3.Template3ViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds item_add_device_step_template3.xml: it holds model for the layout.
 */
public class Template3BindingImpl extends Template3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    /** The headline the presenter's hints set (state.headlineText, headlineColor, headlineVisible). */
    @NonNull
    private final TextView mboundView1;
    /** The step's items, the detected device's name and room among them. */
    @NonNull
    private final RecyclerView mboundView2;
    /** The step's buttons. */
    @NonNull
    private final RecyclerView mboundView3;

    /**
     * flag 0x1L: state.headlineText, 0x2L: state.headlineColor, 0x4L: state.headlineVisible,
     * 0x8L: state.items, 0x10L: state.buttons, 0x20L: model, 0x40L: state, 0x80L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Template3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three bound views, since no view has an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private Template3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields, matching slots 0 to 4 used in executeBindings.
        super(bindingComponent, root, 5);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.model == variableId) {
            setModel((Template3Contract) variable);
            return true;
        }
        if (BR.state == variableId) {
            setState((Template3ViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable Template3Contract model) {
        this.mModel = model;
        synchronized (this) {
            // None of the masks in executeBindings tests 0x20, so a new model notifies BR.model
            // and schedules a pass that writes no view.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable Template3ViewModel state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and its flag is 1 << slot.
        if (localFieldId < 0 || localFieldId > 4) {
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
        // The model (the step's presenter) reaches the items through the state: its items and
        // buttons carry it as their listener.
        Template3ViewModel state = mState;
        // 0xc7 is the full rebind 0x80, the state 0x40 and the three headline bits; for example, a
        // color change sets 0x2 and reruns this block but neither list block.
        if ((dirtyFlags & 0xc7L) != 0) {
            ObservableField<String> headlineText = state == null ? null : state.headlineText;
            ObservableField<Integer> headlineColor = state == null ? null : state.headlineColor;
            ObservableField<Boolean> headlineVisible = state == null ? null : state.headlineVisible;
            updateRegistration(0, headlineText);
            updateRegistration(1, headlineColor);
            updateRegistration(2, headlineVisible);
            mboundView1.setText(headlineText == null ? null : headlineText.get());
            // A null color leaves the TextView's current color in place instead of resetting it.
            if (headlineColor != null && headlineColor.get() != null) {
                mboundView1.setTextColor(headlineColor.get());
            }
            // Shown only when the field holds TRUE; a null state, field or value hides it as GONE,
            // which frees its space.
            mboundView1.setVisibility(headlineVisible != null && Boolean.TRUE.equals(headlineVisible.get()) ? View.VISIBLE : View.GONE);
        }
        // 0xc8 adds only the items bit 0x8 to the state and full-rebind bits.
        if ((dirtyFlags & 0xc8L) != 0) {
            ObservableList items = state == null ? null : state.items;
            // Registering slot 3 on the list makes its add, remove and change notices set 0x8.
            updateRegistration(3, items);
            // With a null state the observation is dropped, but the RecyclerView keeps its
            // previous adapter and items.
            if (state != null) {
                // Wraps state.itemAdapter in an item binding; the four null arguments leave the
                // library to choose its defaults.
                BindingRecyclerViewAdapters.setAdapter(mboundView2, BindingCollectionAdapters.toItemBinding(state.itemAdapter), items, null, null, null, null);
            }
        }
        // 0xd0 pairs the buttons bit 0x10 with the state and full-rebind bits, so changes to the
        // items leave this list alone.
        if ((dirtyFlags & 0xd0L) != 0) {
            ObservableList buttons = state == null ? null : state.buttons;
            updateRegistration(4, buttons);
            if (state != null) {
                BindingRecyclerViewAdapters.setAdapter(mboundView3, BindingCollectionAdapters.toItemBinding(state.buttonAdapter), buttons, null, null, null, null);
            }
        }
    }
}
