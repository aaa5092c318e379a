/*
 * Drives the select-users screen. The root layout holds a done button, a title, a list and an
 * included scene_toolbar_layout, whose own binding is kept in step with this one. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all act on the toolbar binding as
 * well. The only view this binding sets is the done button, whose listener calls
 * updateSelectedUserIds on the users view model and does nothing when none is set.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.scenes.editor.users.SelectUsersViewModel;

/**
 * Binds scene_select_user_fragment.xml to SceneSelectUserBinding: it holds users and binds the included scene_toolbar_layout along with it.
 */
public class SceneSelectUserBindingImpl extends SceneSelectUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots. The include sits in the root's group (index 0) at slot 2, so slots 1, 3 and
        // 4 go to the plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"scene_toolbar_layout"}, new int[] {2}, new int[] {R.layout.scene_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doneButton, 1);
        sViewsWithIds.put(R.id.titleText, 3);
        sViewsWithIds.put(R.id.usersRv, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: users, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneSelectUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SceneSelectUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (Button) bindings[1], (ToolbarBinding) bindings[2], (TextView) bindings[3], (RecyclerView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only one that executeBindings tests, so the listener is set on the
            // first pass and again after each invalidateAll.
            mDirtyFlags = 0x2L;
        }
        // The toolbar binding keeps its own flags, so it must be invalidated too.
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
        // A pending toolbar change also counts as pending for this screen.
        if (sceneToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.users == variableId) {
            setUsers((SelectUsersViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setUsers(@Nullable SelectUsersViewModel users) {
        this.usersModel = users;
        synchronized (this) {
            // Bit 0x1 alone enters no block in executeBindings; the done listener already
            // installed goes on serving whichever model is current.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.users);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding sees the same lifecycle owner.
        sceneToolbar.setLifecycleOwner(lifecycleOwner);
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
        if ((dirtyFlags & 0x2L) != 0) {
            // Done hands the checked users back; the view model is read at click time.
            doneButton.setOnClickListener(view -> {
                SelectUsersViewModel users = usersModel;
                if (users != null) {
                    users.updateSelectedUserIds();
                }
            });
        }
        // Runs the toolbar's pending bindings in this same pass.
        executeBindingsOn(sceneToolbar);
    }
}
