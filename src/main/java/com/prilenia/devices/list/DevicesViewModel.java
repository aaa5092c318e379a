/*
 * Backs the devices list. It loads devices from the repository, rebuilds the list items, and
 * exposes the items, a loading flag, a product guide URL and wizard parameters as LiveData. Two
 * collaborators are created lazily on first access: a controller that gets this object as both of
 * its listeners, and an item builder that wraps that controller, so creating the builder forces
 * the controller to be created first. loadDevices fetches on the network scheduler, reloads the
 * controller and builder for each emission, and then clears the loading flag and publishes the
 * items on the main scheduler. Wizard steps and the video guide are fetched in the same way
 * through safeSubscribe.
 */
package com.prilenia.devices.list;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.devicehelpers.DeviceListController;
import com.prilenia.devicehelpers.DeviceListItemBuilder;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.ui.callbacks.DeviceListListener;
import com.prilenia.ui.callbacks.FavoritesFilterListener;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxInteropKt;
import com.prilenia.ui8.videotutorial.VideoIntents;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.service.mios.models.info.Link;
import com.lordemex.data.service.mios.models.info.ProductGuide;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.usecase.info.ContentType;
import com.lordemex.domain.usecase.info.GetVideoUrlsAction;
import com.lordemex.domain.controller.WizardStepsLoader;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


/**
 * Implements both listener interfaces so that the controller's callbacks (showOnlyFavorites,
 * onDevicesLoaded, refreshAll) come back to this object.
 */
public final class DevicesViewModel extends DoorbellViewModel implements FavoritesFilterListener, DeviceListListener {
    private final MutableLiveData<List<ListItemComponent>> devices = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final DeviceRepository deviceRepository;
    private final SingleLiveEvent<Boolean> deviceTypeGroupsLoaded = new SingleLiveEvent<>();
    private final MutableLiveData<String> productGuideUrl = new MutableLiveData<>();
    private final SingleLiveEvent<Pair<WizardParameters, Integer>> wizardParameters = new SingleLiveEvent<>();
    /**
     * Holds a DeviceListController and is read through getDeviceUseCases.
     */
    private final Lazy deviceUseCases;
     /**
      * Holds a DeviceListItemBuilder and is read through getDeviceActions.
      */
     private final Lazy deviceActions;
    private final AppRxSchedulers rxSchedulers;
    private final String oemName;
    private final String firmwareLanguage;
    private final String environment;
    private final int wizardVersion;

    public DevicesViewModel(Application application, DeviceRepository deviceRepository, AppRxSchedulers rxSchedulers) {
        super(application);
        this.deviceRepository = deviceRepository;
        this.rxSchedulers = rxSchedulers;

        final class DeviceListControllerProvider extends Lambda<DeviceListController> implements Function0<DeviceListController> {
            @Override
            public final DeviceListController invoke() {
                // The view model is passed twice, once as each listener the controller reports to.
                return new DeviceListController(DevicesViewModel.applicationOf(DevicesViewModel.this), DevicesViewModel.this, DevicesViewModel.this);
            }

            DeviceListControllerProvider() {
                super(0);
            }
        }
        deviceUseCases = LazyKt.lazy(new DeviceListControllerProvider());

        final class DeviceListItemBuilderProvider extends Lambda<DeviceListItemBuilder> implements Function0<DeviceListItemBuilder> {
            @Override
            public final DeviceListItemBuilder invoke() {
                // The builder fetches the controller through getDeviceUseCases, so the first
                // access to deviceActions also creates the controller.
                return new DeviceListItemBuilder(DevicesViewModel.applicationOf(DevicesViewModel.this), DevicesViewModel.this.getDeviceUseCases());
            }

            DeviceListItemBuilderProvider() {
                super(0);
            }
        }
        deviceActions = LazyKt.lazy(new DeviceListItemBuilderProvider());

        // These resource values are read once, at construction, and every loadWizardSteps call
        // reuses them.
        oemName = getAppString(R.string.kitDeviceOemName);
        firmwareLanguage = getAppString(R.string.firmware_language);
        environment = getAppString(R.string.environment);
        wizardVersion = getAppResources().getInteger(R.integer.wizardVersion);

        // The guide fetch starts from the constructor only when this resource flag is set;
        // otherwise productGuideUrl never receives a value.
        if (getAppResources().getBoolean(R.bool.hasGuideAndVideoButtons)){
            loadVideoGuide();
        }
    }

    // Accessors used by the lambda classes.
    public static final Application applicationOf(DevicesViewModel viewModel) {
        return viewModel.getAppContext();
    }

    public static final void publishDevicesOf(DevicesViewModel viewModel) {
        viewModel.publishDevices();
    }

    public static final void reloadDataOf(DevicesViewModel viewModel) {
        viewModel.reloadData();
    }

    @Override
    public boolean showOnlyFavorites() {
        // Always false, so the controller never limits this list to favorites.
        return   false;
    }

    private final void loadVideoGuide() {
        Observable observable = RxInteropKt.toV2Observable(
                new GetVideoUrlsAction(ContentType.device_dashboard).execute())
                .subscribeOn(rxSchedulers.getNetwork()).observeOn(rxSchedulers.getMain());

        final class VideoGuideHandler extends Lambda implements Function1 {
            public final void onVideoUrlsLoaded(List<VideoUrlResponse> list) {
                // Only the first response is used. An empty list yields null, and a null at any
                // link of the response, guide, link, url chain publishes nothing.
                VideoUrlResponse response = CollectionsKt.firstOrNull(list);
                if (response != null) {
                    ProductGuide productGuide = response.productGuide;
                    if (productGuide != null) {
                        Link link = productGuide.link;
                        if (link != null) {
                            String url = link.url;
                            if (url != null) {
                                // setValue is valid here because the stream is observed on the
                                // main scheduler.
                                DevicesViewModel.this.getProductGuideUrl().setValue(url);
                            }
                        }
                    }
                }
            }
            @Override
            public Object invoke(Object o) {
                onVideoUrlsLoaded((List) o);
                return Unit.INSTANCE;
            }

            VideoGuideHandler() {
                super(1);
            }
        }
        safeSubscribe(observable, new VideoGuideHandler(), null);
    }

    private final void publishDevices() {
        // Publishes whatever the builder currently holds and does not rebuild anything.
        devices.setValue(getDeviceActions().getItems());
    }

    private final void reloadData() {
        // The controller is reloaded before buildItems runs, so the items are built against the
        // reloaded controller.
        getDeviceUseCases().reload();
        getDeviceActions().buildItems();
    }

    @Override
    public void onDevicesLoaded(ArrayList<DeviceGroup> deviceTypeGroupComponentList) {
        // The group list is ignored; the call only signals that loading happened.
        deviceTypeGroupsLoaded.setValue(true);
    }

    public final MutableLiveData<List<ListItemComponent>> getDevices() {
        return
                devices;
    }

    public final SingleLiveEvent<Pair<WizardParameters, Integer>> getWizardParameters() {
        return wizardParameters;
    }

    public final SingleLiveEvent<Boolean> getDeviceTypeGroupsLoaded() {
        return deviceTypeGroupsLoaded;
    }

    public final MutableLiveData<String> getProductGuideUrl() {
        return productGuideUrl;
    }

    /**
     * Loading flag used by loadDevices. It is separate from the setLoading flag that
     * loadWizardSteps uses.
     */
    public final MutableLiveData<Boolean> getLoading2() {
        return loading;
    }

    @Override
    public void refreshAll(boolean b) {
        // The boolean argument is ignored. The rebuild and publish run synchronously on the
        // caller's thread.
        reloadData();
        publishDevices();
    }

    public final void loadDevices() {
        // Set to true synchronously. It is cleared by the error fallback or by the main-thread
        // handler.
        loading.setValue(true);
        Observable<List<DeviceWithStaticData>> observable = deviceRepository.getDevices()
                .onErrorReturn(new Function<Throwable, List<DeviceWithStaticData>>() {
                    @Override
                    public final List<DeviceWithStaticData> apply(Throwable it) {
                        // This runs upstream of observeOn and so off the main thread, which is why
                        // postValue is used. The empty list it returns continues downstream: for
                        // example, a failed fetch gives false, then reloadData, then the handler
                        // sets false again and publishes the rebuilt items.
                        DevicesViewModel.this.getLoading2().postValue(false);
                        return CollectionsKt.emptyList();
                    }
                })
                .doOnNext(new Consumer<List<DeviceWithStaticData>>() {
                    @Override
                    public final void accept(List<DeviceWithStaticData> deviceWithStaticData) {
                        // Runs upstream of observeOn, so the reload and item build happen on the
                        // emission thread and only the publish happens on main.
                        DevicesViewModel.reloadDataOf(DevicesViewModel.this);
                    }
                }).subscribeOn(rxSchedulers.getNetwork())
                .observeOn(rxSchedulers.getMain());

        final class DevicesLoadedHandler extends Lambda implements Function1 {
            public final void onDevicesLoaded(List<DeviceWithStaticData> list) {
                DevicesViewModel.this.getLoading2().setValue(false);
                // The fetched list is not read here; the published items come from the builder.
                DevicesViewModel.publishDevicesOf(DevicesViewModel.this);
            }

            @Override
            public Object invoke(Object o) {
                onDevicesLoaded((List) o);
                return Unit.INSTANCE;
            }

            DevicesLoadedHandler() {
                super(1);
            }
        }
        safeSubscribe(observable, new DevicesLoadedHandler(), null);
    }

    public final void loadWizardSteps() {
        setLoading(true);
        // The rx v1 loader is called with fixed "1" arguments, the resource values and the
        // firmware check, and is then converted to an rx v2 Observable.
        rx.Observable<HttpWizardSteps> wizardSteps = new WizardStepsLoader("1", oemName, firmwareLanguage, environment, wizardVersion, "1", ControllerChecks.isNewFirmware()).execute();
        Observable observable = RxInteropKt.toV2Observable(wizardSteps).subscribeOn(rxSchedulers.getNetwork())
                .observeOn(rxSchedulers.getMain());

        final class WizardStepsHandler extends Lambda implements Function1 {

            public final void onWizardStepsLoaded(HttpWizardSteps steps) {
                DevicesViewModel.this.setLoading(false);
                // The video list comes from filtering an empty list by model, where the model is
                // "1" parsed with 0 as the fallback.
                List<VideoUrlResponse> list = VideoIntents.filterByModel(new ArrayList<>(), ParseUtils.safeParseInteger("1", 0), null);
                WizardParameters parameters = new WizardParameters("1", null, DeviceProtocol.Z_Wave, list, null, "", null);
                // Emits the parameters paired with the wizard's deleteStep, once, to the observer.
                DevicesViewModel.this.getWizardParameters().setValue(TuplesKt.to(parameters, steps.wizard.deleteStep));
            }

            @Override
            public Object invoke(Object o) {
                onWizardStepsLoaded((HttpWizardSteps) o);
                return Unit.INSTANCE;
            }

            WizardStepsHandler() {
                super(1);
            }
        }

        final class WizardStepsErrorHandler extends Lambda implements Function1 {

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                // A failure only clears the loading flag, and no wizard event is emitted.
                DevicesViewModel.this.setLoading(false);
            }

            WizardStepsErrorHandler() {
                super(1);
            }
        }
        safeSubscribe(observable, new WizardStepsHandler(), new WizardStepsErrorHandler());
    }

    public final void resetDevices() {
        // Empties the repository first, so the following loadDevices refetches from it.
        deviceRepository.clear();
        loadDevices();
    }

    public final DeviceListController getDeviceUseCases() {
        // The first call creates the controller, and later calls return the same instance.
        return (DeviceListController) deviceUseCases.getValue();
    }

    public final DeviceListItemBuilder getDeviceActions() {
        return (DeviceListItemBuilder) deviceActions.getValue();
    }
}
