/*
 * Binds the scene list screen from two variables: a SceneListViewModel handler and a ScenesView
 * model. The handler's isEditing flag is passed to setVisible for the empty layout. Its item
 * types, refresh trigger and item binding configure the list adapter, and the model's refreshList
 * is wired to the add button. Setters and changes of isEditing set bits in dirtyFlags and request
 * a rebind. executeBindings takes and clears those bits under the lock and updates only the parts
 * whose bits are set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.scenes.list.SceneListViewModel;
import com.prilenia.ui8.scenes.list.ScenesView;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Binds fragment_scenes_ui8.xml: the scene rows (one layout per row class) into the list, the
 * empty-state layout while the list is empty, and the add button to the presenter.
 */
public class SceneListBindingImpl extends SceneListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    /**
     * Pending bits, read and written only while holding the lock on this.
     */
    private long dirtyFlags;

    private final LinearLayout rootLayout;

    public SceneListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root 0, empty layout 1, list 2 and add button 3 by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private SceneListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the handler's empty-state flag at slot 0.
        super(bindingComponent, root, 1, (FloatingActionButton) bindings[3], (LinearLayout) bindings[1],
                (RecyclerView) bindings[2]);
        // Sets every bit until invalidateAll narrows the value to 0x8.
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is a full rebind, 0x4 the model, 0x2 the handler, 0x1 the empty-state flag.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        SceneListViewModel handler = sceneHandler;
        ScenesView model = sceneModel;
        // Read on every rebind, even when the masks below skip its use.
        ObservableBoolean isEditing = handler != null ? handler.isEditing : null;
        // 0xB is 0x8|0x2|0x1: a full rebind, a new handler or a change of isEditing.
        if ((flags & 0xBL) != 0L) {
            // Moves the listener to the current handler's flag; with a null handler, the old
            // registration is dropped.
            updateRegistration(0, isEditing);
            // Passes true only while a handler exists and its isEditing is true.
            ViewBindingAdapters.setVisible(emptyLayout, isEditing != null && isEditing.get());
        }
        // 0xA is 0x8|0x2, so only a full rebind or a new handler reconfigures the adapter; a null
        // handler leaves the previous adapter in place.
        if ((flags & 0xAL) != 0L && handler != null) {
            BindingRecyclerViewAdapters.setAdapter(sceneList, ItemBinding.of(handler.itemViewTypes),
                    handler.refreshTrigger, handler.itemBinding, null, null, null);
        }
        if ((flags & 0xCL) != 0L) {
            // 0xC is 0x8|0x4. The lambda captures this model, so a later model is wired only by
            // its own rebind, and a null model removes the listener.
            addButton.setOnClickListener(model == null ? null : view -> model.refreshList());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the handler can be set by variable id; the model has to be set through
        // setSceneModel.
        if (BR.viewModel == variableId) {
            setSceneHandler((SceneListViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setSceneModel(ScenesView model) {
        this.sceneModel = model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Marks only 0x4, so just the add button is rewired.
        super.requestRebind();
    }

    @Override
    public void setSceneHandler(SceneListViewModel model) {
        this.sceneHandler = model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Marks 0x2, which rebinds the empty layout and the adapter but not the add button.
        super.requestRebind();
    }

    static {
        includes = null;
        // Runs when the class is loaded, before any constructor passes viewsWithIds to
        // mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.emptyLayout, 1);
        viewsWithIds.put(R.id.sceneList, 2);
        viewsWithIds.put(R.id.addButton, 3);
    }
}
