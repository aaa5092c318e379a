/*
 * Runs the geofence settings screen: an on/off switch, the list of the user's geofences, and two
 * check options that set the auto-disarm and auto-arm house-mode variables on the controller.
 * onCreate builds the helpers and the adapter, then starts two RxJava subscriptions. One loads the
 * flattened user geotags and the other loads the house-mode flags; both store their result in
 * fields and call refreshDataSource. refreshDataSource syncs the check boxes, rebuilds the item
 * builder and refills the list adapter. A check-option change sends a SetDeviceVariable and keeps
 * the cached flag on success or reverts it on failure. The switch and the permission callbacks go
 * through PermissionFlowManager and toggleGeofencing, and onDetach cancels both subscriptions.
 */
package com.prilenia.geofencing.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.adapters.ComponentListAdapter;
import com.prilenia.helpers.ProgressDialogHelper;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.util.ObservableUtils;
import com.prilenia.drawer.contract.MenuNavigator;
import com.prilenia.geofencing.services.GPSService;
import com.prilenia.geofencing.utils.GeofenceItemBuilder;
import com.prilenia.geofencing.utils.GeofenceSyncManager;
import com.prilenia.presetmodes.views.GeofenceActiveSwitchTextLayout;
import com.prilenia.presetmodes.views.PresetModeCheckOptionLayout;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.ui8.utils.permission.PermissionResultCallback;
import com.prilenia.permissions.FeatureGate;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.controller2.SetDeviceVariable;
import com.lordemex.domain.geofence.usecase.FlattenUserGeoTagsUseCase;
import com.lordemex.domain.housemode.HouseModeSource;
import com.lordemex.domain.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscription;

public class GeofenceSettingsFragment extends Fragment implements PermissionResultCallback,
        PresetModeCheckOptionLayout.CheckOptionListener {
    /**
     * Holds the two check options; addCheckOptions clears and refills it.
     */
    private LinearLayout modesLayout;
    private GeofenceActiveSwitchTextLayout geofenceSwitch;
    private ListView presetModesListView;
    private PermissionFlowManager permissionHelper;
    private ProgressDialogHelper loadingDialog;
    private Subscription modeSubscription;
    private Subscription geoTagSubscription;
    private ComponentListAdapter adapter;
    /**
     * Stays null until the first geotag emission; isEnabledFor reads null as "not loaded yet" and
     * keeps the options enabled.
     */
    private List<GeoTag> geoTags;
    /**
     * Built lazily by ensureGeofenceManager; getDataSource and syncCheckOptions both read it, so
     * it must exist before any refresh.
     */
    private GeofenceItemBuilder geofenceManager;
    private PresetModeCheckOptionLayout autoDisarmOption;
    private PresetModeCheckOptionLayout autoArmOption;
    /**
     * Set only by the permission callbacks, to the state before the flip; toggleGeofencing reads
     * it to pick which way to switch.
     */
    private boolean geofenceEnabled;
    /**
     * Cached controller flags, updated from the house-mode stream and after each successful or
     * failed SetDeviceVariable; they drive the two check boxes.
     */
    private boolean homeStateAnyUserAtHome;
    private boolean awayStateAllUsersNotAtHome;

    /**
     * Starts an asynchronous geotag resync; used whenever geofencing is being switched on.
     */
    private static void resetGeofenceService() {
        GeofenceSyncManager.getInstance().syncGeoTagsAsync();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View v = layoutInflater.inflate(R.layout.fragment_geofence_settings, viewGroup, false);
        // initViews attaches the adapter, which onCreate has already built because onCreate runs
        // before onCreateView.
        initViews(v);
        setupSwitchListener();
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because it needs modesLayout from onCreateView and geofenceManager from
        // onCreate.
        addCheckOptions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // permissionHelper stays null without an activity; every caller checks it before use.
        if (getActivity() != null) {
            permissionHelper = new PermissionFlowManager(getActivity(), this);
        }
        loadingDialog = new ProgressDialogHelper(getContext());

        adapter = new ComponentListAdapter(getActivity());

        // Created before the subscriptions start, because their callbacks call refreshDataSource,
        // which needs the builder. If an emission arrives this early, syncCheckOptions skips the
        // check boxes because they are still null.
        ensureGeofenceManager();
        loadGeoTags();
        loadHouseModeStates();
    }

    private void startGpsService() {
        Intent gpsIntent = new Intent(getActivity(), GPSService.class);
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).startService(gpsIntent);
    }

    private PresetModeCheckOptionLayout createCheckOption(int itemId, int nameResource) {
        // The list item only carries the option id and label into setupValues; it is not added to
        // the adapter.
        ListItemComponent item = geofenceManager.createEditModesItem();
        item.setItemType(ListItemType.ITEM_CHECK);
        item.setItemId(itemId);
        item.setPayload(getString(nameResource));

        // Inflated with no parent; addCheckOptions attaches it to its own container.
        PresetModeCheckOptionLayout checkOptionLayout = (PresetModeCheckOptionLayout)
                getActivity().getLayoutInflater().inflate(
                        R.layout.preset_modes_check_option, null, false);

        checkOptionLayout.setupValues(item);
        return checkOptionLayout;
    }

    private void loadGeoTags() {
        // Subscribes only when there is no live subscription, so repeated calls do not subscribe
        // twice.
        if (RxJavaUtils.isUnSubscribed(geoTagSubscription)) {
            geoTagSubscription = new FlattenUserGeoTagsUseCase()
                    .execute()
                    .filter(ObjectUtils::nonNull)
                    .distinctUntilChanged()
                    .subscribe(
                            response -> {
                                this.geoTags = response;
                                // distinctUntilChanged above drops a list equal to the previous
                                // one, so this refresh runs only when the geotag list changes.
                                refreshDataSource();
                            },
                            exception -> {
                                // On error, the loading dialog is released only when there is no
                                // internet connection; the error is then printed.
                                if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
                                    releaseLoadingDialog();
                                }
                                exception.printStackTrace();
                            }
                    );
        }
    }

    /**
     * Flips geofencing relative to geofenceEnabled. If it was false, this enables the setting,
     * resyncs geotags, subscribes the sync manager, refreshes the list and updates its visibility.
     * If it was true, only the setting is cleared. Example: onPermissionGranted sets the field to
     * false, so this enables geofencing and the switch shows on.
     */
    private void toggleGeofencing() {
        if (geofenceEnabled) {
            PermissionFlowManager.setGeofenceEnabled(false);
        } else {
            PermissionFlowManager.setGeofenceEnabled(true);
            resetGeofenceService();
            GeofenceSyncManager.getInstance().subscribeIfControllerAvailable();
            refreshDataSource();
            updateModesVisibility();
        }
        geofenceSwitch.updateState(!geofenceEnabled);
    }

    private void ensureGeofenceManager() {
        if (geofenceManager == null) {
            geofenceManager = new GeofenceItemBuilder(this);
        }
    }

    private void loadHouseModeStates() {
        if (RxJavaUtils.isUnSubscribed(modeSubscription)) {
            // Each house model becomes a ModeState, so distinctUntilChanged compares only the two
            // flags. ObservableUtils.onceTransformer is given the show and release actions of the
            // loading dialog.
            modeSubscription = new HouseModeSource().execute()
                    .filter(ObjectUtils::nonNull)
                    .map(houseModel -> new ModeState(
                            houseModel.homeStateAnyUserAtHome,
                            houseModel.awayStateAllUsersNotAtHome
                    ))
                    .distinctUntilChanged()
                    .compose(ObservableUtils
                            .onceTransformer(this::showLoadingDialog, this::releaseLoadingDialog))
                    .subscribe(
                            response -> {
                                this.homeStateAnyUserAtHome = response.homeStateAnyUserAtHome;
                                this.awayStateAllUsersNotAtHome = response.awayStateAllUsersNotAtHome;
                                refreshDataSource();
                            },
                            exception -> {
                                if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet()) {
                                    releaseLoadingDialog();
                                }
                                exception.printStackTrace();
                            }
                    );
        }
    }

    /**
     * Sends only when the requested state differs from the cache. Example: cached false and the
     * user checks, so state is true and "1" is sent. Success caches true; failure caches !state,
     * which is the old false, then refreshes so the box snaps back and shows the error text.
     */
    private void updateHomeStateAtHome(boolean state, final String stringState) {
        if (state != homeStateAnyUserAtHome) {
            new SetDeviceVariable("homeStateAnyUserAtHome", stringState)
                    .execute()
                    .subscribe(response -> {
                        this.homeStateAnyUserAtHome = state;
                        refreshDataSource();
                    }, throwable -> {
                        homeStateAnyUserAtHome = !state;
                        refreshDataSource();
                        showToastMessage(throwable.getMessage());
                    });
        }
    }

    /**
     * Same rules as updateHomeStateAtHome, applied to the away flag and its own controller
     * variable.
     */
    private void updateAwayStateAllUsersNotAtHome(boolean state, final String stringState) {
        if (state != awayStateAllUsersNotAtHome) {
            new SetDeviceVariable("awayStateAllUserNotAtHome", stringState)
                    .execute()
                    .subscribe(response -> {
                        this.awayStateAllUsersNotAtHome = state;
                        refreshDataSource();
                    }, throwable -> {
                        awayStateAllUsersNotAtHome = !state;
                        refreshDataSource();
                        showToastMessage(throwable.getMessage());
                    });
        }
    }

    private void addCheckOptions() {
        // Clears earlier options first, so running again after the view is recreated does not
        // stack duplicates.
        modesLayout.removeAllViews();

        // 21: auto-disarm option, 22: auto-arm option
        autoDisarmOption = createCheckOption(
                21,
                R.string.ui7_preset_modes_geo_fencing_auto_disarm
        );

        autoArmOption = createCheckOption(
                22,
                R.string.ui7_preset_modes_geo_fencing_auto_arm
        );

        View[] subViews = {autoDisarmOption, autoArmOption};

        // Both options go into one vertical LinearLayout so they stack inside modesLayout.
        LinearLayout subView = new LinearLayout(getActivity());
        subView.setOrientation(LinearLayout.VERTICAL);
        for (View v: subViews) {
            subView.addView(v);
        }
        modesLayout.addView(subView);
    }

    private void showToastMessage(String message) {
        Toast.makeText(Injection.provideContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Finds the first geotag with this id and removes it from the cached list in place; nothing
     * changes when no id matches. Only syncCheckOptions runs, so the builder is rebuilt but the
     * adapter keeps its items until the next refreshDataSource.
     */
    public void removeGeoTag(long geoTagId) {
        if (geoTags != null) {
            // Observable.from over a list emits synchronously, so toBlocking returns at once;
            // firstOrDefault gives null when no tag matches.
            final GeoTag toDelete = Observable.from(geoTags)
                    .firstOrDefault(null, model -> model.id == geoTagId)
                    .toBlocking()
                    .firstOrDefault(null);
            if (toDelete != null) {
                geoTags.remove(toDelete);
                syncCheckOptions();
            }
        }
    }

    /**
     * Returns a new list so the adapter does not share the builder's list.
     */
    protected ArrayList<ListItemComponent> getDataSource() {
        ensureGeofenceManager();
        return new ArrayList<>(geofenceManager.getItems());
    }

    /**
     * Returns the live list; removeGeoTag changes this same list.
     */
    public List<GeoTag> getGeoTags() {
        return geoTags;
    }

    @Override
    public void onCheckChanged(int optionId, boolean isChecked) {
        // Rejects the change with a toast unless at least one of the two feature gates is on.
        if (!FeatureGate.isFeature582Enabled() && !FeatureGate.isFeature695Enabled()) {
            showToastMessage(getString(R.string.ui7_user_without_permission));
            return;
        }

        String stringValue;
        if (isChecked) {
            stringValue = "1";
        } else {
            stringValue = "0";
        }

        // Id 21 (auto-disarm) updates the home flag and 22 (auto-arm) updates the away flag; other
        // ids are ignored.
        switch (optionId) {
            case 21:
                updateHomeStateAtHome(isChecked, stringValue);
                break;
            case 22:
                updateAwayStateAllUsersNotAtHome(isChecked, stringValue);
                break;
        }
    }

    @Override
    public boolean isCheckedFor(int optionId) {
        // The check state comes from the cached flags, so the boxes reflect the last controller
        // value or the reverted one.
        switch (optionId) {
            case 21:
                return homeStateAnyUserAtHome;
            case 22:
                return awayStateAllUsersNotAtHome;
            default:
                return false;
        }
    }

    @Override
    public boolean isEnabledFor(int optionId) {
        switch (optionId) {
            case 21:
            case 22:
                // Disabled only once the geofences are loaded and either none exist or modes can't be edited
                return !(geoTags != null
                        && (geoTags.size() == 0
                        || !FeatureGate.isFeature582Enabled()));
            default:
                // Any other option id is always enabled.
                return true;
        }
    }

    public void releaseLoadingDialog() {
        // Uses the same title and message as showLoadingDialog.
        loadingDialog.release(
                getString(R.string.ui7_please_wait),
                getString(R.string.kLoading)
        );
    }

    /**
     * Calls setChecked only when a box disagrees with its cached flag. Only autoDisarmOption is
     * null-checked because addCheckOptions creates both options together. The item builder is
     * rebuilt every time, even before the options exist.
     */
    public void syncCheckOptions() {
        if (autoDisarmOption != null) {
            if (autoDisarmOption.getCurrentState() != homeStateAnyUserAtHome) {
                autoDisarmOption.setChecked(homeStateAnyUserAtHome);
            }
            if (autoArmOption.getCurrentState() != awayStateAllUsersNotAtHome) {
                autoArmOption.setChecked(awayStateAllUsersNotAtHome);
            }
        }
        geofenceManager.rebuild();
    }

    public void refreshDataSource() {
        // Must run before getDataSource, because it rebuilds the builder whose items are then
        // copied into the adapter.
        syncCheckOptions();
        adapter.replaceItems(getDataSource());
        adapter.notifyDataSetChanged();
    }

    protected void initViews(View view) {
        ((TextView) view.findViewById(R.id.titleTextView)).setText(R.string.ui7_general_ucase_my_geofences);
        presetModesListView = (ListView) view.findViewById(R.id.presetModesListView);
        // adapter comes from onCreate, so this relies on onCreate having run first.
        presetModesListView.setAdapter(adapter);
        geofenceSwitch = (GeofenceActiveSwitchTextLayout) view.findViewById(R.id.geofenceSwitch);
        modesLayout = (LinearLayout) view.findViewById(R.id.geoSettingModesView);
        updateModesVisibility();

        // Casts the host activity to MenuNavigator; a host that does not implement it throws
        // ClassCastException on click.
        view.findViewById(R.id.menuButton).setOnClickListener(view1 -> ((MenuNavigator) getActivity()).openMenu());

        // The initial switch state comes from canUseGeofence, not from geofenceEnabled.
        geofenceSwitch.updateState(PermissionFlowManager.canUseGeofence(getActivity()));
    }

    protected void setupSwitchListener() {
        geofenceSwitch.setSwitchToggleListener(() -> {
            // Goes ahead only when location is on, location permissions are granted and battery
            // optimization is ignored. Otherwise it starts a permission request, whose result
            // comes back through onPermissionGranted or onPermissionDenied.
            if (getActivity() != null && !PermissionFlowManager.isLocationDisabled(getActivity()) &&
                    PermissionFlowManager.arePermissionsGranted(PermissionFlowManager.locationPermissions) &&
                    PermissionFlowManager.isBatteryOptimizationIgnored(Injection.provideContext())) {
                resetGeofenceService();
                // The GPS service and the list refresh also need canUseGeofence to hold after the
                // resync has been started.
                if (PermissionFlowManager.canUseGeofence(getActivity())) {
                    GeofenceSyncManager.getInstance().subscribeIfControllerAvailable();
                    startGpsService();
                    refreshDataSource();
                }
            } else {
                if (permissionHelper != null) {
                    permissionHelper.requestLocationAccess(false);
                }
            }
            // Runs on both branches so the list visibility follows the current state.
            updateModesVisibility();
        });
    }

    protected void updateModesVisibility() {
        // The list is hidden when the fragment has no activity.
        boolean visible = getActivity() != null && PermissionFlowManager.canUseGeofence(getActivity());
        presetModesListView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showLoadingDialog() {
        loadingDialog.acquire(getString(R.string.ui7_please_wait), getString(R.string.kLoading));
    }

    @Override
    public void onPermissionDenied(Integer message) {
        // Set to true so toggleGeofencing takes the disable branch and the switch ends up off.
        geofenceEnabled = true;
        if (message != null) {
            // message is a string resource id; null means no toast.
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }
        toggleGeofencing();
    }

    @Override
    public void onPermissionGranted() {
        // Set to false so toggleGeofencing takes the enable branch and the switch ends up on.
        geofenceEnabled = false;
        toggleGeofencing();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops both streams so their callbacks no longer touch views or dialogs after detach.
        RxJavaUtils.unSubscribe(geoTagSubscription);
        RxJavaUtils.unSubscribe(modeSubscription);
    }

    /**
     * Value object built from the two Integer flags through ConversionUtils.isOne. equals and
     * hashCode cover both flags, so distinctUntilChanged drops emissions where neither flag
     * changed.
     */
    private static class ModeState {
        private final boolean homeStateAnyUserAtHome;
        private final boolean awayStateAllUsersNotAtHome;

        ModeState(Integer homeStateAnyUserAtHome, Integer awayStateAllUsersNotAtHome) {
            this.homeStateAnyUserAtHome = ConversionUtils.isOne(homeStateAnyUserAtHome);
            this.awayStateAllUsersNotAtHome = ConversionUtils.isOne(awayStateAllUsersNotAtHome);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            ModeState that = (ModeState) obj;

            if (homeStateAnyUserAtHome != that.homeStateAnyUserAtHome) {
                return false;
            }
            return awayStateAllUsersNotAtHome == that.awayStateAllUsersNotAtHome;
        }

        @Override
        public int hashCode() {
            // Combines the two flags as 31 * home + away, which gives 0, 1, 31 or 32 for the four
            // cases.
            int result = (homeStateAnyUserAtHome ? 1 : 0);
            result = 31 * result + (awayStateAllUsersNotAtHome ? 1 : 0);
            return result;
        }
    }
}
