/*
 * Binds the SmartStart "more devices" screen to a SmartStartMoreViewModel. The button is enabled
 * only while the observed hasItems LiveData holds true, and clicking it calls showDevicesReady.
 * setPresenter stores the model in presenterState and sets 0x2, a hasItems change sets 0x1, and
 * executeBindings reapplies what the flags select. The included title layout is invalidated, given
 * the lifecycle owner and flushed along with this binding.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.smartstart.more.SmartStartMoreViewModel;

/**
 * Binds more_devices_fragment.xml to MoreDevicesBinding: it holds presenter and binds the included title_layout along with it.
 */
public class MoreDevicesBindingImpl extends MoreDevicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, includes title_layout, and its binding takes slot 3, after the two
        // views with ids.
        sIncludes.setIncludes(0, new String[] {"title_layout"}, new int[] {3}, new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentRV, 1);
        sViewsWithIds.put(R.id.button, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: presenter.hasItems, flag 0x2L: presenter, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MoreDevicesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 4: root, contentRV, button and the title include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MoreDevicesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, slot 0, which holds the hasItems LiveData.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (Button) bindings[2], (TitleLayoutBinding) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate flag is set, and it passes both masks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.presenter == variableId) {
            setPresenter((SmartStartMoreViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable SmartStartMoreViewModel presenter) {
        // The model is kept in presenterState, which is the field executeBindings reads.
        this.presenterState = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change on field 0 marks hasItems dirty, whatever field id is reported.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        SmartStartMoreViewModel presenter = presenterState;
        // The mask 0x7 makes the enabled state follow a new presenter, a hasItems change or a full
        // invalidate.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> hasItems = presenter != null ? presenter.getHasItems() : null;
            // Registering slot 0 again moves the observation to the current presenter's LiveData,
            // or drops it when the presenter is null.
            updateLiveDataRegistration(0, hasItems);
            // safeUnbox turns a null value into false, so the button stays disabled until hasItems
            // actually holds true.
            button.setEnabled(hasItems != null && safeUnbox(hasItems.getValue()));
        }
        // The mask 0x6 covers only a new presenter or a full invalidate. A hasItems change (0x1)
        // gives 0x1 & 0x6 = 0 and leaves the listener in place.
        if ((dirtyFlags & 0x6L) != 0) {
            // The done button ends the SmartStart run: the ready screen lists the devices added.
            button.setOnClickListener(presenter != null ? v -> presenter.showDevicesReady() : null);
        }
        // The title layout's pending bindings run in this same pass.
        executeBindingsOn(titleLayout);
    }
}
