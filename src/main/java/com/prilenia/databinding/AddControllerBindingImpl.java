/*
 * Binds the add-controller screen, whose only binding work is handing the fragment to the included
 * title bar's SceneItemBinding as its view model. setFragment sets bit 0x1 and asks for a rebind.
 * executeBindings passes the fragment on and then runs the include's own pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the include. The binding
 * registers no observers, so onFieldChange refuses every change.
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

import com.homeautomation.signature.R;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerFragment;

/**
 * Binds activity_add_controller.xml to AddControllerBinding: it holds the screen's view model (the
 * fragment, bound by BaseBindingActivity under id 24) and hands it to the included title bar, and
 * leaves the navigation host to the activity.
 */
public class AddControllerBindingImpl extends AddControllerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (index 0) includes layout_back_title_bar, which lands in binding slot 1;
        // nav_host_fragment takes slot 2, for three slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"layout_back_title_bar"}, new int[] {1}, new int[] {R.layout.layout_back_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav_host_fragment, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: fragment, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AddControllerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddControllerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the included title bar's binding, cast to SceneItemBinding and kept as
        // sceneItem; no field is kept for slot 2.
        super(bindingComponent, root, 0, (SceneItemBinding) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind refreshes the title bar as well as this
        // layout.
        sceneItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, so this reports true while the title bar still
        // has bindings to run.
        return sceneItem.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 24 is the only one accepted, and its value is cast to AddControllerFragment;
        // any other id returns false.
        if (24 == variableId) {
            setFragment((AddControllerFragment) variable);
            return true;
        }
        return false;
    }

    public void setFragment(@Nullable AddControllerFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sceneItem.setLifecycleOwner(lifecycleOwner);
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
        // Mask 0x3 covers a new fragment (0x1) and invalidate all (0x2), so either one passes the
        // fragment, or null, to the title bar.
        if ((dirtyFlags & 0x3L) != 0) {
            sceneItem.setViewModel(fragment);
        }
        // Runs the include's bindings after setViewModel, so the title bar draws with the fragment
        // just passed.
        executeBindingsOn(sceneItem);
    }
}
