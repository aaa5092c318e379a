/*
 * Shows a sorted, searchable list of kit devices and passes the chosen device on to a wizard or
 * setup screen. The bundle built by newInstance feeds the presenter. The presenter calls back
 * through AddDeviceWizardView: showKitDevices fills the shared DeviceFilter, and showWizard or
 * showDeviceSetup hand WizardParameters to whatever parent or context implements the matching
 * interface. Toolbar search text goes into the same DeviceFilter on every change. Expanding or
 * collapsing the search item toggles the activity's search layout and the toolbar insets.
 */
package com.prilenia.ui8.adddevice.browse;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SearchDeviceBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ResourceLookup;
import com.prilenia.ui8.adddevice.WizardLauncher;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.selectdevice.WizardStepCallback;
import com.prilenia.ui8.adddevice.devices.DeviceWizardFragment;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;
import com.prilenia.ui8.base.BaseActivity;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

public class AddDeviceFragment extends BasePresenterFragment<AddDeviceListView> implements AddDeviceWizardView
{
    /**
     * Created with the fragment, so showKitDevices, the search listeners and the layout bound in
     * onCreateView all work on this one instance.
     */
    private final DeviceFilter filter = new DeviceFilter();

    /**
     * Set in onCreateOptionsMenu so onPause can collapse it; null until the menu exists.
     */
    private MenuItem searchItem;

    private List<KitDevice> getWizardKitDevices() {
        Bundle args = getArguments();
        if (args != null && args.containsKey("http_wizard_data")) {
            return args.getParcelableArrayList("http_wizard_data");
        }
        return Collections.emptyList();
    }

    /**
     * A model containing an underscore goes to ResourceLookup, with the model also passed as the
     * third argument. A null model, one without an underscore, or a call with no context returns
     * the model unchanged.
     */
    private String getDeviceModelName(KitDevice kitDevice) {
        String model = kitDevice.model;
        if (model != null && model.contains("_") && getContext() != null) {
            return ResourceLookup.getStringResource(getContext(), model, model);
        } else {
            return model;
        }
    }

    private List<VideoUrlResponse> getVideoTutorials() {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("all_video_tutorials")) {
            return arguments.getParcelableArrayList("all_video_tutorials");
        }
        return Collections.emptyList();
    }

    /**
     * videoTutorials may be null, and its key is then omitted, so getVideoTutorials yields an
     * empty list. kitDevices is copied unconditionally, so it must not be null.
     */
    public static Fragment newInstance(List<VideoUrlResponse> videoTutorials, List<KitDevice> kitDevices) {
        Fragment fragment = new AddDeviceFragment();
        Bundle arguments = new Bundle();
        if (videoTutorials != null) {
            arguments.putParcelableArrayList("all_video_tutorials", new ArrayList(videoTutorials));
        }
        arguments.putParcelableArrayList("http_wizard_data", new ArrayList(kitDevices));
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Runs when search expands and zeroes the toolbar's start and end insets. The host must be a
     * BaseActivity for the cast; nothing changes if it has no toolbar or support action bar.
     */
    private void resetToolbarMargins() {
        BaseActivity toolbarActivity = (BaseActivity) getActivity();
        Toolbar toolbar = toolbarActivity != null ? toolbarActivity.getToolbar() : null;
        ActionBar actionBar = toolbarActivity != null ? toolbarActivity.getSupportActionBar() : null;
        final boolean useToolbar = toolbar != null && actionBar != null;
        if (useToolbar) {
            toolbar.setContentInsetsRelative(0, 0);
        }
    }

    /**
     * Runs when search collapses and sets an end inset of toolbar_right_margin, truncated to whole
     * pixels by the int cast, but only when the display-options bit tested below is set.
     */
    private void applyToolbarMargin() {
        BaseActivity toolbarActivity = (BaseActivity) getActivity();
        Toolbar toolbar = toolbarActivity != null ? toolbarActivity.getToolbar() : null;
        ActionBar actionBar = toolbarActivity != null ? toolbarActivity.getSupportActionBar() : null;
        final boolean useToolbar = toolbar != null && actionBar != null;
        // Only when the home-as-up option is shown
        if (useToolbar && (actionBar.getDisplayOptions() & 2) != 0) {
            toolbar.setContentInsetsRelative(0, (int) getResources().getDimension(R.dimen.toolbar_right_margin));
        }
    }

    /**
     * Each row takes its title from DeviceWizardFragment and its subtitle from getDeviceModelName,
     * with the presenter as click listener. The rows are then ordered by AddDeviceItem.compareTo.
     * With no scheduler, toBlocking().first() returns the sorted list on the calling thread.
     */
    private List<AddDeviceItem> toAddDeviceItems(List<KitDevice> kitDevices) {
        return Observable.from(kitDevices)
                .map(item -> new AddDeviceItem(item.pkKitDevice, getDeviceModelName(item), DeviceWizardFragment.getDeviceDisplayName(item), item.protocol, getPresenter()))
                .toSortedList()
                .toBlocking()
                .first();
    }

    @Override
    public void showWizard(WizardParameters wizardParameters) {
        // If findParentOrContext returns null, the selection is dropped without any message.
        WizardStepCallback childName = FragmentUtils.findParentOrContext(this, WizardStepCallback.class, false);
        if (childName != null) {
            childName.onWizardSelected(wizardParameters);
        }
    }

    @Override
    protected AddDeviceListView createPresenter() {
        // With no attached activity the permission filter is off, so the presenter shows the
        // supplied kit devices and does not fetch starter kits.
        boolean permissionsFilter = getActivity() != null
                && getActivity().getResources().getBoolean(R.bool.hasAddDeviceWizard_PermissionFilter);
        return new AddDevicePresenter(this, getVideoTutorials(), getWizardKitDevices(), permissionsFilter,
                getString(R.string.firmware_language), getString(R.string.kitDeviceOemName),
                getResources().getString(R.string.environment), getResources().getInteger(R.integer.wizardVersion));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        FrameLayout searchLayout = (FrameLayout) getActivity().findViewById(R.id.search_layout);
        searchItem = menu.findItem(R.id.search_device);
        menu.findItem(R.id.search_device).setOnActionExpandListener(new SearchExpandListener(searchLayout));
        SearchView searchView = (SearchView) menu.findItem(R.id.search_device).getActionView();
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Submit and every text change run the same asynchronous filter, so the list narrows while
        // typing. Returning false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                filter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter.getFilter().filter(newText);
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SearchDeviceBinding searchDeviceBinding = SearchDeviceBinding.inflate(inflater);
        searchDeviceBinding.deviceList.addItemDecoration(new DividerItemDecoration(Color.BLACK));
        searchDeviceBinding.setViewModel(filter);
        // Without this, onCreateOptionsMenu is never called, so the search item and its listeners
        // are never set up.
        this.setHasOptionsMenu(true);
        return searchDeviceBinding.getRoot();
    }

    @Override
    public void onPause() {
        // Collapsing fires SearchExpandListener's collapse callback, which hides the search layout
        // and restores the toolbar inset.
        if (searchItem != null) {
            searchItem.collapseActionView();
        }
        super.onPause();
    }

    @Override
    public void showKitDevices(List<KitDevice> deviceList) {
        // The shown list is reset to every item, so a query still in the search view is not
        // applied until its text changes again.
        filter.allItems.clear();
        filter.allItems.addAll(toAddDeviceItems(deviceList));
        filter.filteredItems.clear();
        filter.filteredItems.addAll(filter.allItems);
    }

    @Override
    public void showDeviceSetup(WizardParameters wizardParameters) {
        WizardLauncher activityName = FragmentUtils.findParentOrContext(this, WizardLauncher.class, false);
        if (activityName != null) {
            activityName.launch(wizardParameters);
        }
    }

    /**
     * Holds the activity's search layout only weakly. Collapse uses INVISIBLE, which keeps the
     * layout's space, not GONE.
     */
    private class SearchExpandListener implements MenuItem.OnActionExpandListener {
        private final WeakReference<FrameLayout> layoutRef;

        SearchExpandListener(FrameLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public boolean onMenuItemActionCollapse(MenuItem item) {
            layoutRef.get().setVisibility(View.INVISIBLE);
            applyToolbarMargin();
            return true;
        }

        @Override
        public boolean onMenuItemActionExpand(MenuItem item) {
            layoutRef.get().setVisibility(View.VISIBLE);
            resetToolbarMargins();
            return true;
        }
    }

}
