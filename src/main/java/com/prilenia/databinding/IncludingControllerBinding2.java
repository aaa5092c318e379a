/*
 * Binds a learning-mode screen that embeds a back-title-bar layout and forwards one view model
 * into it. setIncludingModel stores the model and sets bit 0x2; executeBindings then passes it to
 * the included binding's setViewModel and runs that binding's own pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach into the included binding as well, so the
 * two rebind and share a lifecycle as one unit. Changes reported on observable slot 0 arrive
 * through onFieldChange and set bit 0x1.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.homeautomation.signature.R;
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerViewModel;

public class IncludingControllerBinding2 extends IncludingControllerBinding {

    @NonNull
    private final LinearLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;

    // 0x1: included title bar changed, 0x2: view model set, 0x4: full rebind
    private long dirtyFlags = -1;

    static {

        // Six slots in total: the root at 0, the included title bar at 1 and the four id-mapped
        // views at 2 to 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);

        // Declares that the root (slot 0) contains one include of layout_back_title_bar, whose
        // binding is placed in slot 1.
        includedLayouts.setIncludes(0,

                new String[]{"layout_back_title_bar"}, new int[]{1},

                new int[]{R.layout.layout_back_title_bar});


        viewIds = new SparseIntArray();

        viewIds.put(R.id.guideline1, 2);

        viewIds.put(R.id.loadingIV, 3);

        viewIds.put(R.id.includingTV, 4);

        viewIds.put(R.id.guideline2, 5);

    }

    public IncludingControllerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));

    }

    private IncludingControllerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 1 reserves one observable slot, slot 0, which onFieldChange treats as the included
        // binding.
        super(bindingComponent, root, 1

                , (Guideline) bindings[2], (Guideline) bindings[5], (TextView) bindings[4], (ProgressBar) bindings[3], (SceneItemBinding) bindings[1]);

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

        // Invalidates the included binding too, so a full rebind here also rebinds the title bar.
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

        // The included binding's pending work counts here, because executeBindings runs it.
        if (this.toolbarInclude.hasPendingBindings()) {

            return true;

        }

        return false;

    }

    @Override

    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        // Id 23 is the only variable. Any other id returns false, and a value of another type
        // fails the cast with ClassCastException.
        if (23 == variableId) {

            setIncludingModel((IncludingControllerViewModel) variable);

        } else {

            variableSet = false;

        }

        return variableSet;

    }

    @Override

    public void setIncludingModel(@Nullable IncludingControllerViewModel includingModel) {

        this.includingModel = includingModel;

        synchronized (this) {

            dirtyFlags |= 0x2L;

        }

        // Observers of this binding are told about id 23 before the rebind is requested.
        notifyPropertyChanged(23);

        super.requestRebind();

    }

    @Override

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {

        // Passes the owner on so the included layout runs under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);

        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);

    }

    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch (localFieldId) {

            case 0:

                return onIncludedChanged((SceneItemBinding) object, fieldId);

        }

        return false;

    }

    private boolean onIncludedChanged(SceneItemBinding IncludedLayoutBinding, int fieldId) {

        // Only field id 0, the library's id for a change to the whole object, marks this binding
        // dirty. Other ids return false and cause no rebind.
        switch (fieldId) {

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

            // The flags are copied and cleared under the lock, so a setter running during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        IncludingControllerViewModel includingModelVM = this.includingModel;

        // 0x6 is 0x2 | 0x4, so a newly set model or a full rebind pushes the model. After
        // setIncludingModel the flags are 0x2, and 0x2 & 0x6 is nonzero; a lone 0x1 gives 0 and
        // skips the push.
        if ((dirtyFlags & 0x6L) != 0) {

            this.toolbarInclude.setViewModel(includingModelVM);

        }

        // Runs on every pass, whatever the flags, so pending changes inside the title bar are
        // applied here.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);

    }

}
