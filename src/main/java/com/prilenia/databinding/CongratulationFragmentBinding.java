/*
 * Concrete binding for a congratulation screen that inflates a linear layout root with two
 * included layouts, a device info part and a button part, and forwards its handler and view model
 * variables into them. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears the bits under a lock, pushes only the changed variables
 * into the children, and then runs their pending bindings. Invalidation and lifecycle owner
 * changes reach both children, and hasPendingBindings is true while this binding or either child
 * still has work.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.homeautomation.signature.R;
import com.prilenia.ui8.addcontroller.eula.EulaPresenter;
import com.prilenia.ui8.addcontroller.eula.EulaViewModel;

public class CongratulationFragmentBinding extends EulaBinding4 {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray sViewsWithIds = null;

    public final EulaBinding3 deviceInfoBinding;
    public final EulaBinding2 buttonBinding;

    private final LinearLayout rootLayout;

    // bit 1: handler, bit 2: view model, bit 4: invalidate all
    private long mDirtyFlags = -1L;

    static {
        // Three view slots: slot 0 is the root, which holds the two includes listed next;
        // mapBindings puts them in slots 1 and 2 of its returned array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(3);
        INCLUDES.setIncludes(0, new String[]{"fragment_congratulation_device_info_ui8", "fragment_congratulation_button_ui8"}, new int[]{1, 2}, new int[]{R.layout.fragment_congratulation_device_info_ui8, R.layout.fragment_congratulation_button_ui8});
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the same lock the setters use, so a setter that runs
        // during this pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EulaPresenter handler = this.handler;
        EulaViewModel viewModel = this.viewModel;
        // Handler changes test bits 1 and 4 (mask 5) and view model changes test bits 2 and 4
        // (mask 6). For example, with only setViewModel called since the last pass the flags are
        // 2: 2 & 6 is nonzero and 2 & 5 is zero, so only the view model is pushed.
        long dirtyFlags5 = dirtyFlags & 5L;
        // The same view model goes to both included bindings, under different variable names.
        if ((dirtyFlags & 6L) != 0L) {
            deviceInfoBinding.setViewModel(viewModel);
            buttonBinding.setEulaViewModel(viewModel);
        }
        if (dirtyFlags5 != 0) {
            // The handler likewise goes to both children, as the navigator and as the detail view
            // model.
            deviceInfoBinding.setNavigator(handler);
            buttonBinding.setEulaDetailViewModel(handler);
        }
        // Children run their pending bindings after they receive the new values, so they use those
        // values in this same pass.
        executeBindingsOn(deviceInfoBinding);
        executeBindingsOn(buttonBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked after this binding's own flags, outside the lock.
        if (deviceInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (buttonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces any pending bits, but bit 4 alone matches both masks in
            // executeBindings, so every variable is pushed again.
            mDirtyFlags = 4L;
        }
        deviceInfoBinding.invalidateAll();
        buttonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        deviceInfoBinding.setLifecycleOwner(lifecycleOwner);
        buttonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass gets zero observable fields, so field change callbacks never mark
        // anything dirty here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 15 and 3 match the ids that setHandler and setViewModel pass to
        // notifyPropertyChanged. Any other id returns false, which tells the caller the variable
        // does not belong to this layout.
        if (15 == variableId) {
            setHandler((EulaPresenter) variable);
        } else if (3 == variableId) {
            setViewModel((EulaViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EulaViewModel viewModel) {
        // The field is assigned before the bit is set, so the pass that clears bit 2 reads the new
        // view model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setHandler(EulaPresenter handler) {
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private CongratulationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; bindings[1] and bindings[2] are the included bindings that
        // mapBindings created.
        super(bindingComponent, root, 0);
        this.deviceInfoBinding = ((EulaBinding3) bindings[1]);
        setContainedBinding(this.deviceInfoBinding);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.buttonBinding = ((EulaBinding2) bindings[2]);
        setContainedBinding(this.buttonBinding);

        setRootTag(root);
        // Runs last because it calls into both children, which must already be assigned. It sets
        // bit 4, so the first pass pushes both variables even while they are still null.
        invalidateAll();
    }

    public CongratulationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root for three slots using INCLUDES, and its array feeds the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewsWithIds));
    }
}
