/*
 * Binds a congratulation screen whose root LinearLayout and ScrollView hold two included layouts,
 * a device-info binding and a button binding, and passes the screen's EulaViewModel and
 * EulaPresenter down to them. Setting either variable ORs a bit into dirtyFlags and requests a
 * rebind. executeBindings later takes a snapshot of those bits and clears them, pushes only the
 * changed variables into the children, and then runs the children's own pending bindings. Pending
 * state, invalidation and the lifecycle owner are passed on to both children, so the pair behave
 * as one binding.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.homeautomation.signature.R;
import com.prilenia.ui8.addcontroller.eula.EulaPresenter;
import com.prilenia.ui8.addcontroller.eula.EulaViewModel;

public class FragmentCongratulationBinding extends EulaBinding4 {

    /**
     * Tells mapBindings which included layouts to build as child bindings, and where they go in
     * the four-slot view array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sVH;
    private final ScrollView scrollView;
    private final LinearLayout rootLayout;
    private final EulaBinding3 deviceInfoBinding;
    private final EulaBinding2 buttonBinding;
    // Bit 1: handler, bit 2: view model, bit 4: full rebind.
    private long dirtyFlags;

    static {
        // Four slots: 0 is the root LinearLayout, 1 the ScrollView, 2 and 3 the included bindings.
        // The root (index 0) holds the button layout in slot 3, and the ScrollView (index 1) holds
        // the device-info layout in slot 2.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"fragment_congratulation_button_ui8"}, new int[]{3}, new int[]{R.layout.fragment_congratulation_button_ui8});
        sIncludes.setIncludes(1, new String[]{"fragment_congratulation_device_info_ui8"}, new int[]{2}, new int[]{R.layout.fragment_congratulation_device_info_ui8});
        // No views are looked up by id; every slot is found through layout tags or includes.
        sVH = null;
    }

    public FragmentCongratulationBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns the four slot objects, which the
        // private constructor casts into fields.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sVH));
    }

    @Override
    protected void executeBindings() {
        long j;
        // The snapshot and reset happen under the lock, so a setter that runs during binding sets
        // a fresh bit for a later pass instead of having it wiped.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EulaPresenter eulaPresenter = this.handler;
        EulaViewModel congratulationsViewModel = this.viewModel;
        // Mask 6 is the view-model bit 2 plus the full-rebind bit 4. After invalidateAll (flags 4)
        // both masks match; after setViewModel alone (flags 2) only this block runs.
        if ((j & 6) != 0) {
            this.buttonBinding.setEulaViewModel(congratulationsViewModel);
            this.deviceInfoBinding.setViewModel(congratulationsViewModel);
        }
        if ((j & 5) != 0) {
            this.buttonBinding.setEulaDetailViewModel(eulaPresenter);
            this.deviceInfoBinding.setNavigator(eulaPresenter);
        }
        // The children run on every pass, even when neither variable changed, so their own pending
        // changes are flushed with the parent.
        ViewDataBinding.executeBindingsOn(this.deviceInfoBinding);
        ViewDataBinding.executeBindingsOn(this.buttonBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending changes in either included binding also count as pending for this binding.
        if (this.deviceInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.buttonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 instead of ORing is enough, because the full-rebind bit is part of both
            // masks in executeBindings.
            this.dirtyFlags = 4;
        }
        this.deviceInfoBinding.invalidateAll();
        this.buttonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.deviceInfoBinding.setLifecycleOwner(lifecycleOwner);
        this.buttonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // The superclass is built with zero observable fields, so no registered field can report a
        // change here.
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 15 is the handler and id 3 the view model; any other id returns false.
        if (15 == i) {
            setHandler((EulaPresenter) obj);
        } else if (3 != i) {
            return false;
        } else {
            setViewModel((EulaViewModel) obj);
        }
        return true;
    }

    @Override
    public void setViewModel(EulaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setHandler(EulaPresenter eulaPresenter) {
        this.handler = eulaPresenter;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private FragmentCongratulationBinding(DataBindingComponent component, View view, Object[] objectItems) {
        super(component, view, 0);
        // All bits are set until invalidateAll below replaces them with the full-rebind bit.
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objectItems[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.rootLayout.setTag(null);
        this.buttonBinding = (EulaBinding2) objectItems[3];
        setContainedBinding(this.buttonBinding);
        this.scrollView = (ScrollView) objectItems[1];
        this.scrollView.setTag(null);
        this.deviceInfoBinding = (EulaBinding3) objectItems[2];
        setContainedBinding(this.deviceInfoBinding);
        setRootTag(view);
        // Schedules the first full bind; the children get no variables until it runs.
        invalidateAll();
    }
}
