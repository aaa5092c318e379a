/*
 * Dialog that shows a searchable, filterable list of toggle items passed in through its arguments
 * and reports a list of strings back through a callback. Callers build it with newInstance, which
 * packs the title, items and filter flag, then call showDialog, which stores the callback before
 * showing. onAttach creates the ToggleItemsViewModel and hands it that callback, onCreateView
 * binds the layout and search menu, and onViewCreated reads the arguments, fills the adapter and
 * starts observing. The view model holds the filtering and selection state; the dialog forwards
 * search text and the save tap to it and renders its filtered list.
 */
package com.prilenia.uipro.dashboard.sections.toggleitems;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.DashboardToggleItemsDialogFragmentBinding;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.dialog.BaseDialogFragment;
import com.prilenia.uipro.common.views.DeviceFilterView;
import com.prilenia.uipro.dashboard.DashboardViewModelFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DashboardToggleItemsDialog extends BaseDialogFragment implements SearchView.OnQueryTextListener,MenuItem.OnActionExpandListener {
    public static final Companion Companion = new Companion(null);
    public static final String TAG;

    /**
     * Set in onCreateView; before that, any code reading it through the null checks throws.
     */
    private DashboardToggleItemsDialogFragmentBinding binding;
    /**
     * Created in onAttach, so it exists before onCreateView and every later callback that reads
     * it.
     */
    private ToggleItemsViewModel viewModel;

    private DashboardToggleAdapter adapter;

    private MenuItem saveMenuItem;
    private SearchView searchView;
    /**
     * Set by showDialog and not saved in the instance state, so a dialog recreated by the system
     * has no callback to pass to the view model.
     */
    private Function1<? super List<String>, Unit> saveCallback;
    /**
     * Soft input mode the window had before onViewCreated changed it; put back in onDestroyView.
     */
    private int savedSoftInputMode;

    private HashMap _$_findViewCache;

    @Override
    public int getDialogHeight() {
        return -1;
    }

    public final void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Scoped to this fragment's ViewModelStore, so it survives configuration changes of the
        // dialog but is not shared with other fragments.
        ViewModel viewModel = new ViewModelProvider(this,new DashboardViewModelFactory()).get(ToggleItemsViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026emsViewModel::class.java]");
        ToggleItemsViewModel defaultViewModel = (ToggleItemsViewModel) viewModel;
        this.viewModel = defaultViewModel;
        // showDialog must run before the fragment attaches for the callback to reach the view
        // model; show attaches later, so showDialog's order meets this.
        Function1<? super List<String>, Unit> callback = this.saveCallback;
        if (callback != null) {
            defaultViewModel.setOnSelectionChanged(callback);
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // Cancelable, so a back press or an outside tap closes the dialog.
        this.setCancelable(true);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_toggle_items_dialog_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "DataBindingUtil.inflate(\u2026agment, container, false)");
        DashboardToggleItemsDialogFragmentBinding dialogBinding = (DashboardToggleItemsDialogFragmentBinding) binding;
        this.binding = dialogBinding;
        // Lets the layout's LiveData bindings update while this dialog's lifecycle is active.
        dialogBinding.setLifecycleOwner(this);
        ToggleItemsViewModel toggleItemsViewModel = this.viewModel;
        if (toggleItemsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        dialogBinding.setViewModel(toggleItemsViewModel);
        DeviceFilterView filterView = dialogBinding.filterView;
        // The view model itself handles filter clicks, so the filter view and the search field
        // update the same filter state.
        filterView.setFilterClickListener(toggleItemsViewModel);
        dialogBinding.toolbar.inflateMenu(R.menu.menu_dashboard_toggle_search);
        Toolbar toolbar = dialogBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        // Must follow inflateMenu, because setupSearch looks its items up in the toolbar menu.
        this.setupSearch(toolbar.getMenu());
        ViewDataBinding viewDataBinding = this.binding;
        return viewDataBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Puts back the mode saved in onViewCreated; without it the window keeps the adjust-resize
        // mode set there.
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(this.savedSoftInputMode);
            }
        }

        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        int softInputMode;
        Dialog dialog;
        // Labeled block falls back to mode 0 when there is no dialog, window or attributes.
        readSoftInputMode: {
            dialog = this.getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        softInputMode = attributes.softInputMode;
                        break readSoftInputMode;
                    }
                }
            }

            softInputMode = 0;
        }

        this.savedSoftInputMode = softInputMode;
        dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 16 = SOFT_INPUT_ADJUST_RESIZE; the previous mode is restored in onDestroyView
                window.setSoftInputMode(16);
            }
        }

        // Arguments come from newInstance; a dialog built without them fails here with a
        // RuntimeException, as does one whose item list is missing.
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            throw new RuntimeException("The arguments are required");
        } else {
            Intrinsics.checkNotNullExpressionValue(arguments, "arguments ?: throw Runti\u2026 arguments are required\")");
            ArrayList items = arguments.getParcelableArrayList("IN_ITEMS_KEY");
            if (items == null) {
                throw new RuntimeException("The items cannot be null");
            } else {
                Intrinsics.checkNotNullExpressionValue(items, "arguments.getParcelableA\u2026he items cannot be null\")");
                String title = arguments.getString("IN_TITLE_KEY");
                // getBoolean gives false when the key is absent.
                boolean hasFilter = arguments.getBoolean("IN_HAS_FILTER_KEY");
                ToggleItemsViewModel toggleItemsViewModel = this.viewModel;
                if (toggleItemsViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else {
                    toggleItemsViewModel.getSelectLabel().set(title);
                    toggleItemsViewModel = this.viewModel;
                    if (toggleItemsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    } else {
                        toggleItemsViewModel.getMultiSelectMode().setValue(hasFilter);
                        // setupItems must run before observeViewModel, because the filtered-list
                        // observer submits to the adapter that setupItems creates and throws if it
                        // is still unset.
                        this.setupItems((List) items);
                        this.observeViewModel();
                    }
                }
            }
        }
    }

    private final void setupItems(List<DashboardToggleItemViewData> items) {
        ToggleItemsViewModel toggleItemsViewModel = this.viewModel;
        if (toggleItemsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The adapter diffs list updates with the view model's callback, so item identity and
        // change rules come from the view model.
        DiffUtil.ItemCallback diffCallback = toggleItemsViewModel.getDiffCallback();
        this.adapter = new DashboardToggleAdapter(diffCallback);
        DashboardToggleItemsDialogFragmentBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView itemsRv = dialogBinding.itemsRv;
        Intrinsics.checkNotNullExpressionValue(itemsRv, "binding.itemsRv");
        DashboardToggleAdapter toggleAdapter = this.adapter;
        if (toggleAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        itemsRv.setAdapter(toggleAdapter);
        dialogBinding = this.binding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        itemsRv = dialogBinding.itemsRv;
        Intrinsics.checkNotNullExpressionValue(itemsRv, "binding.itemsRv");
        // 1 is RecyclerView's vertical orientation; false keeps the normal, non-reversed order.
        itemsRv.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
        toggleItemsViewModel = this.viewModel;
        if (toggleItemsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        toggleItemsViewModel.setItems(items);
        toggleItemsViewModel = this.viewModel;
        if (toggleItemsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        toggleItemsViewModel.setFilter();
    }

    private final void observeViewModel() {
        ToggleItemsViewModel toggleItemsViewModel = this.viewModel;
        if (toggleItemsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Each emitted filtered list replaces the adapter's list; the cast only changes the
        // element type for submitList.
        toggleItemsViewModel.getFilteredItems().observe(this, new Observer<List<? extends DashboardDialogItem<?>>>() {
            @Override
            public final void onChanged(List<? extends DashboardDialogItem<?>> list) {
                DashboardToggleAdapter toggleAdapter = DashboardToggleItemsDialog.this.adapter;
                if (toggleAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                toggleAdapter.submitList((List<DashboardDialogItem<?>>) (List) list);
            }
        });
        DoorbellViewModel baseViewModel = this.viewModel;
        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Any emission dismisses the dialog; the Boolean itself is ignored, so even false closes
        // it.
        baseViewModel.getRefreshTrigger2().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean refresh) {
                DashboardToggleItemsDialog.this.dismiss();
            }
        });
    }

    private final void setupSearch(Menu menu) {
        // A null menu leaves both menu items and the search view null, so none of the listeners
        // below are attached.
        MenuItem searchItem = menu != null ? menu.findItem(R.id.action_search) : null;
        this.saveMenuItem = menu != null ? menu.findItem(R.id.action_save) : null;
        View actionView = searchItem != null ? searchItem.getActionView() : null;
        // The search item's action view is used as a SearchView; it is null when the item or its
        // view is absent.
        this.searchView = (SearchView) actionView;
        MenuItem saveMenuItem = this.saveMenuItem;
        if (saveMenuItem != null) {
            // Save hands the selection to the view model through notifySelection; returning true
            // marks the click as handled.
            saveMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem item) {
                    ToggleItemsViewModel toggleItemsViewModel = DashboardToggleItemsDialog.this.viewModel;
                    if (toggleItemsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    toggleItemsViewModel.notifySelection();
                    return true;
                }
            });
        }
        if(this.searchView != null) {
            // The largest int as max width lets the expanded search field span the toolbar instead
            // of SearchView's default cap.
            this.searchView.setMaxWidth(Integer.MAX_VALUE);
        }
        if(searchItem != null) {
            // Expand and collapse callbacks hide the save item while searching and show it again
            // afterwards.
            searchItem.setOnActionExpandListener(this);
        }
        if(this.searchView != null) {
            this.searchView.setOnQueryTextListener(this);
        }
        // Looks up the searchable configuration of the host activity; without a search service,
        // setSearchableInfo gets null.
        Context context = this.getContext();
        Object service = context != null ? context.getSystemService("search") : null;
        SearchManager searchManager = (SearchManager) service;
        ComponentName componentName;
        SearchableInfo searchableInfo;
        if(searchManager != null) {
            Activity activity = this.getActivity();
            if(activity != null) {
                componentName = activity.getComponentName();
            } else {
                componentName = null;
            }

            searchableInfo = searchManager.getSearchableInfo(componentName);
        } else {
            searchableInfo = null;
        }

        if(this.searchView != null) {
            this.searchView.setSearchableInfo(searchableInfo);
        }
    }

    /**
     * A null query does nothing. setQuery with submit true makes SearchView call
     * onQueryTextSubmit, which applies the filter; the field then loses focus and the keyboard is
     * hidden.
     */
    public final void setSearchQuery(@Nullable String query) {
        if(query != null) {
            if(this.searchView != null) {
                this.searchView.setQuery(query, true);
            }

            if(this.searchView != null) {
                this.searchView.clearFocus();
            }

            DeviceViewHelper.INSTANCE.hideSoftKeyboard(this.getView());
        }
    }

    /**
     * Refilters on every keystroke, keeping the current filter type and replacing only the text;
     * returning true tells SearchView the change is handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        ToggleItemsViewModel toggleItemsViewModel = this.viewModel;
        if (toggleItemsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        toggleItemsViewModel.setFilter(toggleItemsViewModel.getFilterType(), newText);
        return true;
    }

    /**
     * Same filtering as onQueryTextChange, plus hiding the keyboard once the query is submitted.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        ToggleItemsViewModel toggleItemsViewModel = this.viewModel;
        if (toggleItemsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        toggleItemsViewModel.setFilter(toggleItemsViewModel.getFilterType(), query);
        DeviceViewHelper.INSTANCE.hideSoftKeyboard(this.getView());
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(@NotNull MenuItem item) {
        MenuItem saveMenuItem = this.saveMenuItem;
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(true);
        }

        return true;
    }

    /**
     * Returning true lets the search action view expand; the save item stays hidden until collapse
     * shows it again.
     */
    @Override
    public boolean onMenuItemActionExpand(@NotNull MenuItem item) {
        MenuItem saveMenuItem = this.saveMenuItem;
        if (saveMenuItem != null) {
            saveMenuItem.setVisible(false);
        }

        return true;
    }

    /**
     * The callback is stored before show, because onAttach reads it once the fragment transaction
     * runs.
     */
    public final void showDialog(@NotNull FragmentManager fragmentManager, @NotNull Function1<? super List<String>, Unit> saveCallback) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(saveCallback, "saveCallback");
        this.saveCallback = saveCallback;
        this.show(fragmentManager, TAG);
    }

    static {
        // TAG is the class's simple name and serves as the fragment tag in showDialog.
        String str = DashboardToggleItemsDialog.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(str, "DashboardToggleItemsDial\u2026nt::class.java.simpleName");
        TAG = str;
    }

    /**
     * Static shortcut to Companion.newInstance for Java callers.
     */
    public static DashboardToggleItemsDialog newInstance(@NotNull String title, @NotNull List<DashboardToggleItemViewData> items, boolean hasFilter) {
        return Companion.newInstance(title, items, hasFilter);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final DashboardToggleItemsDialog newInstance(@NotNull String title, @NotNull List<DashboardToggleItemViewData> items, boolean hasFilter) {
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(items, "items");
            DashboardToggleItemsDialog dialog = new DashboardToggleItemsDialog();
            Bundle arguments = new Bundle();
            arguments.putString("IN_TITLE_KEY", title);
            arguments.putBoolean("IN_HAS_FILTER_KEY", hasFilter);
            // Copied into an ArrayList because putParcelableArrayList requires one; these three
            // keys must match the ones read in onViewCreated.
            arguments.putParcelableArrayList("IN_ITEMS_KEY", new ArrayList(items));
            Unit unit = Unit.INSTANCE;
            dialog.setArguments(arguments);
            return dialog;
        }

        public final String getTAG() {
            return DashboardToggleItemsDialog.TAG;
        }
    }
}
