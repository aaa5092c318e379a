/*
 * Binds a controller selection screen. A RecyclerView is filled from the SelectControllerBindings
 * adapter, item binding and diff list, and a floating action button is shown or hidden by that
 * object's enabled flag and passes its click to the ControllerListPresenter. The two observable
 * members are registered as local fields 0 and 1. Their changes arrive through onFieldChange,
 * which sets a dirty bit, and a true return leads the base class to request a rebind.
 * executeBindings reads dirtyFlags once and decides for each view whether to touch it; no view
 * depends on the presenter, which is read only when the button is clicked.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.controllers.select.ControllerItemViewModel;
import com.prilenia.ui8.controllers.select.ControllerListPresenter;
import com.prilenia.ui8.controllers.select.SelectControllerBindings;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FragmentControllerSelectBinding extends RecyclerViewRefreshBinding implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the swipe-refresh layout is found by id, into slot 3; the other three slots come from
     * layout tags.
     */
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout rootLayout;
    private final FloatingActionButton floatingActionButton;
    private final android.view.View.OnClickListener clickListener;
    // Bit 1: enabled, bit 2: items, bit 4: presenter, bit 8: view model, bit 16: full rebind.
    private long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.swipeRefreshLayout, 3);
    }

    public FragmentControllerSelectBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Only change id 0 (the field as a whole) marks the enabled bit; other ids return false, so no
     * rebind is requested.
     */
    private boolean onChangeEnabled(ObservableBoolean enabled, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as onChangeEnabled, for the item list and bit 2.
     */
    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ControllerItemViewModel> items, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read outside the lock; a setter that swaps it during a pass also sets bit 8, so a later
        // pass reads it again.
        SelectControllerBindings selectControllerBindings = this.selectViewModel;
        boolean z = false;
        ObservableBoolean enabled = null;
        BindingRecyclerViewAdapter controllerAdapter;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList controllerItems;
        ItemBinding controllerItemBinding;
        // Mask 27 covers every bit except the presenter bit 4, because no view reads the
        // presenter.
        if ((27 & j) != 0) {
            // Mask 26 is items, view model or full rebind. A list change sets only bit 2, so the
            // adapter is bound again while the visibility block (mask 25) is skipped.
            if ((j & 26) != 0) {
                if (selectControllerBindings != null) {
                    controllerAdapter = selectControllerBindings.adapter;
                    controllerItemBinding = selectControllerBindings.itemBinding;
                    controllerItems = selectControllerBindings.items;
                } else {
                    controllerAdapter = null;
                    controllerItemBinding = null;
                    controllerItems = null;
                }
                // Registering on each pass moves the listener from an old list to the current one;
                // with no view model it unregisters slot 1.
                updateRegistration(1, controllerItems);
            } else {
                controllerAdapter = null;
                controllerItemBinding = null;
                controllerItems = null;
            }
            if ((j & 25) != 0) {
                if (selectControllerBindings != null) {
                    enabled = selectControllerBindings.enabled;
                }
                // Same for slot 0; a missing view model or flag leaves z false, which hides the
                // button.
                updateRegistration(0, enabled);
                if (enabled != null) {
                    z = enabled.get();
                }
            }
        } else {
            controllerItemBinding = null;
            controllerItems = null;
            controllerAdapter = null;
        }
        if ((j & 26) != 0) {
            // Passes the adapter, item binding and list read above; all three are null when there
            // is no view model.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, controllerItemBinding, controllerItems, controllerAdapter, null, null, null);
        }
        if ((j & 25) != 0) {
            ViewBindingAdapters.setVisible(this.floatingActionButton, z);
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((j & 16) != 0) {
            this.floatingActionButton.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the enabled flag and slot 1 the item list, matching the updateRegistration
        // calls in executeBindings.
        if (i == 0) {
            return onChangeEnabled((ObservableBoolean) obj, i2);
        }
        if (i != 1) {
            return false;
        }
        return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList) obj, i2);
    }

    @Override
    public final void onItemClicked(int i, android.view.View view) {
        // The presenter is read at click time, so one set after binding is used without a rebind;
        // with none set, the click does nothing. The listener id is not checked because there is
        // only one click listener.
        ControllerListPresenter controllerListPresenter = this.viewModel;
        if ((controllerListPresenter != null ? 1 : 0) != 0) {
            controllerListPresenter.onViewShown();
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 15 is the presenter and id 23 the SelectControllerBindings; any other id returns
        // false.
        if (15 == i) {
            setViewModel((ControllerListPresenter) obj);
        } else if (23 != i) {
            return false;
        } else {
            setSelectViewModel((SelectControllerBindings) obj);
        }
        return true;
    }

    @Override
    public void setViewModel(ControllerListPresenter controllerListPresenter) {
        this.viewModel = controllerListPresenter;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setSelectViewModel(SelectControllerBindings selectControllerBindings) {
        this.selectViewModel = selectControllerBindings;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    private FragmentControllerSelectBinding(DataBindingComponent component, View view, Object[] objectItems) {
        // Slot 1 (the RecyclerView) and slot 3 (the swipe-refresh layout) go to the superclass,
        // which is built with two observable fields.
        super(component, view, 2, (RecyclerView) objectItems[1], (SwipeRefreshLayout) objectItems[3]);
        this.dirtyFlags = -1;
        this.recyclerView.setTag(null);
        this.rootLayout = (CoordinatorLayout) objectItems[0];
        this.rootLayout.setTag(null);
        this.floatingActionButton = (FloatingActionButton) objectItems[2];
        this.floatingActionButton.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll, which schedules the full-rebind pass that attaches it to
        // the button.
        this.clickListener = new ClickBinding(this, 1);
        invalidateAll();
    }
}
