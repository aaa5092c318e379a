/*
 * Binds the country code picker dialog. listViewModel supplies the list's item binding and
 * countries, the search text for the included search header, and an ObservableBoolean that shows
 * or hides the search container. groupViewModel is passed to the header as its handler. The
 * setters mark 0x1 and 0x2, and a searchVisible change marks 0x8, so each section of
 * executeBindings reruns only when its inputs change. The header is invalidated, given the
 * lifecycle owner and flushed together with this binding.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.ObservableBoolean;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodePickerPresenter;
import com.prilenia.ui8.register.account.notifications.countrycode.CountryCodePickerViewModel;

/**
 * Binds country_code_picker_dialog_ui8.xml to NotificationsBinding2: it holds listViewModel, groupViewModel and binds the included search_header_ui8 along with it.
 */
public class NotificationsBinding2Impl extends NotificationsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, includes search_header_ui8, which lands in slot 3 and is exposed as
        // searchView.
        sIncludes.setIncludes(0, new String[] {"search_header_ui8"}, new int[] {3}, new int[] {R.layout.search_header_ui8});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        // The RecyclerView takes slot 1 and the search container takes slot 2.
        sViewsWithIds.put(R.id.searchContainer, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * flag 0x1L: listViewModel, flag 0x2L: groupViewModel, flag 0x4L: invalidate all, flag 0x8L:
     * listViewModel.searchVisible (local field 0).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NotificationsBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NotificationsBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, slot 0, for the searchVisible ObservableBoolean.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1], (FrameLayout) bindings[2], (SearchHeaderBinding) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag 0x4 is enough, because every mask in executeBindings includes it.
            mDirtyFlags = 0x4L;
        }
        searchView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Two ids are accepted here. Any other id returns false, so the caller can tell the
        // variable is not part of this layout.
        if (BR.listViewModel == variableId) {
            setListViewModel((CountryCodePickerViewModel) variable);
            return true;
        }
        if (BR.groupViewModel == variableId) {
            setGroupViewModel((CountryCodePickerPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setListViewModel(@Nullable CountryCodePickerViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listViewModel);
        super.requestRebind();
    }

    @Override
    public void setGroupViewModel(@Nullable CountryCodePickerPresenter groupViewModel) {
        this.groupViewModel = groupViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.groupViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        searchView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change reported on field 0 marks searchVisible dirty, whatever the field id.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryCodePickerViewModel listViewModel = this.listViewModel;
        CountryCodePickerPresenter groupViewModel = this.groupViewModel;
        // The countries (each row picks through its presenter), the search field over them.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingRecyclerViewAdapters.setAdapter(countryList, listViewModel == null ? null : listViewModel.itemBinding,
                    listViewModel == null ? null : listViewModel.countries, null, null, null, null);
            searchView.setViewModel(listViewModel == null ? null : listViewModel.searchText);
        }
        // The mask 0xd is 0x1, 0x4 and 0x8 together. When only searchVisible toggles, the flags
        // are 0x8, so 0x8 & 0x5 = 0 and only the visibility below is reapplied.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableBoolean searchVisible = listViewModel == null ? null : listViewModel.searchVisible;
            // Registering slot 0 again moves the observation to the current model's flag, or drops
            // it when the model is null.
            updateRegistration(0, searchVisible);
            // A missing model or flag leaves the container GONE. It is shown only when the flag is
            // true.
            searchContainer.setVisibility(searchVisible != null && searchVisible.get() ? View.VISIBLE : View.GONE);
        }
        // The mask 0x6 means a new groupViewModel or a full invalidate. This is the only place the
        // header's handler is set.
        if ((dirtyFlags & 0x6L) != 0) {
            searchView.setHandler(groupViewModel);
        }
        // The header binding is flushed last, so it sees the view model and handler set above in
        // the same pass.
        executeBindingsOn(searchView);
    }
}
