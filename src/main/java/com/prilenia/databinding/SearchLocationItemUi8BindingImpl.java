/*
 * Keeps a bitmask of what changed and applies only the affected parts to the search row in
 * executeBindings. setViewModel, invalidateAll and the two observable text fields set bits and
 * request a rebind. executeBindings reads and clears the mask under the object lock before
 * touching views. Each pass registers the view model's primaryText and fullText in observable
 * slots 0 and 1, and their changes then come back through onFieldChange as bits 0x1 and 0x2.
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
import com.prilenia.ui8.register.account.location.setup.view.LocationSearchItem;

/**
 * Binds search_location_item_ui8.xml: the prediction's primary and full text; a tap on the row
 * selects the prediction (listener.onReceived), a tap on the icon puts it in the search box
 * (listener.onPredictionClicked).
 */
public class SearchLocationItemUi8BindingImpl extends SearchLocationItemUi8Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon has an id but no expression, so it is found by id into bindings[3] rather than
        // through a binding tag. That is also why the constructor clears tags on the other views
        // but not on it.
        sViewsWithIds.put(R.id.icon, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: primaryText, 0x2L: fullText, flag 0x4L: viewModel, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchLocationItemUi8BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchLocationItemUi8BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 primaryText, 1 fullText.
        super(bindingComponent, root, 2, (TextView) bindings[2], (ImageView) bindings[3], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fullText.setTag(null);
        this.primaryText.setTag(null);
        setRootTag(root);
        // Sets 0x8, so every view is refreshed on the first pass whether or not a view model has
        // been set by then. With no view model, both texts are cleared and no click listeners are
        // set.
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
            setViewModel((LocationSearchItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LocationSearchItem viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        // Only whole-object notifications (fieldId 0) from slots 0 and 1 are accepted. Anything
        // else leaves the flags untouched and returns false.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // Slot 0 sets 0x1, slot 1 0x2.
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
        LocationSearchItem viewModel = mViewModel;
        // 0xd is 0x1 | 0x4 | 0x8: a new primaryText value, a new view model, or invalidateAll. For
        // example, a change to primaryText alone gives dirtyFlags 0x1, which passes this test but
        // fails 0xe and 0xc, so only this TextView is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<CharSequence> primary = viewModel != null ? viewModel.primaryText : null;
            updateRegistration(0, primary);
            primaryText.setText(primary != null ? primary.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<CharSequence> full = viewModel != null ? viewModel.fullText : null;
            updateRegistration(1, full);
            fullText.setText(full != null ? full.get() : null);
        }
        // Listeners depend only on the view model, so 0xc is 0x4 | 0x8, and text changes leave the
        // listeners in place.
        if ((dirtyFlags & 0xcL) != 0) {
            boolean listening = viewModel != null && viewModel.listener != null;
            mboundView0.setOnClickListener(!listening ? null : view -> viewModel.listener.onReceived(viewModel.prediction));
            icon.setOnClickListener(!listening ? null : view -> viewModel.listener.onPredictionClicked(viewModel.prediction));
        }
    }
}
