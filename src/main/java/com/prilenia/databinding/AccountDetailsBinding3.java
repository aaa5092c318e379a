package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.IndexedAction;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.account.details.AccountDetailsViewModel;
import com.prilenia.ui8.account.details.SubscribedPlansViewModel;
import com.prilenia.util2.RefreshListener;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Implements IndexHandler because the constructor passes this binding as the handler of the
 * IndexedAction it builds.
 */
public class AccountDetailsBinding3 extends AccountDetailsBinding2 implements IndexedAction.IndexHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(
                0
                , new String[]{"copyright_bar"}
                , new int[]{4}
                , new int[]{R.layout.copyright_bar});
        sViewsWithIds = null;
    }

    private final FrameLayout rootLayout;

    private final IntValueBinding includedCopyrightBar;

    private final RecyclerView recyclerView;

    private final TextView emptyLabel;

    private final rx.functions.Action0 clickCallback;


    /**
     * Bit layout: 1 loading flag changed, 2 empty flag changed, 4 item list changed, 8 view model
     * replaced, 16 full invalidation. It starts at -1 (all bits) until the constructor's
     * invalidateAll sets it to 16.
     */
    private long dirtyFlags = -1L;

    public AccountDetailsBinding3(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Handles registration slot 1 (emptyState). Only field id 0 counts as a change and sets bit 2,
     * so the next pass re-reads the flag for swipeRefresh; any other id returns false and
     * schedules nothing.
     */
    private boolean onChangeSecondFlag(ObservableBoolean observableBoolean, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles registration slot 0 (loadingState); field id 0 sets bit 1, which matches the 0x19
     * mask used for the empty label.
     */
    private boolean onChangeFirstFlag(ObservableBoolean observableBoolean, int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles registration slot 2 (the item list); field id 0 sets bit 4, which matches the 0x1c
     * mask that resets the recycler adapter.
     */
    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<AccountDetailsViewModel> itemBinding,
            int localFieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        ObservableBoolean boolanLoadingFlag;
        boolean loadingFlagGet = false;

        ObservableBoolean boolanEmptyFlag;
        boolean emptyFlagGet = false;

        ItemBinding itemBindingItems = null;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList itemBindingPlanBinding = null;

        long mDirtyFlags;

        // Snapshot and clear under the lock, so a change that arrives during the pass sets fresh
        // bits and schedules another rebind instead of being wiped out.
        synchronized (this) {
            mDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SubscribedPlansViewModel subscribedPlansViewModel = viewModel;

        // 0x1f is any of bits 1 to 16. For example, if only the list changed (0x4), the 0x19 and
        // 0x1a blocks are skipped and only the list is read.
        if ((mDirtyFlags & 0x1fL) != 0) {


            if ((mDirtyFlags & 0x19L) != 0) {

                if (subscribedPlansViewModel != null) {
                    boolanLoadingFlag = subscribedPlansViewModel.loadingState;
                } else {
                    boolanLoadingFlag = null;
                }
                // Re-registers slot 0 on every matching pass, so a new view model's flag is
                // observed in place of the old one. A null view model leaves the slot empty and
                // loadingFlagGet false.
                updateRegistration(0, boolanLoadingFlag);


                if (boolanLoadingFlag != null) {
                    loadingFlagGet = boolanLoadingFlag.get();
                }
            }
            // 0x1c is the list bit, the view-model bit or a full invalidation.
            if ((mDirtyFlags & 0x1cL) != 0) {

                if (subscribedPlansViewModel != null) {
                    itemBindingItems = subscribedPlansViewModel.itemBinding;
                    itemBindingPlanBinding = subscribedPlansViewModel.subscriptionAdapter;
                }
                // Keeps slot 2 pointed at the current subscriptionAdapter list, or at nothing when
                // the view model is null.
                updateRegistration(2, itemBindingPlanBinding);
            }

            // 0x1a is the empty-flag bit, the view-model bit or a full invalidation.
            if ((mDirtyFlags & 0x1aL) != 0) {

                if (subscribedPlansViewModel != null) {
                    boolanEmptyFlag = subscribedPlansViewModel.emptyState;
                } else {
                    boolanEmptyFlag = null;
                }
                updateRegistration(1, boolanEmptyFlag);


                if (boolanEmptyFlag != null) {
                    emptyFlagGet = boolanEmptyFlag.get();
                }
            }
        }

        // Only a full invalidation (bit 16) reaches here. The colours and the click action are
        // pushed after construction or invalidateAll, never on a view-model change.
        if ((mDirtyFlags & 0x10L) != 0) {

            this.includedCopyrightBar.setFirstValue(ViewDataBinding.getColorFromResource(getRoot(), R.color.copyright_bar_background));
            this.includedCopyrightBar.setViewModel(clickCallback);
            this.includedCopyrightBar.setSecondValue(ViewDataBinding.getColorFromResource(getRoot(), R.color.white));
        }

        if ((mDirtyFlags & 0x1cL) != 0) {
            // When the view model is null, both the ItemBinding and the list are null and are
            // passed on unchanged.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, itemBindingItems, itemBindingPlanBinding, null, null, null, null);
        }
        if ((mDirtyFlags & 0x19L) != 0) {

            // The label's visibility follows the loading flag read above, and is false when there
            // is no view model or flag.
            ViewBindingAdapters.setVisible(this.emptyLabel, loadingFlagGet);
        }
        if ((mDirtyFlags & 0x1aL) != 0) {
            // The refresh indicator follows the emptyState value read above, and is false when it
            // is absent.
            ViewBindingAdapters.setRefreshing(this.swipeRefresh, emptyFlagGet);
        }

        // Runs the included bar's pending work in the same pass, so its colours and action are
        // applied together with this layout.
        ViewDataBinding.executeBindingsOn(includedCopyrightBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending when this binding has dirty bits or when the included bar still has its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedCopyrightBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The value 16 alone matches every mask (0x1f, 0x19, 0x1c,
            // 0x1a, 0x10), so one pass re-reads everything.
            dirtyFlags = 16;
        }
        // The included bar keeps its own flags, so it has to be invalidated separately.
        includedCopyrightBar.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 loading flag, 1 empty
        // flag, 2 item list.
        switch (localFieldId) {
            case 0:
                return onChangeFirstFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSecondFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeItems((me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<AccountDetailsViewModel>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void handle(int localFieldId) {
        SubscribedPlansViewModel subscribedPlansViewModel = viewModel;

        // subscribedPlansViewModel != null
        boolean subscribedPlansViewModelJavaLangObjectNull = false;

        if (subscribedPlansViewModel != null) {
            subscribedPlansViewModelJavaLangObjectNull = true;
        }
        RefreshListener presenterProviderPresenterProvider = null;

        if (subscribedPlansViewModelJavaLangObjectNull) {
            presenterProviderPresenterProvider = subscribedPlansViewModel.presenterProvider;
            // subscribedPlansViewModel.presenterProvider != null
            boolean subscribedPlansViewModelPresenterProviderJavaLangObjectNull = false;

            if (presenterProviderPresenterProvider != null) {
                subscribedPlansViewModelPresenterProviderJavaLangObjectNull = true;
            }
            if (subscribedPlansViewModelPresenterProviderJavaLangObjectNull) {

                presenterProviderPresenterProvider.onRefresh();
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included bar observes with the same lifecycle as this binding.
        includedCopyrightBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id returns false and changes nothing.
        if (23 == variableId) {
            setViewModel((SubscribedPlansViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SubscribedPlansViewModel recyclerViewModel) {
        this.viewModel = recyclerViewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    /**
     * Indices come from mapBindings: 0 root FrameLayout, 1 SwipeRefreshLayout (held by the
     * superclass), 2 recycler, 3 empty label, 4 included bar. The 3 passed up is the number of
     * observable registration slots.
     */
    private AccountDetailsBinding3(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 3
                , (SwipeRefreshLayout) objects[1]
        );
        this.rootLayout = (FrameLayout) objects[0];
        this.rootLayout.setTag(null);
        this.includedCopyrightBar = (IntValueBinding) objects[4];
        // Registers the include as a child binding of this one.
        setContainedBinding(includedCopyrightBar);
        this.recyclerView = (RecyclerView) objects[2];
        this.recyclerView.setTag(null);
        this.emptyLabel = (TextView) objects[3];
        this.emptyLabel.setTag(null);
        this.swipeRefresh.setTag(null);

        setRootTag(view);
        this.clickCallback = new IndexedAction(this, 1);
        // Sets the full-invalidation bit so the first pass binds every view.
        invalidateAll();
    }

}
