/*
 * Keeps the views of the template-7 add-device step in step with a Template7ViewModel (state) and
 * a DeviceReloadable (model). Setters and observable callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the lock, then redoes
 * only the view groups whose mask hits a set bit. Each of the state's eight observables has its
 * own listener slot, 0 to 7. A change to one of them refreshes just its views, while a new state
 * or an invalidate-all refreshes them all.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.adddevice.wizard.steps.template7.DeviceReloadable;
import com.prilenia.ui8.adddevice.wizard.steps.template7.Template7ViewModel;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds item_add_device_step_template7.xml to Template7Binding: the camera step's texts (title,
 * description, styled text), its progress while loading and the countdown (imageUrl, which the
 * fragment fills with the counter), all inside the content shown while contentVisible; the found
 * camera's snapshot (iconView) and its next button (model.reloadDevices) while imageVisible; the
 * step's buttons (buttons through buttonAdapter) in the recycler view.
 */
public class Template7BindingImpl extends Template7Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the recycler view and the icon view have ids that the base class exposes. Their
        // indexes, 1 and 2 in the bindings array, are the ones the constructor casts for the
        // superclass; the other bound views fill indexes 0 and 3 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.iconView, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ProgressBar mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final Button mboundView9;

    /**
     * flags 0x1L..0x80L: state's titleText, descriptionText, styledText, loading, imageUrl,
     * contentVisible, imageVisible, buttons (local field ids 0..7); flag 0x100L: state,
     * flag 0x200L: model, flag 0x400L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public Template7BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of bound views: the root at index 0 plus indexes 1 to 9. mapBindings
        // fills the array that the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private Template7BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 reserves the listener slots 0 to 7, one per state observable, which executeBindings
        // registers with updateRegistration.
        super(bindingComponent, root, 8, (RecyclerView) bindings[1], (ImageView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Leaves only the invalidate-all bit 0x400 set. Every mask in executeBindings includes
        // that bit, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are assigned, not ORed, so earlier bits are dropped. Nothing is lost,
            // because 0x400 makes every block in executeBindings run.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones start value that holds before
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type throws ClassCastException at the cast.
        if (BR.state == variableId) {
            setState((Template7ViewModel) variable);
            return true;
        }
        if (BR.model == variableId) {
            setModel((DeviceReloadable) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setState(@Nullable Template7ViewModel state) {
        this.template7State = state;
        synchronized (this) {
            // Bit 0x100 is in the masks of all eight state blocks. A new state, or null, therefore
            // rebinds every state-driven view and moves each slot's listener to the new
            // observable.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable DeviceReloadable model) {
        this.template7Model = model;
        synchronized (this) {
            // Bit 0x200 appears only in mask 0x600, so a new model just replaces the next button's
            // click listener.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any whole-observable change sets the bit of its slot. For example, slot 3 (loading) sets
        // 1L << 3 = 0x8, which only mask 0x508 matches. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen in one locked step. A change that arrives during the
            // pass sets fresh bits and is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works on one pair even if a setter runs
        // meanwhile.
        Template7ViewModel state = this.template7State;
        DeviceReloadable model = this.template7Model;
        if ((dirtyFlags & 0x501L) != 0) {
            ObservableField<String> titleText = state != null ? state.titleText : null;
            // Moves slot 0's listener to the current title field, or drops it when the field is
            // null, so later title changes reach onFieldChange.
            updateRegistration(0, titleText);
            TextViewBindingAdapter.setText(mboundView4, titleText != null ? titleText.get() : null);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            ObservableField<String> descriptionText = state != null ? state.descriptionText : null;
            updateRegistration(1, descriptionText);
            TextViewBindingAdapter.setText(mboundView5, descriptionText != null ? descriptionText.get() : null);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            ObservableField<Spanned> styledText = state != null ? state.styledText : null;
            updateRegistration(2, styledText);
            TextViewBindingAdapter.setText(mboundView6, styledText != null ? styledText.get() : null);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            ObservableBoolean loading = state != null ? state.loading : null;
            updateRegistration(3, loading);
            // A null state or null field counts as false, so the progress bar is hidden when there
            // is no state.
            ViewBindingAdapters.setVisible(mboundView7, loading != null && loading.get());
        }
        if ((dirtyFlags & 0x510L) != 0) {
            ObservableField<String> imageUrl = state != null ? state.imageUrl : null;
            updateRegistration(4, imageUrl);
            TextViewBindingAdapter.setText(mboundView8, imageUrl != null ? imageUrl.get() : null);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            ObservableBoolean contentVisible = state != null ? state.contentVisible : null;
            updateRegistration(5, contentVisible);
            ViewBindingAdapters.setVisible(mboundView3, contentVisible != null && contentVisible.get());
        }
        if ((dirtyFlags & 0x540L) != 0) {
            ObservableBoolean imageVisible = state != null ? state.imageVisible : null;
            updateRegistration(6, imageVisible);
            boolean imageVisibleValue = imageVisible != null && imageVisible.get();
            // One value drives both the snapshot and the next button, so they always show and hide
            // together.
            ViewBindingAdapters.setVisible(iconView, imageVisibleValue);
            ViewBindingAdapters.setVisible(mboundView9, imageVisibleValue);
        }
        if ((dirtyFlags & 0x580L) != 0) {
            ObservableList buttons = state != null ? state.buttons : null;
            updateRegistration(7, buttons);
            // The adapter is set only when a state exists. With a null state the recycler view
            // keeps its previous adapter, while slot 7's listener is still dropped.
            if (state != null) {
                // buttonAdapter supplies each item's binding through toItemBinding, and buttons
                // supplies the items.
                BindingRecyclerViewAdapters.setAdapter(recyclerView, BindingCollectionAdapters.toItemBinding(state.buttonAdapter), buttons, null, null, null, null);
            }
        }
        // The found camera's next button looks the device up again and goes on to its set-up.
        if ((dirtyFlags & 0x600L) != 0) {
            // A null model removes the listener. The lambda captures the model read at this pass,
            // so a click calls reloadDevices on that model.
            mboundView9.setOnClickListener(model == null ? null : v -> model.reloadDevices());
        }
    }
}
