/*
 * Binds a status screen made of three text views and an included back-title-bar layout, passing
 * one status view model through to that include. setStatusModel stores the model and sets bit 0x2.
 * executeBindings hands the model to the included binding's setViewModel, then runs the included
 * binding's pending work. Invalidation, pending checks and the lifecycle owner all cascade to the
 * include, and a change reported on slot 0 through onFieldChange sets bit 0x1.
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

import com.homeautomation.signature.R;
import com.prilenia.ui8.zwavesettings.statusinfo.StatusInfoViewModel;

public class SyncStatusBinding extends ZwaveStatusInfoBinding {

    @NonNull
    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    // 0x1: included title bar changed, 0x2: view model set, 0x4: full rebind
    private long dirtyFlags = -1;

    static {

        // Five slots: the root at 0, the title-bar include at 1 and the three text views at 2 to
        // 4.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);

        // The include sits under the root (slot 0), and its binding goes into slot 1.
        includedLayouts.setIncludes(0,

                new String[]{"layout_back_title_bar"}, new int[]{1},

                new int[]{R.layout.layout_back_title_bar});


        viewIds = new SparseIntArray();

        viewIds.put(R.id.synchronizedTV, 2);

        viewIds.put(R.id.pendingTV, 3);

        viewIds.put(R.id.syncTV, 4);

    }

    public SyncStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));

    }

    private SyncStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // One observable slot, slot 0, is reserved; onFieldChange reads it as the included
        // binding.
        super(bindingComponent, root, 1

                , (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (SceneItemBinding) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);

        this.invalidateAll();

    }

    @Override

    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 0x4L;

        }

        // Cascades the full invalidation, so the title bar rebinds along with this layout.
        this.toolbarInclude.invalidateAll();

        requestRebind();

    }

    @Override

    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        // Pending work in the include counts as pending here, because executeBindings runs it.
        if (this.toolbarInclude.hasPendingBindings()) {

            return true;

        }

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        // Only id 23 is recognised. Other ids return false, and a wrongly typed value throws
        // ClassCastException.
        if (23 == variableId) {

            setStatusModel((StatusInfoViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override

    public void setStatusModel(@Nullable StatusInfoViewModel statusModel) {

        this.statusModel = statusModel;

        synchronized (this) {

            dirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(23);

        super.requestRebind();

    }

    @Override

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {

        super.setLifecycleOwner(lifecycleOwner);

        // Keeps the include on the same lifecycle owner as this binding.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                return onStatusChanged((SceneItemBinding) object, fieldId);

        }

        return false;

    }

    private boolean onStatusChanged(SceneItemBinding IncludedLayoutBinding, int fieldId) {

        switch (fieldId) {

            // Field id 0, the whole-object change id, is the only one that sets 0x1.
            case 0: {

                synchronized (this) {

                    dirtyFlags |= 0x1L;

                }

                return true;

            }

        }

        return false;

    }

    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Copying and clearing the flags under the lock means a setter called mid-pass sets
            // new bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        StatusInfoViewModel statusModelVM = this.statusModel;

        // 0x6 is 0x2 | 0x4, so a new model or a full rebind pushes the model. A lone 0x1 from the
        // include gives 0, and only the include's own bindings run.
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbarInclude.setViewModel(statusModelVM);

        }

        // Runs on every pass, regardless of the flags.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);

    }

}
