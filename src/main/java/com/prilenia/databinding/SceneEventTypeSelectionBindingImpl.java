/*
 * Binds the scene event type selection screen and keeps an included toolbar binding in step with
 * it. The event view model's advancedEmpty LiveData decides whether the advanced events list or
 * the empty message is shown. Setting the view model, or a change in advancedEmpty, sets dirty
 * bits and requests a rebind. executeBindings clears those bits under the lock, re-registers the
 * LiveData, sets both visibilities and then runs the toolbar's bindings. Invalidation, pending
 * checks and the lifecycle owner are passed on to the toolbar as well.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;

/**
 * Binds scene_event_type_selection_fragment.xml to SceneEventTypeSelectionBinding: it holds eventViewModel and binds the included scene_toolbar_layout along with it.
 */
public class SceneEventTypeSelectionBindingImpl extends SceneEventTypeSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in all: the root at 0, the three id views at 1 to 3 and the toolbar include
        // at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the view holding the include, the root; the included scene_toolbar_layout
        // becomes the ToolbarBinding at slot 4.
        sIncludes.setIncludes(0, new String[] {"scene_toolbar_layout"}, new int[] {4}, new int[] {R.layout.scene_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.eventsRv, 1);
        sViewsWithIds.put(R.id.advancedEventsRv, 2);
        sViewsWithIds.put(R.id.emptyMessage, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: eventViewModel.advancedEmpty, flag 0x2L: eventViewModel, flag 0x4L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneEventTypeSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SceneEventTypeSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: advancedEmpty, at local id 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3], (ToolbarBinding) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Also invalidates the toolbar, so a full rebind redraws both bindings.
        sceneToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the included toolbar still has work to do.
        if (sceneToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.eventViewModel == variableId) {
            setEventViewModel((com.prilenia.uipro.scenes.editor.event.SceneEventViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setEventViewModel(@Nullable com.prilenia.uipro.scenes.editor.event.SceneEventViewModel eventViewModel) {
        this.eventViewModel = eventViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes with the same lifecycle as this one.
        sceneToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-value change of the LiveData at local id 0 is claimed; anything else
        // returns false.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilenia.uipro.scenes.editor.event.SceneEventViewModel eventViewModel = this.eventViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // With no advanced event types for this selection, their list gives way to the empty
            // message.
            LiveData<Boolean> advancedEmpty = eventViewModel == null ? null : eventViewModel.getAdvancedEmpty();
            // LiveData registration depends on the lifecycle owner, so setLifecycleOwner must be
            // called for later changes to reach onFieldChange.
            updateLiveDataRegistration(0, advancedEmpty);
            // safeUnbox turns a null model, LiveData or value into false, which shows the advanced
            // list and hides the message.
            boolean empty = safeUnbox(advancedEmpty == null ? null : advancedEmpty.getValue());
            advancedEventsRv.setVisibility(empty ? View.GONE : View.VISIBLE);
            emptyMessage.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        // Runs after this screen's own bindings on every rebind, so the toolbar's pending changes
        // are applied in the same pass.
        executeBindingsOn(sceneToolbar);
    }
}
