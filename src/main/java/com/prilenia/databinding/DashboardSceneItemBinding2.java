/*
 * Wraps one included scene-item layout in a card and forwards a DashboardSceneViewData to it. No
 * field is observed. Replacing the view data or calling invalidateAll() sets a bit and requests a
 * rebind, and executeBindings() then hands the data to the include and runs its bindings.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.homeautomation.signature.R;
import com.prilenia.uipro.dashboard.sections.scenes.DashboardSceneViewData;

public class DashboardSceneItemBinding2 extends DashboardSceneItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include hangs off the root card at slot 0, and its binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"dashboard_scene_item_layout"},
                new int[]{1},
                new int[]{R.layout.dashboard_scene_item_layout});
        sViewsWithIds = null;
    }

    private final CardView cardView;
    private final DashboardSceneItemLayoutBinding sceneItem;
    /**
     * Bits: 0x1 view data replaced, 0x2 full rebind set by invalidateAll(). No field is observed, which is why
     * onFieldChange() always returns false.
     */
    private long dirtyFlags = -1;

    public DashboardSceneItemBinding2(@NonNull DataBindingComponent bindable, @NonNull View rootView) {
        this(bindable, rootView,
                mapBindings(bindable, rootView, 2, sIncludes, sViewsWithIds));
    }

    private DashboardSceneItemBinding2(@NonNull DataBindingComponent bindable, @NonNull View rootView, @NonNull Object[] objects) {
        // 0 observed field ids, matching the empty onFieldChange().
        super(bindable, rootView, 0);
        sceneItem = (DashboardSceneItemLayoutBinding) objects[1];
        setContainedBinding(sceneItem);
        cardView = (CardView) objects[0];
        cardView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyStreams;
        synchronized (this) {
            dirtyStreams = dirtyFlags;
            dirtyFlags = 0;
        }
        DashboardSceneViewData dashboardSceneViewData = viewData;

        // 0x3 covers both bits, so a new view data or a full rebind hands the data on; null is
        // passed through as well.
        if ((dirtyStreams & 0x3L) != 0) {
            sceneItem.setViewModel(dashboardSceneViewData);
        }
        // Runs on every pass so the include applies whatever is pending in it, including work not
        // caused here.
        ViewDataBinding.executeBindingsOn(sceneItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return sceneItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        sceneItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fieldReceiver, int associatedTag) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        sceneItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 22 is the view data; any other id returns false.
        if (22 == variableId) {
            setViewData((DashboardSceneViewData) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewData(@Nullable DashboardSceneViewData dashboardSceneViewData) {
        this.viewData = dashboardSceneViewData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
}
