package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.IndexedAction;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.services.list2.ServiceListItem;
import com.prilenia.ui8.services.list2.AdditionalServicesViewModel;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ServicesListBinding2 extends ServicesListBinding implements IndexedAction.IndexHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The copyright bar is an included layout bound at index 4
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"copyright_bar"},
                new int[]{4},
                new int[]{R.layout.copyright_bar});
        sViewsWithIds = null;
    }

    private final LinearLayout rootView;
    private final IntValueBinding copyrightBar;
    private final TextView titleView;
    private final rx.functions.Action0 refreshCallback;
    /**
     * Bits: 0x1 title, 0x2 loading, 0x4 items, 0x8 view model, 0x10 full rebind set by invalidateAll(). The -1
     * start is replaced by 0x10 when the constructor calls invalidateAll().
     */
    private long dirtyFlags = -1;

    public ServicesListBinding2(@NonNull DataBindingComponent bindable, @NonNull View rootView) {
        this(bindable, rootView,
                mapBindings(bindable, rootView, 5, sIncludes, sViewsWithIds));
    }

    private ServicesListBinding2(@NonNull DataBindingComponent bindable, @NonNull View rootView, @NonNull Object[] objects) {
        // The 3 equals the number of field ids onFieldChange() handles (0 title, 1 loading, 2 items).
        super(bindable, rootView, 3, (RecyclerView) objects[2], (SwipeRefreshLayout) objects[1]);
        this.rootView = (LinearLayout) objects[0];
        this.rootView.setTag(null);
        copyrightBar = (IntValueBinding) objects[4];
        setContainedBinding(copyrightBar);
        titleView = (TextView) objects[3];
        titleView.setTag(null);
        recyclerView.setTag(null);
        refreshLayout.setTag(null);
        setRootTag(rootView);
        refreshCallback = new IndexedAction(this, 1);
        invalidateAll();
    }

    /**
     * Tag 0 means the message value changed; it sets 0x1 and asks for a rebind.
     */
    private boolean onChangeTitle(ObservableField<String> titleReceiver, int associatedTag) {
        if (associatedTag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Tag 0 means the loading flag changed; it sets 0x2.
     */
    private boolean onChangeLoading(ObservableBoolean loadingReceiver, int associatedTag) {
        if (associatedTag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Tag 0 means the item list changed; it sets 0x4, which leads the next pass to reset the
     * adapter and visibilities.
     */
    private boolean onChangeItems(me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ServiceListItem> itemsReceiver,
            int associatedTag) {
        if (associatedTag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyStreams;
        synchronized (this) {
            dirtyStreams = dirtyFlags;
            dirtyFlags = 0;
        }
        String title = null;
        ItemBinding<ServiceListItem> itemBinding = null;
        boolean isServicesEmpty = false;
        me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ServiceListItem> items = null;
        boolean servicesListIsVisible = false;
        boolean loadingIndicatorIsVisible = false;
        AdditionalServicesViewModel additionalServicesViewModel = viewModel;

        // 0x1f is every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyStreams & 0x1fL) != 0) {
            // 0x1c is items (0x4), model (0x8) or full rebind (0x10).
            if ((dirtyStreams & 0x1cL) != 0) {
                if (additionalServicesViewModel != null) {
                    itemBinding = additionalServicesViewModel.itemBinding;
                    items = additionalServicesViewModel.items;
                }
                // 2 is the field id onFieldChange() routes to onChangeItems; it is passed even when items is
                // null.
                updateRegistration(2, items);
                // A null list counts as not empty, so the message is hidden and the list shown. An
                // empty list makes isServicesEmpty true, which shows the message and hides the
                // RecyclerView.
                isServicesEmpty = items == null ? false : items.isEmpty();
                servicesListIsVisible = !isServicesEmpty;
            }
            // 0x19 is message (0x1), model (0x8) or full rebind (0x10).
            if ((dirtyStreams & 0x19L) != 0) {
                ObservableField<String> titleStream = null;
                if (additionalServicesViewModel != null) {
                    titleStream = additionalServicesViewModel.message;
                }
                updateRegistration(0, titleStream);
                if (titleStream != null) {
                    title = titleStream.get();
                }
            }
            // 0x1a is loading (0x2), model (0x8) or full rebind (0x10). A null model or field
            // leaves the refresh indicator off.
            if ((dirtyStreams & 0x1aL) != 0) {
                ObservableBoolean loadingStream = null;
                if (additionalServicesViewModel != null) {
                    loadingStream = additionalServicesViewModel.loading;
                }
                updateRegistration(1, loadingStream);
                if (loadingStream != null) {
                    loadingIndicatorIsVisible = loadingStream.get();
                }
            }
        }

        // The two colors and the callback do not depend on the model, so they are set only on a
        // full rebind.
        if ((dirtyStreams & 0x10L) != 0) {
            copyrightBar.setSecondValue(ViewDataBinding.getColorFromResource(getRoot(), R.color.white));
            copyrightBar.setFirstValue(ViewDataBinding.getColorFromResource(getRoot(), R.color.copyright_bar_background));
            copyrightBar.setViewModel(refreshCallback);
        }
        if ((dirtyStreams & 0x19L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((dirtyStreams & 0x1cL) != 0) {
            // The message is shown only while the list is empty
            ViewBindingAdapters.setVisible(titleView, isServicesEmpty);
            ViewBindingAdapters.setVisible(recyclerView, servicesListIsVisible);
            // Sets the item layout binding and the list on the RecyclerView; the four nulls leave
            // the other adapter options unset.
            BindingRecyclerViewAdapters.setAdapter(recyclerView, itemBinding, items, null, null, null, null);
        }
        if ((dirtyStreams & 0x1aL) != 0) {
            ViewBindingAdapters.setRefreshing(refreshLayout, loadingIndicatorIsVisible);
        }
        ViewDataBinding.executeBindingsOn(copyrightBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return copyrightBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        copyrightBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fieldReceiver, int associatedTag) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) fieldReceiver, associatedTag);
            case 1:
                return onChangeLoading((ObservableBoolean) fieldReceiver, associatedTag);
            case 2:
                return onChangeItems(
                        (me.tatarka.bindingcollectionadapter2.collections.DiffObservableList<ServiceListItem>) fieldReceiver,
                        associatedTag);
            default:
                return false;
        }
    }

    @Override
    public final void handle(int uiSourceIdentifier) {
        AdditionalServicesViewModel additionalServicesViewModel = viewModel;
        if (additionalServicesViewModel != null ? additionalServicesViewModel.view != null : false) {
            additionalServicesViewModel.view.onRefresh();
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        copyrightBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 23 is the view model; any other id returns false.
        if (23 == variableId) {
            setViewModel((AdditionalServicesViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AdditionalServicesViewModel additionalServicesViewModel) {
        // The field is written before the 0x8 bit so the next executeBindings() reads the new model.
        this.viewModel = additionalServicesViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
}
