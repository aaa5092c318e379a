/*
 * Keeps an action row in step with an ActionViewModel: the title text, the button text, and what a
 * tap on the button does. Setting the view model, or a change in its title or actionText
 * ObservableField, sets a bit in mDirtyFlags and requests a rebind. executeBindings clears the
 * flags under the lock and redoes only the flagged parts. Slot 0 watches the title and slot 1 the
 * action text.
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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.devices.activities.sceneControllerActions.ActionViewModel;

/**
 * Binds scene_controller_action_layout.xml: the action's title and action text, and a tap on the
 * action button to the action's click listener with the action's value.
 */
public class SceneControllerActionLayoutBindingImpl extends SceneControllerActionLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are slots in the bindings array. The super call passes slot 2 as the
        // button and slot 1 as the title, the reverse of the order declared here.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.actionButton, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: viewModel.title, flag 0x2L: viewModel.actionText, flag 0x4L: viewModel, flag 0x8L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneControllerActionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in slot 0 plus the two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SceneControllerActionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (Button) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only 0x8, which every mask below includes, so the first pass binds everything.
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
            setViewModel((ActionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ActionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is in all three masks, so a new model rebinds both texts and the click listener.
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
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 0 maps to 0x1 and any other slot to 0x2. Only slots 0 and 1 are ever
            // registered, so this matches 1L << localFieldId.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock, so a change flagged during this pass waits for
            // the next one.
            mDirtyFlags = 0;
        }
        ActionViewModel viewModel = mViewModel;
        // 0xd is 0x8 | 0x4 | 0x1. A title change alone reruns only this block.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> title = viewModel == null ? null : viewModel.getTitle();
            updateRegistration(0, title);
            titleText.setText(title == null ? null : title.get());
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> actionText = viewModel == null ? null : viewModel.getActionText();
            updateRegistration(1, actionText);
            // A null model or a null field clears the button text.
            actionButton.setText(actionText == null ? null : actionText.get());
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs only for a new model or a full invalidate. The click listener and the action
            // value are read when the button is tapped, not when it is bound, so a tap uses
            // whatever they are at that moment.
            actionButton.setOnClickListener(viewModel == null ? null
                    : view -> viewModel.getActionClickListener().onActionClick(viewModel.getActionValue()));
        }
    }
}
