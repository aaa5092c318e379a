/*
 * Binds the voice assistants screen to two variables: a VoiceAssistantsViewModel state and a
 * VoiceAssistantsPresenter model. setState raises bit 0x2, setModel raises bit 0x4, and a change
 * of the state's loading flag raises 0x1 through onFieldChange. executeBindings clears the bits
 * under the lock and redoes only the parts each bit feeds. The refresh spinner follows the loading
 * flag, the list takes the state's item binding, items and adapter, and the add button calls the
 * presenter.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.voiceassistants.VoiceAssistantsPresenter;
import com.prilenia.ui8.voiceassistants.VoiceAssistantsViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

/**
 * Binds fragment_voice_assistants.xml: the assistants into the list with the state's adapter, the
 * refresh spinner to the state's loading flag.
 */
public class VoiceAssistantsBindingImpl extends VoiceAssistantsBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    private final LinearLayout rootLayout;
    /**
     * Not passed to the base class; it is held here so executeBindings can set its click listener.
     */
    private final android.widget.Button addButton;

    public VoiceAssistantsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root 0, refresh layout 1, container 2 and list 3 by id, the add button 4 by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private VoiceAssistantsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the state's loading flag at slot 0.
        super(bindingComponent, root, 1, (SwipeRefreshLayout) bindings[1], (LinearLayout) bindings[2],
                (RecyclerView) bindings[3]);
        // Overwritten by invalidateAll at the end of this constructor.
        dirtyFlags = -1;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        addButton = (android.widget.Button) bindings[4];
        addButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the bits, and true
            // again after any setter or field change.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is a full rebind, 0x4 the model, 0x2 the state, 0x1 the loading flag.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications on slot 0 count, so any other field id reported for the
        // loading flag is ignored.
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
        // Loading is null whenever the state is null, which leaves the spinner off.
        VoiceAssistantsViewModel state = assistantsState;
        ObservableBoolean loading = state != null ? state.getLoading() : null;
        // 0xB is the full rebind, the state and the loading flag. A new state re-registers slot 0
        // on its loading field, and a loading change alone just reapplies the value. With no
        // state, the registration is cleared and refreshing is set to false.
        if ((flags & 0xBL) != 0L) {
            updateRegistration(0, loading);
            ViewBindingAdapters.setRefreshing(refreshLayout, loading != null && loading.get());
        }
        // 0xA is the full rebind or a new state. With a null state the adapter call is skipped and
        // the list keeps what it had; the last three arguments are passed as null.
        if ((flags & 0xAL) != 0L && state != null) {
            BindingRecyclerViewAdapters.setAdapter(recyclerView, state.getItemBinding(), state.getItems(),
                    state.getAdapter(), null, null, null);
        }
        // 0xC is the full rebind or a new model, so the listener is replaced only then; it
        // captures the model of this pass.
        if ((flags & 0xCL) != 0L) {
            // The add button asks the presenter, which checks the plan's limit first.
            VoiceAssistantsPresenter model = assistantsModel;
            addButton.setOnClickListener(model == null ? null : view -> model.onAddClick());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the viewModel id is routed, and it goes to setState; every other id returns false.
        if (BR.viewModel == variableId) {
            setState((VoiceAssistantsViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(VoiceAssistantsPresenter model) {
        this.assistantsModel = model;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void setState(VoiceAssistantsViewModel state) {
        this.assistantsState = state;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.refreshLayout, 1);
        viewsWithIds.put(R.id.container, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
    }
}
