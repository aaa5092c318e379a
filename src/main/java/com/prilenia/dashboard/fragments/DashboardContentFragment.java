/*
 * Hosts the dashboard's alert strip and a ListView of cards. A DeviceListController holds the
 * device sections and a DashboardListBuilder turns them into list items, which are copied into a
 * ComponentListAdapter. onCreateView injects the repositories and calls initViews once. initViews
 * builds the managers, then the list, then runs the first refresh, because later steps read
 * cardsPresenter and cardsAdapter. On each resume the fragment subscribes to hub broadcast events
 * (device updates, item updates, favorites, removals), patches both the global device cache in
 * DataCoreManager and the matching card components, and pushes the presenter's items back into the
 * adapter. A separate chain (services list, account data, service status, eligibility) and the
 * rapid-response settings set presenter flags and may show dialogs, with dialog answers stored as
 * a timestamp in the persister.
 */
package com.prilenia.dashboard.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.ExpandableSectionItemLayout;
import com.prilenia.dashboard.list.DashboardListBuilder;
import com.prilenia.adapters.ComponentListAdapter;
import com.prilenia.helpers.AppUtils;
import com.prilenia.ui.listeners.SwipeTouchListener;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.core.DataCoreManager;
import com.prilenia.dashboard.activities.DashboardActivity;
import com.prilenia.dashboard.components.DeviceStateParseTask;
import com.prilenia.dashboard.views.AlertSimpleItemLayout;
import com.prilenia.dashboard.views.CardsHeaderLayout;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceVariableComponent;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.util.CollectionUtils;
import com.prilenia.devicehelpers.DeviceListController;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.presetmodes.activities.PresetModesActivity;
import com.prilenia.restrictions.RestrictionsHelper;
import com.prilenia.scenes.activities.SceneStepActivity;
import com.prilenia.ui8.account.details.MyAccountActivity;
import com.prilenia.ui8.account.users.details.UserDetailsActivity;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.pincodes.restriction.CardStatusUpdater;
import com.prilenia.staticdata.DeviceMapper;
import com.prilenia.ui8.services.configure.location.ServiceLocationActivity;
import com.prilenia.ui8.services.list2.AdditionalServicesActivity;
import com.prilenia.ui8.services.list2.ServiceData;
import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ServiceShortDescription;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.welcome.WelcomeEnergyBundleActivity;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.EzloDevice;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceRemoved;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceUpdated;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.FavoriteAdded;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.FavoriteRemoved;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder;
import com.lordemex.data.service.mios.models.services.RapidResponseSettingsRequest;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.list.Service;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.account.tasks.AccountUsersLoader;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.account.tasks.ControllerWeatherLoader;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.usecases.controller.data.GetAlertsUseCase;
import com.lordemex.domain.usecase2.GetPermitInfoAction;
import com.lordemex.domain.usecase2.GetRapidResponseSettingsAction;
import com.lordemex.domain.usecase2.GetServicesListAction;
import com.lordemex.domain.usecase2.GetServicesStatusAction;
import com.lordemex.domain.usecase.info.GetBlacklistAction;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * Dashboard content: the alerts section and the list of cards.
 */
public class DashboardContentFragment extends Fragment implements ChoiceDialogListener {

    /**
     * Matches single whitespace characters; replaceAll with it removes every space from region and
     * state names before they are looked up in the blacklist, so "New York" becomes "NewYork".
     */
    private static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s");
    /**
     * The three injected repositories stay null until ComponentHolder injects them in
     * onCreateView, so nothing that touches them may run earlier.
     */
    @Inject
    DeviceRepository deviceRepository;
    @Inject
    SceneRepository sceneRepository;
    @Inject
    BroadcastRepository eventBus;
    /**
     * The controller and builder are created together in initManagers; the builder reads its
     * sections from the controller, so the controller must be reloaded before the builder's list
     * is rebuilt.
     */
    protected DeviceListController cardsManager;
    protected DashboardListBuilder cardsPresenter;

    private AlertSimpleItemLayout alertSimpleItemLayout;
    private View alertSection;
    private TextView alertsNumberTextView;
    private View alertNumberLayout;
    private CardsHeaderLayout cardsHeaderLayout;
    private ListView dashboardListView;
    /**
     * The adapter only holds copies of the presenter's items, made at each refresh; refreshCards
     * checks it for null because broadcast events can arrive before setupListView has run.
     */
    private ComponentListAdapter cardsAdapter;

    /**
     * Kept in a field so showErrorDialog can dismiss a dialog that is still showing before it
     * opens another.
     */
    private ConfirmDialog connectionDialog;
    private ConfirmDialog permitNotRequiredDialog;
    private ChooseDialog permitInfoDialog;
    /**
     * The current siren parse task; it is cancelled in onPause, and in startSirenTask when a new
     * task is about to replace one that is still running.
     */
    private DeviceStateParseTask sirenTask;
    /**
     * Attached to both the alert section and the alert count view, so a single tap or a downward
     * swipe on either opens the alerts fragment; onTouch hands every event to the gesture detector
     * and reports whether it consumed it.
     */
    private final View.OnTouchListener touchListener =
            new SwipeTouchListener(getActivity()) {

                @Override
                public void onSingleTap() {
                    showAlertsFragment();
                }

                @Override
                public void onSwipeDown() {
                    showAlertsFragment();
                }

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            };
    /**
     * Stores the connection-date timestamp and the test-mode marker that the dialog logic reads
     * back across launches.
     */
    private final Persister persister = Injection.providePersister();
    /**
     * Passed to the forced services prompt, which calls it with a service id. An id equal to "2"
     * opens the welcome bundle screen with the value 4L, and any other id, including null, opens
     * the additional services list. Nothing happens once the fragment is detached and getContext
     * is null.
     */
    private final rx.functions.Action1<String> servicePurchaseAction =
            serviceId -> {
                if (getContext() != null) {
                    if (serviceId != null && serviceId.equals("2")) {
                        startActivity(
                                WelcomeEnergyBundleActivity.newIntent(
                                        getContext(), Long.valueOf(4L)));
                    } else {
                        startActivity(AdditionalServicesActivity.createIntent(getContext()));
                    }
                }
            };
    /**
     * Holds the RxJava 2 subscriptions (broadcast events, scenes, device refresh). onPause clears
     * them and onResume adds them again, so event handlers never stack up across pause and resume
     * cycles.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set to the first entry of the services list in loadServices; isServiceEligible reads its
     * country list later in the same chain.
     */
    private DetailsService selectedService = null;
    /**
     * Created only when the status-card resource flag is on and the controller is supported, so
     * refreshCardStatus and fetchServicesStatus depend on those same checks.
     */
    private ServicesStatusLoader cardStatusHelper;
    /**
     * Each of these RxJava 1 subscriptions is checked before a request starts, so at most one
     * request of each kind is in flight at a time.
     */
    private Subscription serviceStatusSubscription;
    private Subscription accountDataSubscription;
    private Subscription servicesSubscription;
    /**
     * Read from ServiceStatusHelper in initViews. It decides whether account data is fetched
     * before the status request, and whether a pending-user service can turn on the no-service
     * card.
     */
    private Boolean isEligible = false;
    /**
     * Unsubscribed in onDestroyView together with the initial-load and alerts subscriptions;
     * initViews only starts a new one when it is unsubscribed.
     */
    @Nullable private Subscription rapidResponseSubscription;
    private Subscription initialLoadSubscription;
    private Subscription alertsSubscription;

    /**
     * Converts hub devices, and hub devices merged with update events, into the HttpDevice form
     * that the cards use.
     */
    private DeviceMapper deviceMapper = new DeviceMapper();

    /**
     * Returns true as soon as any entry is in PendingUser, and false for an empty map. The map
     * itself must not be null, since its values are iterated directly.
     */
    private static boolean hasPendingUserService(Map<String, ServicesStatusRequest.AdditionalServiceStatus> servicesStatus) {
        for (ServicesStatusRequest.AdditionalServiceStatus status : servicesStatus.values()) {
            if (status.state == ServicesStatusRequest.AdditionalServiceState.PendingUser) return true;
        }
        return false;
    }

    /**
     * True only when at least one service is Available and none is in any of the six states
     * counted as owned; all other states are ignored. Example: {Available, Active} gives false
     * because one is owned, {Available} alone gives true, and an empty map gives false.
     */
    private static boolean hasAvailableUnpurchasedService(Map<String, ServicesStatusRequest.AdditionalServiceStatus> servicesStatus) {
        boolean hasAvailable = false;
        boolean hasOwned = false;
        for (ServicesStatusRequest.AdditionalServiceStatus status : servicesStatus.values()) {
            if (status.state == ServicesStatusRequest.AdditionalServiceState.Available) {
                hasAvailable = true;
            } else if (status.state == ServicesStatusRequest.AdditionalServiceState.PendingPayment ||
                    status.state == ServicesStatusRequest.AdditionalServiceState.PendingUser ||
                    status.state == ServicesStatusRequest.AdditionalServiceState.PendingActivation ||
                    status.state == ServicesStatusRequest.AdditionalServiceState.Active ||
                    status.state == ServicesStatusRequest.AdditionalServiceState.ActivePendingCancellation ||
                    status.state == ServicesStatusRequest.AdditionalServiceState.InactiveDuePayment) {
                hasOwned = true;
            }
        }
        return hasAvailable && !hasOwned;
    }

    /**
     * Wraps each Service in a DetailsService, turns it into ServiceData and collects the results,
     * blocking the calling thread until the source completes. An empty input still yields an empty
     * list from toList; the default only applies if nothing is emitted at all.
     */
    private static List<ServiceData> toServiceDataList(Iterable<Service> services) {
        return Observable.from(services)
                .map(DetailsService::new)
                .map(DashboardContentFragment::createServiceData).toList()
                .toBlocking().firstOrDefault(new ArrayList<>());
    }

    /**
     * Uses the three-argument constructor, with false, only when a short description exists;
     * otherwise the one-argument constructor builds it from the details alone.
     */
    private static ServiceData createServiceData(DetailsService detailsService) {
        ServiceShortDescription serviceShortDescription = detailsService.shortDescription;
        if (serviceShortDescription == null) {
            return new ServiceData(detailsService);
        }
        return new ServiceData(detailsService, serviceShortDescription, false);
    }

    /**
     * Scans the cached device list in order and returns the first device whose deviceType equals
     * the siren type string exactly, or null when there is none.
     */
    private static HttpDevice findSirenDevice() {
        for (DeviceWithStaticData deviceWithStaticData : DataCoreManager.devicesArrayList) {
            if (TextUtils.equals(
                    deviceWithStaticData.getDevice().deviceType,
                    "urn:schemas-micasaverde-com:device:G550Siren:1")) {
                return deviceWithStaticData.getDevice();
            }
        }
        return null;
    }

    /**
     * When restrictions are present, only RestrictionsHelper decides; the feature gate is
     * consulted only when there are no restrictions.
     */
    private static boolean canOpenPresetModes(Context context) {
        if (RestrictionsHelper.hasRestrictions(context)) {
            return RestrictionsHelper.isAllowed(context);
        } else return FeatureGate.isFeature582Enabled();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection must happen before initViews, because initViews goes on to refreshAll and then
        // refreshDevices, which uses deviceRepository.
        View view =
                inflater.inflate(R.layout.fragment_dashboard_content_layout, container, false);
        ComponentHolder.getAppComponent().inject(this);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Ends the rapid-response, initial-load and alerts streams, so a later initViews sees them
        // as unsubscribed and starts them again.
        RxJavaUtils.unSubscribe(initialLoadSubscription);
        RxJavaUtils.unSubscribe(rapidResponseSubscription);
        RxJavaUtils.unSubscribe(alertsSubscription);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Devices are re-fetched on resume only for new firmware; scenes are requested on every
        // resume.
        if (ControllerChecks.INSTANCE.isNewFirmware()) {
            refreshDevices();
        }
        loadScenes();
        // Each broadcast subscription is handed to clearWith together with disposables, which ties
        // it to the composite that onPause clears, so the handlers only run while the fragment is
        // resumed.
        RxSubscribeKt.clearWith(
                eventBus
                        .observeEventsFromService(DeviceUpdated.class)
                        .subscribe(this::onDeviceUpdated),
                disposables);
        RxSubscribeKt.clearWith(
                eventBus.observeEventsFromService(Item.class).subscribe(this::onDeviceItemUpdated),
                disposables);
        // Both favorite events go to the two setDevicesOnDashboard overloads, which differ only in
        // the onDashboard value they write.
        RxSubscribeKt.clearWith(
                eventBus.observeEventsFromService(FavoriteAdded.class).subscribe(this::setDevicesOnDashboard),
                disposables);
        RxSubscribeKt.clearWith(
                eventBus.observeEventsFromService(FavoriteRemoved.class).subscribe(this::setDevicesOnDashboard),
                disposables);
        RxSubscribeKt.clearWith(
                eventBus.observeEventsFromService(DeviceRemoved.class).subscribe(this::removeDeviceLocally),
                disposables);
    }

    /**
     * The device is removed from the global cache first, then from the cards manager, and
     * refreshCards then copies the presenter's current items into the adapter.
     */
    private void removeDeviceLocally(@NonNull DeviceRemoved deviceRemoved) {
        DataCoreManager.deleteCachedDevice(deviceRemoved.get_id());
        cardsManager.removeDevice(deviceRemoved.get_id());
        refreshCards();
    }

    /**
     * Runs only when the adapter already has items. It walks every device in every visible
     * section, matches the id ignoring case and applies the update to the first match;
     * firstOrDefault stops after that one. Any error becomes null and is dropped, and refreshCards
     * runs whether or not a device matched.
     */
    private void onDeviceUpdated(@NonNull DeviceUpdated deviceUpdate) {
        if (!cardsAdapter.getItems().isEmpty()) {
            Observable.from(cardsManager.getVisibleDevices())
                    .flatMap(cardManagerSection -> Observable.from(cardManagerSection.getDevices()))
                    .filter(cardManager -> cardManager.getDeviceData().getDevice().idPK.equalsIgnoreCase(deviceUpdate.get_id()))
                    .map(deviceCardHelper -> applyDeviceUpdate(deviceUpdate, deviceCardHelper))
                    .onErrorReturn(throwable -> null)
                    .toBlocking()
                    .firstOrDefault(null);
            refreshCards();
        }
    }

    /**
     * Returns null for a null manager, and returns the manager unchanged when the hub device is
     * not cached. Otherwise the mapper merges the update into the hub device, and a builder seeded
     * with the card's existing static data swaps in the new device. Both the card and the global
     * cache receive the result, and each control component is rebuilt and reinitialized from it so
     * the displayed values follow.
     */
    @Nullable
    private DeviceComponentManager applyDeviceUpdate(
            @NonNull DeviceUpdated deviceUpdated, @Nullable DeviceComponentManager deviceComponentManager) {
        if (deviceComponentManager == null) return null;
        EzloDevice eDevice = DataCoreManager.getEzloDeviceById(deviceUpdated.get_id());
        if (eDevice == null) return deviceComponentManager;
        HttpDevice httpDevice = deviceMapper.applyUpdate(deviceUpdated, eDevice);
        final DeviceWithStaticData.DeviceWithStaticDataBuilder deviceWithStaticDataBuilder = new DeviceWithStaticData.DeviceWithStaticDataBuilder(deviceComponentManager.getDeviceData());
        deviceWithStaticDataBuilder.setDevice(httpDevice);
        DeviceWithStaticData deviceWithStaticData = deviceWithStaticDataBuilder.build();

        // update cached data
        deviceComponentManager.setDeviceData(deviceWithStaticData);
        DataCoreManager.updateCachedDeviceWithStaticData(deviceWithStaticData);

        // refresh each device component with selected device
        for (DeviceControlComponent controlComponent : deviceComponentManager.getControlComponents()) {
            final DeviceControlComponent.Builder controlWidgetBuilder = new DeviceControlComponent.Builder(controlComponent);
            controlWidgetBuilder.setDevice(deviceWithStaticData);
            controlWidgetBuilder.build().initialize();
        }
        return deviceComponentManager;
    }

    /**
     * Selects cards whose item list contains the incoming item, copies the new values into the
     * stored item, and then rebuilds the card from the hub device. As with device updates, only
     * the first match is processed and errors are dropped before the adapter refresh.
     */
    private void onDeviceItemUpdated(@NonNull Item item) {
        if (!cardsAdapter.getItems().isEmpty()) {
            Observable.from(cardsManager.getVisibleDevices())
                    .flatMap(cardManagerSection -> Observable.from(cardManagerSection.getDevices()))
                    .filter(cardManager -> cardManager.getDeviceData().getItems().contains(item))
                    .map(cardManager -> replaceItem(cardManager, item))
                    .map(this::refreshDeviceFromHub)
                    .onErrorReturn(throwable -> null)
                    .toBlocking()
                    .firstOrDefault(null);
            refreshCards();
        }
    }

    /**
     * The caller's filter has already checked that the item is present, so indexOf finds it. The
     * stored instance is updated in place rather than replaced, so other references to it see the
     * new values.
     */
    private DeviceComponentManager replaceItem(DeviceComponentManager deviceComponentManager, Item item) {
        if (deviceComponentManager == null) return null;
        int index = deviceComponentManager.getDeviceData().getItems().indexOf(item);
        deviceComponentManager.getDeviceData().getItems().get(index).update(item);
        return deviceComponentManager;
    }

    /**
     * Copies the card's items onto the cached hub device, maps that device to an HttpDevice and
     * rebuilds the static data around it. The global cache is updated before CardStatusUpdater
     * recomputes card status over all hub devices. The control components are then reinitialized,
     * and the extra and variable components are reinitialized only when they exist.
     */
    @Nullable
    private DeviceComponentManager refreshDeviceFromHub(
            @Nullable DeviceComponentManager deviceComponentManager) {
        if (deviceComponentManager == null) return null;
        EzloDevice eDevice =
                DataCoreManager.getEzloDeviceById(deviceComponentManager.getDeviceData().getDevice().idPK);
        if (eDevice == null) return deviceComponentManager;
        if (deviceComponentManager.getDeviceData().getItems() != null)
            eDevice.setItems(deviceComponentManager.getDeviceData().getItems());
        HttpDevice httpDevice = deviceMapper.toHttpDevice(eDevice);
        DeviceWithStaticData.DeviceWithStaticDataBuilder deviceWithStaticDataBuilder =
                new DeviceWithStaticData.DeviceWithStaticDataBuilder(deviceComponentManager.getDeviceData());
        deviceWithStaticDataBuilder.setDevice(httpDevice);
        DeviceWithStaticData deviceWithStaticData = deviceWithStaticDataBuilder.build();
        DataCoreManager.updateCachedDeviceWithStaticData(deviceWithStaticData);
        CardStatusUpdater.INSTANCE.updateCardStatus(DataCoreManager.ezloDevices);
        deviceComponentManager.setDeviceData(deviceWithStaticData);
        for (DeviceControlComponent controlComponent : deviceComponentManager.getControlComponents()) {
            final DeviceControlComponent.Builder controlWidgetBuilder =
                    new DeviceControlComponent.Builder(controlComponent);
            controlWidgetBuilder.setDevice(deviceWithStaticData);
            controlWidgetBuilder.build().initialize();
        }

        DeviceControlComponent rgbControl = deviceComponentManager.getExtraControlComponent();
        if (rgbControl != null) {
            rgbControl.setDevice(deviceWithStaticData);
            rgbControl.initialize();
        }

        DeviceVariableComponent scaleControl = deviceComponentManager.getVariableComponent();
        if (scaleControl != null) {
            scaleControl.setDevice(deviceWithStaticData);
            scaleControl.initialize();
        }
        return deviceComponentManager;
    }

    /**
     * The result is only logged; a failure is logged at debug level and does not affect the cards.
     */
    private void loadScenes() {
        disposables.add(sceneRepository.getScenes().
                subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        scenes -> timber.log.Timber.d("Scenes initialized"),
                        throwable -> timber.log.Timber.d("Failed to get scenes: %s", throwable.getMessage())));
    }

    /**
     * Every emission reloads the manager and presenter and then updates the adapter on the main
     * thread; errors are only logged. There is no subscribeOn here, so the thread the work runs on
     * is set by the repository.
     */
    private void refreshDevices() {
        disposables.add(deviceRepository.getDevices()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        devices -> {
                            reloadCardData();
                            refreshCards();
                        },
                        throwable -> timber.log.Timber.e(throwable, "Failed to refresh devices")));
    }

    /**
     * Clearing here ends every broadcast and repository subscription started in onResume; the
     * siren task is cancelled with interruption allowed.
     */
    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
        if (sirenTask != null) {
            sirenTask.cancel(true);
        }
    }

    /**
     * Updates the alert count, re-fetches devices, rebuilds the cards, and reads siren status only
     * when the panel-status resource flag is set.
     */
    public void refreshAll(boolean force) {
        refreshAlertCount();
        refreshDevices();
        reloadCards();
        if (getResources().getBoolean(R.bool.allow_panel_status_cards)) {
            refreshSirenStatus();
        }
    }

    /**
     * Only the first device id in the event is used. A null or empty list, or an id that is not in
     * the cache, leaves everything unchanged. Otherwise the device is marked as on the dashboard
     * in the cache, and the cards are reloaded and shown.
     */
    private void setDevicesOnDashboard(FavoriteAdded favoriteAdded) {
        List<String> deviceIds = favoriteAdded.getDevices();
        if (deviceIds == null || deviceIds.size() <= 0) return;
        DeviceWithStaticData deviceWithStaticData = findDeviceById(deviceIds.get(0));
        if (deviceWithStaticData == null) return;
        HttpDevice httpDevice = new HttpDeviceBuilder(deviceWithStaticData.getDevice())
                .setOnDashboard(true).create();
        DeviceWithStaticData.DeviceWithStaticDataBuilder deviceWithStaticDataBuilder =
                new DeviceWithStaticData.DeviceWithStaticDataBuilder(deviceWithStaticData);
        deviceWithStaticDataBuilder.setDevice(httpDevice);
        DataCoreManager.updateCachedDeviceWithStaticData(deviceWithStaticDataBuilder.build());
        reloadCardData();
        refreshCards();
    }

    /**
     * Same flow as the favorite-added handler, but it writes false, so the card disappears after
     * the reload.
     */
    private void setDevicesOnDashboard(FavoriteRemoved favoriteRemoved) {
        List<String> deviceIds = favoriteRemoved.getDevices();
        if (deviceIds == null || deviceIds.size() <= 0) return;
        DeviceWithStaticData deviceWithStaticData = findDeviceById(deviceIds.get(0));
        if (deviceWithStaticData == null) return;
        HttpDevice httpDevice =
                new HttpDeviceBuilder(deviceWithStaticData.getDevice()).setOnDashboard(false).create();
        DeviceWithStaticData.DeviceWithStaticDataBuilder deviceWithStaticDataBuilder =
                new DeviceWithStaticData.DeviceWithStaticDataBuilder(deviceWithStaticData);
        deviceWithStaticDataBuilder.setDevice(httpDevice);
        DataCoreManager.updateCachedDeviceWithStaticData(deviceWithStaticDataBuilder.build());
        reloadCardData();
        refreshCards();
    }

    /**
     * Compares ids exactly and case-sensitively, unlike the case-insensitive match used for device
     * updates; returns null when no cached device matches.
     */
    @Nullable
    private DeviceWithStaticData findDeviceById(String id) {
        for (DeviceWithStaticData data : DataCoreManager.devicesArrayList) {
            if (data.getDevice().idPK.equals(id)) {
                return data;
            }
        }
        return null;
    }

    /**
     * Does nothing until initManagers has run. It reloads the manager and rebuilds the presenter
     * list but does not touch the adapter, which is why callers follow it with refreshCards.
     */
    public void reloadCardData() {
        if (cardsManager != null && cardsPresenter != null) {
            cardsManager.reload();
            cardsPresenter.rebuildList(true);
        }
    }

    /**
     * No null checks here, so it must only run after initManagers and setupListView. A fresh
     * ArrayList is passed so the adapter never holds the presenter's own list.
     */
    private void reloadCards() {
        cardsPresenter.rebuildList(true);
        cardsAdapter.replaceItems(new ArrayList<>(cardsPresenter.getItems()));
        cardsAdapter.notifyDataSetChanged();
        refreshAlerts();
    }

    /**
     * A hook so subclasses can show a different alerts fragment.
     */
    protected Fragment createAlertsFragment() {
        Fragment fragment = new AlertsFragment2();
        return fragment;
    }

    /**
     * Swaps the dashboard content container for the alerts fragment under a fixed tag, then calls
     * the hook, which does nothing here.
     */
    public void showAlertsFragment() {
        Fragment fragment = createAlertsFragment();

        FragmentTransaction fragmentTransaction =
                getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.dashboardContentLayout, fragment, "DashboardAlertsFragment");
        fragmentTransaction.commit();
        onAlertsDismissed();
    }
    protected void onAlertsDismissed() {}

    /**
     * A null list counts as empty. The count text is always set; with at least one alert the
     * section shows the first alert, and with none both views are hidden. The card header is
     * refreshed in every case.
     */
    private void updateAlerts(List<Alert> alerts) {
        if (alerts == null) {
            alerts = new ArrayList<>();
        }
        alertsNumberTextView.setText(String.valueOf(alerts.size()));
        if (alerts.size() > 0) {
            alertSection.setVisibility(View.VISIBLE);
            alertNumberLayout.setVisibility(View.VISIBLE);
            Alert alert = alerts.get(0);
            alertSimpleItemLayout.setupValues(alert);
        } else {
            alertSection.setVisibility(View.GONE);
            alertNumberLayout.setVisibility(View.GONE);
        }
        cardsHeaderLayout.refreshCards();
    }

    /**
     * Acts only inside DashboardActivity on old firmware. It shows the current alerts at once,
     * then drops any earlier subscription before subscribing to the alerts subject, so only one
     * subscription ever feeds updateAlerts.
     */
    public void refreshAlertCount() {
        if (getActivity() instanceof DashboardActivity) {
            if (!ControllerChecks.INSTANCE.isNewFirmware()) {
                DashboardActivity dashboardActivity = ((DashboardActivity) getActivity());
                updateAlerts(dashboardActivity.getAlerts());
                RxJavaUtils.unSubscribe(alertsSubscription);
                alertsSubscription = dashboardActivity
                        .getAlertsSubject()
                        .subscribe(this::updateAlerts, Throwable::printStackTrace);
            }
        }
    }

    /**
     * Same steps as refreshAlertCount, with both checks in one condition; reloadCards and the
     * initial load call it.
     */
    private void refreshAlerts() {
        if (getActivity() instanceof DashboardActivity
                && !ControllerChecks.INSTANCE.isNewFirmware()) {
            DashboardActivity dashboardActivity = ((DashboardActivity) getActivity());
            updateAlerts(dashboardActivity.getAlerts());
            RxJavaUtils.unSubscribe(alertsSubscription);
            alertsSubscription = dashboardActivity
                    .getAlertsSubject()
                    .subscribe(this::updateAlerts, Throwable::printStackTrace);
        }
    }

    /**
     * creates the cards manager and the cards presenter
     */
    protected void initManagers() {
        // Casts the host to DashboardActivity, so hosting this fragment in any other activity
        // throws ClassCastException here.
        cardsManager =
                new DeviceListController(getActivity(), ((DashboardActivity) getActivity()).getDashboardFragment());
        cardsPresenter = new DashboardListBuilder((DashboardActivity) getActivity(), cardsManager);
    }

    /**
     * Copies the presenter's current items without rebuilding them, so callers that changed the
     * data call reloadCardData first. Service status is refreshed only when its resource flag is
     * set and the controller is supported.
     */
    public void refreshCards() {
        if (cardsAdapter != null) {
            cardsAdapter.replaceItems(new ArrayList<>(cardsPresenter.getItems()));
            cardsAdapter.notifyDataSetChanged();
            cardsHeaderLayout.refreshCards();
            if (getResources().getBoolean(R.bool.isCMSCardWithStatusCheck)) {
                if (ControllerChecks.INSTANCE.isSupportedController()) refreshCardStatus();
            }
        }
    }

    /**
     * Stores the current time in milliseconds; handlePermitType reads this value and will not show
     * the permit dialog again within two days of it.
     */
    @Override
    public void chooseNo(int id) {
        persister.set(
                Persister.Keys.UserConnectionDate,
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Stores the same timestamp as chooseNo, so either answer restarts the two-day wait, and then
     * opens the account screen when a context is available.
     */
    @Override
    public void chooseYes(int id) {
        persister.set(
                Persister.Keys.UserConnectionDate,
                String.valueOf(System.currentTimeMillis()));
        if (getContext() != null) {
            startActivity(MyAccountActivity.createIntent(getContext(), false));
        }
    }

    /**
     * handles cards clicks
     */
    protected void onCardClicked(View v, long idObject) {
        // Cards are told apart by the adapter item id that the list's click listener passes in; an
        // id that matches no branch does nothing.
        if (idObject == 5L
                && FeatureGate.hasBasicFeatures()) {

            Intent intent = new Intent(getActivity(), DevicesActivity.class);
            intent.putExtra("Value", cardsManager.getMode());
            getActivity().startActivity(intent);
            getActivity().finish();
        } else if (idObject == 1L) {
            if (!FeatureGate.isEditingAllowed()) {
                showErrorDialog();
            } else if (canOpenPresetModes(v.getContext())) {
                Intent intent = new Intent(getActivity(), PresetModesActivity.class);
                getActivity().startActivity(intent);
            }
        } else if (idObject == 23L) {
            ((ExpandableSectionItemLayout) v)
                    .rotateArrow(cardsPresenter.isGeneralAlertsExpanded());
            // The arrow is rotated according to the old state before the flag is flipped, and
            // refreshAll then rebuilds the list so the alerts section expands or collapses.
            cardsPresenter.setGeneralAlertsExpanded(
                    !cardsPresenter.isGeneralAlertsExpanded());
            this.refreshAll(false);
        } else if (idObject == 27L) {
            openSceneStep();
        } else if (idObject == 26L) {
            openUserDetails();
        } else if (idObject == 25L) {
            openAddDevice();
        } else if (idObject == 28L) {
            openAdditionalServices();
        } else if (idObject == 29L) {
            openServiceLocation();
        } else if (idObject == 30L) {
            startActivity(MyAccountActivity.createIntent(getContext(), false));
        } else if (idObject == 31L) {
            startActivity(MyAccountActivity.createIntent(getContext(), false));
        }
    }

    /**
     * Returns silently when offline. Without editing rights the permission dialog is shown;
     * otherwise the scene editor opens for a new scene at step 1.
     */
    private void openSceneStep() {
        if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet())
            return;
        if (!FeatureGate.isEditingAllowed()) {
            showErrorDialog();
        } else {
            Intent intent = new Intent(getActivity(), SceneStepActivity.class);
            intent.putExtra("SceneIsNew", true);
            intent.putExtra("SceneStep", 1);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Follows the same offline and permission guards as the other card actions before opening the
     * user details screen.
     */
    private void openUserDetails() {
        if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet())
            return;
        if (!FeatureGate.isEditingAllowed()) {
            showErrorDialog();
        } else {
            Intent intent = new Intent(getActivity(), UserDetailsActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Same guards as the other card actions before the add-device flow starts.
     */
    private void openAddDevice() {
        if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet())
            return;
        if (!FeatureGate.isEditingAllowed()) {
            showErrorDialog();
        } else {
            Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * After the offline and permission checks, blocking UI mode shows the forced services prompt,
     * whose chosen id goes to servicePurchaseAction; otherwise the services list opens directly.
     */
    private void openAdditionalServices() {
        if (!Injection.provideInternetConnectionUpdates().isConnectedToInternet())
            return;
        if (!FeatureGate.isEditingAllowed()) {
            showErrorDialog();
        } else if (ServiceStatusHelper.isBlockingUIEnabled()) {
            ServiceStatusHelper.loadForcedServicesPrompt(servicePurchaseAction);
        } else {
            startActivity(AdditionalServicesActivity.createIntent(getContext()));
        }
    }

    /**
     * Passes -1L as the id to the service location screen after the same offline and permission
     * checks.
     */
    private void openServiceLocation() {

        if (!Injection.provideInternetConnectionUpdates()
                .isConnectedToInternet()) return;

        if (!FeatureGate.isEditingAllowed()) {
            showErrorDialog();
        } else {
            startActivity(
                    ServiceLocationActivity.createIntent(getContext(), -1L));
        }
    }

    /**
     * Dismisses a permission dialog that is still showing before the new one is stored, so at most
     * one is visible.
     */
    private void showErrorDialog() {
        if (connectionDialog != null && connectionDialog.isShowing()) {
            connectionDialog.dismiss();
        }
        connectionDialog = AppUtils.showPermissionDenied(getContext());
    }

    /**
     * The alert views must be found before updateAlertVisibility, and initManagers must run before
     * setupListView and refreshAll, because both read cardsPresenter.
     */
    private void initViews(@NonNull View view) {
        alertSimpleItemLayout = (AlertSimpleItemLayout) view.findViewById(R.id.alertSimpleItemLayout);
        alertSection = view.findViewById(R.id.alertSection);
        alertSection.setOnTouchListener(touchListener);
        alertsNumberTextView = (TextView) view.findViewById(R.id.alertsNumberTextView);

        alertNumberLayout = view.findViewById(R.id.alertNumberLayout);
        alertNumberLayout.setOnTouchListener(touchListener);
        updateAlertVisibility();
        initManagers();
        setupListView(view);
        refreshAlertCount();
        refreshAll(true);

        // Read after refreshAll but before the status loader is built, because the loader and the
        // later status chain take this value.
        isEligible = ServiceStatusHelper.hasPowerToConnect();

        // With the status-card flag on and a supported controller, one resource flag starts the
        // full services chain through loadServices; otherwise the card status is refreshed
        // directly.
        if (getResources().getBoolean(R.bool.isCMSCardWithStatusCheck)) {
            if (ControllerChecks.INSTANCE.isSupportedController()) {
                cardStatusHelper = new ServicesStatusLoader(isEligible);
                if (getResources().getBoolean(R.bool.isVeraProtect)) {
                    loadServices();
                } else refreshCardStatus();
            }
        }
        // Starts only when no earlier request is live, so recreating the view does not issue the
        // request twice.
        if (RxJavaUtils.isUnSubscribed(rapidResponseSubscription)) {
            rapidResponseSubscription =
                    new GetRapidResponseSettingsAction()
                            .execute()
                            .subscribe(this::handleRapidResponse, Throwable::printStackTrace);
        }
        // combineLatest emits only after all three sources have emitted at least once, and then
        // again on any later emission. Only the users value is used; alerts and controller data
        // serve as triggers to reload the cards and alerts.
        if (RxJavaUtils.isUnSubscribed(initialLoadSubscription)) {
            initialLoadSubscription =
                    Observable.combineLatest(
                            new GetAlertsUseCase().execute(),
                            new AccountDevicesSource().execute(),
                            new AccountUsersLoader().execute(),
                            (alerts, controllerData, accountUsers) -> accountUsers)
                            .subscribe(
                                    accountUser -> {
                                        cardsPresenter.setAccountUsers(accountUser.users);
                                        reloadCardData();
                                        refreshAlerts();
                                    },
                                    Throwable::printStackTrace);
        }
    }

    /**
     * New firmware hides the alert section and count entirely; old firmware shows both until
     * updateAlerts decides from the actual count.
     */
    private void updateAlertVisibility() {
        if (ControllerChecks.INSTANCE.isNewFirmware()) {
            alertSection.setVisibility(View.GONE);
            alertNumberLayout.setVisibility(View.GONE);
        } else {
            alertSection.setVisibility(View.VISIBLE);
            alertNumberLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The header is inflated against the list for its layout params but not attached, then added
     * as a header before setAdapter. The first list rebuild passes false, while refreshes pass
     * true.
     */
    private void setupListView(@NonNull View view) {
        dashboardListView = (ListView) view.findViewById(R.id.dashboardListView);

        View head =
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.cards_section, dashboardListView, false);
        cardsHeaderLayout = (CardsHeaderLayout) head;
        dashboardListView.addHeaderView(head);

        cardsAdapter = new ComponentListAdapter(getActivity());
        cardsPresenter.rebuildList(false);
        cardsAdapter.replaceItems(new ArrayList<>(cardsPresenter.getItems()));
        dashboardListView.setAdapter(cardsAdapter);
        dashboardListView.setOnItemClickListener(
                (parent, v, position, idObject) -> onCardClicked(v, idObject));
    }

    /**
     * The header's adapter is restored, the list is rebuilt and re-adapted, and then a full
     * refresh runs so that alerts, devices and siren state are current after the configuration
     * change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        cardsHeaderLayout.restoreAdapter();
        cardsPresenter.rebuildList(false);
        cardsAdapter.replaceItems(new ArrayList<>(cardsPresenter.getItems()));
        dashboardListView.setAdapter(cardsAdapter);
        dashboardListView.deferNotifyDataSetChanged();
        refreshAll(true);
    }

    public CardsHeaderLayout getCardsHeaderLayout() {
        return cardsHeaderLayout;
    }

    /**
     * cardStatusHelper is only created under the status-card checks, so this must only run under
     * those same checks; the loader is refreshed first and then observed.
     */
    private void refreshCardStatus() {
        cardStatusHelper.refresh();
        fetchServicesStatus();
    }

    /**
     * Returns the first status the map's iteration yields, or null when the response, its map, or
     * the map's entries are missing.
     */
    @Nullable
    private ServicesStatusRequest.AdditionalServiceStatus extractServiceStatus(
            @Nullable ServicesStatusRequest.Response response) {
        if (response == null || response.servicesStatus == null) return null;
        response.servicesStatus.values();
        for (ServicesStatusRequest.AdditionalServiceStatus status :
                response.servicesStatus.values()) {
            return status;
        }
        return null;
    }

    /**
     * A null status yields (null, false). An active status runs the blacklist, account data and
     * weather loads in parallel and pairs the status with the eligibility result. Any other status
     * yields (status, true).
     */
    private Observable<Pair<ServicesStatusRequest.AdditionalServiceStatus, Boolean>> resolveServiceStatus(
            @Nullable ServicesStatusRequest.AdditionalServiceStatus status) {
        if (status == null)
            return Observable.just(new Pair<>(null, false));
        else if (ServiceStatusHelper.isVeraProtectActive(status))
            return Observable.zip(
                    new GetBlacklistAction().execute(),
                    new GetAccountDataUseCase().execute(),
                    new ControllerWeatherLoader(Injection.provideControllerKey()).execute(),
                    (blackList, accountData, controllerWeatherData) -> new Pair<>(
                            status,
                            isServiceEligible(controllerWeatherData, accountData, blackList)
                    ));
        else return Observable.just(new Pair<>(status, true));
    }

    /**
     * For each status emitted, a pending-user service sets the configure-service flag. If a
     * purchase is pending and the user is not eligible, the no-service card is turned off;
     * otherwise it shows exactly when hasAvailableUnpurchasedService holds. Example: {PendingUser}
     * with isEligible false turns it off; {Available} turns it on. The adapter is then notified.
     */
    private void fetchServicesStatus() {
        cardStatusHelper
                .getStatusObservable()
                .subscribe(
                        status -> {
                            if (status != null) {
                                boolean purchaseRequired = hasPendingUserService(status.servicesStatus);
                                cardsPresenter.setConfigureServiceNeeded(purchaseRequired);
                                if (purchaseRequired && !isEligible) {
                                    cardsPresenter.setNoServiceActivated(false);
                                } else {
                                    boolean showAdditionalServices = hasAvailableUnpurchasedService(status.servicesStatus);
                                    cardsPresenter.setNoServiceActivated(showAdditionalServices);
                                }
                                cardsAdapter.notifyDataSetChanged();
                            }
                        },
                        Throwable::printStackTrace);
    }

    /**
     * take(1) limits the chain to the first list. The first service becomes selectedService before
     * loadUserState starts the status chain; an empty list ends it there.
     */
    private void loadServices() {
        if (!RxJavaUtils.isSubscribed(servicesSubscription)) {
            servicesSubscription =
                    new GetServicesListAction()
                            .execute()
                            .map(DashboardContentFragment::toServiceDataList)
                            .take(1)
                            .subscribe(
                                    services -> {
                                        if (services.size() > 0) {
                                            this.selectedService = services.get(0).service;
                                            loadUserState();
                                        }
                                        RxJavaUtils.unSubscribe(servicesSubscription);
                                    },
                                    e -> timber.log.Timber.e(e, "Failed to load services"));
        }
    }

    /**
     * Eligible users pass their mailing state to the status request, and a missing mailing address
     * or a failed load passes null; users who are not eligible go straight to the request with
     * null.
     */
    private void loadUserState() {
        if (isEligible) {
            if (RxJavaUtils.isUnSubscribed(accountDataSubscription)) {
                accountDataSubscription =
                        new GetAccountDataUseCase()
                                .execute()
                                .subscribe(
                                        accountData -> {
                                            if (accountData != null && accountData.mailing != null)
                                                loadServiceStatus(accountData.mailing.state);
                                            else loadServiceStatus(null);
                                            RxJavaUtils.unSubscribe(accountDataSubscription);
                                        },
                                        throwable -> {
                                            timber.log.Timber.e(
                                                    "error in GetUserAccountDataUseCase: %s",
                                                    throwable.getMessage());
                                            loadServiceStatus(null);
                                        });
            }
        } else loadServiceStatus(null);
    }

    /**
     * Only the first service status is resolved; the pair then triggers onServiceStatusLoaded. On
     * error the subscription is dropped so a later call can start a new request.
     */
    private void loadServiceStatus(@Nullable final String state) {
        if (!RxJavaUtils.isSubscribed(serviceStatusSubscription)) {
            serviceStatusSubscription =
                    new GetServicesStatusAction(isEligible, state)
                            .execute()
                            .map(this::extractServiceStatus)
                            .flatMap(this::resolveServiceStatus)
                            .subscribe(
                                    this::onServiceStatusLoaded,
                                    throwable -> {
                                        timber.log.Timber.e("loadServiceStatus error: %s", throwable.getMessage());
                                        if (RxJavaUtils.isSubscribed(serviceStatusSubscription)) {
                                            serviceStatusSubscription.unsubscribe();
                                        }
                                    });
        }
    }

    /**
     * Needs a blacklist and at least one of weather or account data, otherwise false. State and
     * country come from the first weather entry's location, with spaces removed from the state;
     * account mailing data fills whichever is still empty. Example: service countries "us,ca"
     * become "US,CA", and country "ca" matches as "CA". A null country is never available, while
     * an empty country or an empty service list counts as available. The stripped state must not
     * be in the blacklist.
     */
    private boolean isServiceEligible(
            @Nullable List<ControllerWeatherRequest.GetWeatherData> weatherData,
            @Nullable AccountData accountData,
            @Nullable Collection<String> blackList) {
        if (blackList != null && (weatherData != null || accountData != null)) {
            String state = null;
            String country = null;
            if (!CollectionUtils.isNullOrEmpty(weatherData)) {
                ControllerWeatherRequest.WeatherData data = weatherData.get(0).weather;
                if (data != null && data.location != null) {
                    state =
                            WHITESPACE_PATTERN
                                    .matcher(data.location.region)
                                    .replaceAll(Matcher.quoteReplacement(""));
                    country = weatherData.get(0).weather.location.country;
                }
            }
            if (accountData != null && accountData.mailing != null) {
                if (TextUtils.isEmpty(state) && accountData.mailing.state != null)
                    state =
                            WHITESPACE_PATTERN
                                    .matcher(accountData.mailing.state)
                                    .replaceAll(Matcher.quoteReplacement(""));
                if (TextUtils.isEmpty(country)) country = accountData.mailing.country;
            }
            String serviceCountry = "";
            if (selectedService.shortDescription != null
                    && selectedService.shortDescription.countries != null) {
                serviceCountry = selectedService.shortDescription.countries.toUpperCase();
            }
            boolean isAvailable =
                    country != null
                            && (TextUtils.isEmpty(serviceCountry)
                            || TextUtils.isEmpty(country)
                            || serviceCountry.contains(country.toUpperCase()));
            return !blackList.contains(state) && isAvailable;
        }

        return false;
    }

    /**
     * The pair's result is not used further; its arrival is the signal to read the loader's status
     * again through fetchServicesStatus.
     */
    private void onServiceStatusLoaded(
            Pair<ServicesStatusRequest.AdditionalServiceStatus, Boolean> pair) {
        Boolean mailingAvailable = pair.second;
        fetchServicesStatus();
    }

    /**
     * A null response or an empty sites list stops here; otherwise only the first site is read,
     * first for test mode and then for the permit type.
     */
    private void handleRapidResponse(RapidResponseSettingsRequest.Response rapidResponse) {
        if (rapidResponse == null || rapidResponse.sites.isEmpty()) return;
        applyTestMode(rapidResponse);
        handlePermitType(rapidResponse);
    }

    /**
     * A null permit type becomes -1 and matches neither branch. Type 3 fetches permit info; an
     * empty permit number flags the presenter, reloads the cards and shows the dialog when no date
     * is stored or the stored date is more than two days old (stored three days ago shows it, one
     * day ago does not). Type 0 shows the not-required dialog once and then stores false so it
     * never shows again.
     */
    private void handlePermitType(RapidResponseSettingsRequest.Response rapidResponse) {
        int permitTypeRequired =
                rapidResponse.sites.get(0).permitTypeRequired != null
                        ? rapidResponse.sites.get(0).permitTypeRequired
                        : -1;
        if (permitTypeRequired == 3) {
            new GetPermitInfoAction()
                    .execute()
                    .subscribe(
                            permitInfo -> {
                                if (permitInfo != null && TextUtils.isEmpty(permitInfo.permitNumber)) {
                                    cardsPresenter.permitInfoNeeded = true;
                                    reloadCards();
                                    if (persister.get(Persister.Keys.UserConnectionDate) == null) {
                                        showPermitInfoDialog();
                                    } else {
                                        long timestamp =
                                                Long.valueOf(
                                                        Objects.requireNonNull(
                                                                persister.get(
                                                                        Persister.Keys.UserConnectionDate)));
                                        if (System.currentTimeMillis() - timestamp
                                                > TimeUnit.DAYS.toMillis(2)) {
                                            showPermitInfoDialog();
                                        }
                                    }
                                }
                            },
                            Throwable::printStackTrace);
        } else if (permitTypeRequired == 0) {
            Persister persister = Injection.providePersister();
            boolean showPermitRequirementNotClearDialog =
                    persister.has(Persister.Keys.ShowPermitRequirementNotClearDialog)
                            ? Boolean.valueOf(
                            persister.get(Persister.Keys.ShowPermitRequirementNotClearDialog))
                            : true;
            if (showPermitRequirementNotClearDialog) {
                persister.set(Persister.Keys.ShowPermitRequirementNotClearDialog, String.valueOf(false));
                showPermitNotRequiredDialog();
            }
        }
    }

    /**
     * Passes this fragment as the listener with id 0, so the answer reaches chooseYes or chooseNo.
     * The dialog cannot be cancelled, so one of the two always runs and records a timestamp.
     */
    private void showPermitInfoDialog() {
        permitInfoDialog = new ChooseDialog(getActivity());
        permitInfoDialog.show();
        permitInfoDialog.setCancelable(false);
        permitInfoDialog.setupValuesWithoutTitle(
                this, 0, getString(R.string.ui8_permit_information_not_entered));
        permitInfoDialog.setYesButtonText(getString(R.string.ui8_enter_permit));
        permitInfoDialog.setNoButtonText(getString(R.string.ui7_general_ucase_later));
    }

    /**
     * Cannot be cancelled; it shows only the message text and stores no answer.
     */
    private void showPermitNotRequiredDialog() {
        permitNotRequiredDialog = new ConfirmDialog(getActivity());
        permitNotRequiredDialog.show();
        permitNotRequiredDialog.setCancelable(false);
        permitNotRequiredDialog.setMessageOnly(getString(R.string.ui8_permit_not_required_popup));
    }

    /**
     * A null test mode leaves everything as it is. A value of 1 turns live test mode on and stores
     * a marker. Any other value turns it off, and if a marker exists, shows the ended dialog once
     * and clears the marker by storing null. In both non-null cases the cards are then rebuilt.
     */
    private void applyTestMode(RapidResponseSettingsRequest.Response rapidResponse) {
        if (rapidResponse.sites.get(0).testMode != null) {
            if (rapidResponse.sites.get(0).testMode == 1) {
                cardsPresenter.liveTestMode = true;
                persister.set(Persister.Keys.TestModeActive, String.valueOf(true));
            } else {
                cardsPresenter.liveTestMode = false;
                if (persister.get(Persister.Keys.TestModeActive) != null) {
                    ConfirmDialog testingModeEndedDialog =
                            new ConfirmDialog(getContext());
                    testingModeEndedDialog.show();
                    testingModeEndedDialog.setTitleAndMessage(
                            getString(R.string.ui8_dialog_title_test_mode_has_ended),
                            getString(R.string.ui8_dialog_text_live_mode_test_ended));
                    testingModeEndedDialog.setConfirmListener(testingModeEndedDialog::dismiss);
                    persister.set(Persister.Keys.TestModeActive, null);
                }
            }
            this.reloadCards();
        }
    }

    /**
     * Without a siren device the header's default cards are hidden; with one, its state is parsed
     * into header cards.
     */
    private void refreshSirenStatus() {
        HttpDevice _sdev = findSirenDevice();
        if (_sdev != null) {
            startSirenTask(_sdev);
        } else {
            cardsHeaderLayout.hideDefaultCards();
        }
    }

    /**
     * Acts only when the siren's state map has the siren service key. A task that is still running
     * is cancelled before the new one is created, and the parsed cards are handed to the header
     * layout.
     */
    private void startSirenTask(final HttpDevice _msdevice) {
        if (_msdevice.states.containsKey("urn:micasaverde-com:G550Siren1")) {
            Map data =
                    _msdevice.states.get("urn:micasaverde-com:G550Siren1");
            if (sirenTask != null && sirenTask.getStatus() == AsyncTask.Status.RUNNING) {
                sirenTask.cancel(true);
            }
            sirenTask =
                    new DeviceStateParseTask(
                            cards -> cardsHeaderLayout.setCards(cards), data);
            sirenTask.execute();
        }
    }
}
