/*
 * Runs a multi-step add-device wizard: it loads the step definitions for a kit device, either from
 * a bundled list or from a remote loader, builds step items from them and shows one step at a time
 * with a title, progress and buttons. For Z-Wave, a small state machine in pendingState (IDLE,
 * INCLUDE, EXCLUDE) records whether pairing or unpairing is running. showPrompt starts inclusion,
 * dismissDialog starts exclusion, and startInclusion stops whatever is running and leaves the
 * wizard. resume() injects deviceManager and subscribes to its device and wizard events, which
 * feed detected devices into showAction. useNewApi chooses between deviceManager calls and legacy
 * use-case tasks, and SavedState carries the step list and progress across recreation.
 */
package com.prilenia.ui8.adddevice.wizard.parent;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.util.ResourceLookup;
import com.prilenia.core.DataCoreManager;
import com.prilenia.core.GlobalVariables;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.utils.KitDeviceLoader;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.adddevice.wizard.parent.StepItemBuilder.ItemVisibility;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.Step;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommandAction;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.Wizard;
import com.lordemex.data.service.mios.models.info.Link;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.pairing.AddKitDeviceTask;
import com.lordemex.domain.pairing.AddLprfNodeTask;
import com.lordemex.domain.pairing.OpenZigbeeJoinTask;
import com.lordemex.domain.pairing.OpenZigbeeNetworkJoinTask;
import com.lordemex.domain.pairing.RemoveZWaveNodesTask;
import com.lordemex.domain.pairing.StartZWaveInclusionTask;
import com.lordemex.domain.usecase.controller.plugin.CheckPluginInstalledTask;
import com.lordemex.domain.usecase.controller.plugin.RunPluginActionTask;
import com.lordemex.domain.usecase.controller.status.ServerClock;
import com.lordemex.domain.controller.WifiNetworksLoader;
import com.lordemex.domain.controller.WizardStepsHolder;
import com.lordemex.domain.controller.WizardStepsLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * The fields below are shared by the Rx callbacks and the view callbacks, and they all run on the
 * main thread through observeOn or RxUtils.applySchedulers, so no locking is used.
 */
public class WizardParentPresenter extends BasePresenter<WizardStepContract> implements WizardParentView, StateHolder<WizardParentPresenter.SavedState> {
    private final WizardParameters wizardParameters;
    private final int startStepId;
    private final int targetStepId;
    /**
     * Compared with startStepId: when they are equal, a removed device makes the wizard exit, and
     * "exclude_finished" does not jump back to step 1.
     */
    private final Integer ROOT_STEP_ID = 100;
    private final String pluginName;
    private final String wizardKey;
    private final String deviceType;
    private final int hubId;
    private final boolean useNewApi;
    private final Collection<BaseStepItem> stepItems = new ArrayList<>();
    private boolean pluginCreated;
    /**
     * Read only by the "exclude_finished" event. When true and the wizard is not the root one, the
     * wizard returns to step 1 through setCount(0). Under the new API it is cleared when a running
     * inclusion is stopped in favour of exclusion.
     */
    private boolean autoExclude = true;
    /**
     * finalStepId is the first step whose stepCount equals countableSteps - 1, and it is passed to
     * every step item. pendingStepId is a step to show on the next resume or setState.
     * deleteStepId is the offset used to renumber sub-wizard titles. stepCountTotal is the
     * progress maximum.
     */
    private int finalStepId = -1, pendingStepId = -1, deleteStepId = 100, stepCountTotal = -1;
    private BaseStepItem currentStepItem;
    private Subscription searchSubscription;
    /**
     * Changed only on the Z-Wave paths. It is also read by the gateway-update handler to choose
     * between the include and exclude error text.
     */
    private ItemVisibility pendingState = ItemVisibility.IDLE;
    /**
     * Set once the hub asks for S2 authentication modes. It stops showPrompt from restarting
     * inclusion and stops the "include_device finished" event from showing a result. It is cleared
     * by startInclusion.
     */
    private boolean authModesSelected;
    /**
     * Baseline for the legacy search: the first non-empty list from WifiNetworksLoader is stored
     * here, and the next non-empty list is read as a new device.
     */
    private List<String> deviceNames = new ArrayList<>();

    /**
     * Set only when resume() runs the learning-mode injector, so methods that call it depend on
     * resume having run first.
     */
    @Inject
    WizardInteractor deviceManager;

    /**
     * useNewApi is fixed here from the firmware check and chooses the backend for the whole
     * lifetime of the presenter. A startStepId of -1 means no sub-wizard.
     */
    WizardParentPresenter(WizardStepContract view
            , final WizardParameters wizardParameters
            , final int startStepId
            , final int targetStepId
            , final String pluginName
            , final String wizardKey
            , final String deviceType
            , final int hubId) {
        super(view);
        this.wizardParameters = wizardParameters;
        this.startStepId = startStepId;
        this.targetStepId = targetStepId;
        this.pluginName = pluginName;
        this.wizardKey = wizardKey;
        this.deviceType = deviceType;
        this.hubId = hubId;
        this.useNewApi = ControllerChecks.INSTANCE.isNewFirmware();
    }

    /**
     * Despite its name, this only calls stopExclude. On success it resets pendingState and hides
     * progress. A background call neither navigates nor reports errors, while a foreground call
     * goes back or routes the error to handleError.
     */
    private void loadPlugins(final boolean background) {
        addRequestDisposable(deviceManager.stopExclude().observeOn(AndroidSchedulers.mainThread())
                .subscribe(common -> {
                    pendingState = ItemVisibility.IDLE;
                    showProgressBar(false);
                    if (isAttached() && !background) {
                        view.goBack();
                    }
                }, throwable -> {
                    if (!background) {
                        handleError(throwable);
                    }
                }));
    }

    /**
     * Replaces the shared contents in place and hands the same list on, so it can sit inside the
     * map chain of buildStepsObservable.
     */
    private List<BaseStepItem> setStepItems(final List<BaseStepItem> stepItems) {
        this.stepItems.clear();
        this.stepItems.addAll(stepItems);
        return stepItems;
    }

    /**
     * Runs synchronously through toBlocking, inside the stream that is already on its worker.
     * Steps with an id below startStepId are dropped, so a start of 100 keeps steps 100, 101, and
     * so on, while -1 keeps every step with a non-negative id.
     */
    private List<BaseStepItem> buildStepItems(final String key, final Wizard wizard, final String url) {
        return Observable.from(wizard.steps)
                .filter(step -> step.id >= startStepId)
                .map(step ->
                        StepItemBuilder.createStepItem(key, step, url, finalStepId, wizardParameters.deviceUuid, useNewApi))
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    /**
     * Does nothing while detached, and then currentStepItem is not updated either. templateId 3
     * marks the detected-device step: it stops loading, enables the view, sets the range from the
     * stored indexes and switches the button label.
     */
    private void showStep(final BaseStepItem step) {
        if (isAttached()) {
            final int stepCount = step.step.stepCount;
            if (stepCount > 0) {
                view.setTitleRes(stepCount);
            }
            // Sub-wizard steps are renumbered from the delete step, so with deleteStepId 100, step
            // 102 is titled 3. This replaces the stepCount title set above.
            if (startStepId != -1 && step.step.id >= deleteStepId)
                view.setTitleRes(step.step.id - deleteStepId + 1);
            view.setLoading(step.templateId != 3);
            final boolean detected = step.templateId == 3;
            view.setEnabled(detected);
            if (detected) view.setRange(step.selectedIndex, step.statusCode);
            view.setButtonRes(detected ? R.string.ui7_setup_wizard_step_3_head : R.string.ui7_setup_wizard_step_2_head);
            // going back from a pairing step stops the device search
            if (currentStepItem != null) {
                // currentStepItem is read before it is replaced, because the comparison needs the
                // previous step's id.
                if (currentStepItem.pairingStep && currentStepItem.step.id > step.step.id) {
                    cancelSearch();
                }
            }
            currentStepItem = step;
            view.showStep(step);
        }
    }

    /**
     * Reset first so that a wizard without a match leaves -1. For example, countableSteps 5 picks
     * the first step whose stepCount is 4.
     */
    private Wizard findFinalStep(final Wizard wizard) {
        finalStepId = -1;
        for (Step step : wizard.steps) {
            if (step.stepCount == wizard.countableSteps - 1) {
                finalStepId = step.id;
                break;
            }
        }
        return wizard;
    }

    /**
     * Legacy exclusion source: ZigBee gets OpenZigbeeJoinTask and every other protocol gets
     * RemoveZWaveNodesTask.
     */
    private static UseCase<String> createDeviceSource(final DeviceProtocol protocol) {
        return (protocol == DeviceProtocol.ZigBee) ? new OpenZigbeeJoinTask() : new RemoveZWaveNodesTask();
    }

    /**
     * Only the first video entry is checked. Returns null when the list is empty, the link is null
     * or the url is null or empty.
     */
    private String findProductGuideUrl() {
        final List<VideoUrlResponse> videoUrlResponses = wizardParameters.videoUrls;
        if (!videoUrlResponses.isEmpty()) {
            final Link link = videoUrlResponses.get(0).productGuide.link;
            final String url = link != null ? link.url : null;
            if (url != null && !url.isEmpty()) {
                return url;
            }
        }
        return null;
    }

    /**
     * Legacy inclusion source: ZigBee gets OpenZigbeeNetworkJoinTask, and every other protocol
     * gets AddKitDeviceTask for the given key.
     */
    private static UseCase<String> createPluginSource(final DeviceProtocol protocol, String pkKitDevice) {
        return (protocol == DeviceProtocol.ZigBee) ? new OpenZigbeeNetworkJoinTask() : new AddKitDeviceTask(pkKitDevice);
    }

    /**
     * A sub-wizard is looked up by startStepId only when the wizards collection is present.
     * Otherwise the top-level wizard is used.
     */
    private Wizard selectWizard(final HttpWizardSteps wizards) {
        return startStepId != -1 && wizards.wizards != null ? wizards.wizards.get(startStepId).wizard : wizards.wizard;
    }

    /**
     * Kit devices in the additional list use bundled steps, and the rest go through
     * WizardStepsLoader with the protocol ordinal passed as a string. take(1) keeps one result.
     * The chain then selects the wizard, finds its final step, sets the totals, builds and stores
     * the items, and emits the step to show first.
     */
    private Observable<BaseStepItem> buildStepsObservable(final String key) {
        final UseCase<HttpWizardSteps> source;
        if (KitDeviceLoader.containsKitDevice(KitDeviceLoader.getAdditionalKitDevices(), this.wizardParameters.pkKitDevice)) {
            source = new WizardStepsHolder(KitDeviceLoader.loadWizardSteps(this.wizardParameters.pkKitDevice));
        } else {
            source = new WizardStepsLoader(wizardParameters.pkKitDevice, wizardKey, pluginName, deviceType, hubId, String.valueOf(wizardParameters.protocol.ordinal()), useNewApi);
        }
        return source.execute()
                .take(1)
                .map(this::selectWizard)
                .map(this::findFinalStep)
                .doOnNext(wizard -> {
                    // In a sub-wizard whose delete step is at or below the start, the total is the
                    // number of steps from the start onward. For example, steps 100 to 103 with a
                    // start of 100 give 4. Otherwise the total is countableSteps - 1.
                    if (startStepId != -1 && wizard.deleteStep <= startStepId) {
                        deleteStepId = wizard.deleteStep;
                        stepCountTotal = Observable.from(wizard.steps)
                                .filter(step -> step.id >= startStepId)
                                .toList()
                                .map(List::size)
                                .toBlocking()
                                .first();
                        return;
                    }
                    stepCountTotal = wizard.countableSteps - 1;
                })
                .map(wizard -> buildStepItems(wizardParameters.pkKitDevice, wizard, key))
                .map(this::setStepItems)
                .map(this::pickStartStep);
    }

    /**
     * Only shows a message and logs. Callers hide the progress bar themselves.
     */
    private void showDataError(final Throwable throwable) {
        view.setMessageRes(R.string.bad_data_packet);
        timber.log.Timber.e(throwable);
        throwable.printStackTrace();
    }

    /**
     * Shared error path: it hides progress and leaves the wizard if a view is still attached.
     */
    private void handleError(final Throwable throwable) {
        throwable.printStackTrace();
        showProgressBar(false);
        if (isAttached()) {
            view.goBack();
        }
    }

    /**
     * Linear search over the stored items. It throws when no item matches, so a step id that does
     * not parse (-1) fails unless some item has id -1.
     */
    private BaseStepItem findStepById(final int stepId) {
        for (BaseStepItem step : stepItems) {
            if (step.stepId == stepId) {
                return step;
            }
        }
        throw new RuntimeException("The step with the id: " + stepId + " was not found!");
    }

    /**
     * Returns null rather than an empty list when no entry has an Android video URL, and
     * hideProgress relies on that.
     */
    private List<VideoUrlResponse> getVideoUrls() {
        List<VideoUrlResponse> videoUrlResponses = null;
        if (hasVideoUrls()) {
            videoUrlResponses = wizardParameters.videoUrls;
        }
        return videoUrlResponses;
    }

    /**
     * Compares ids as strings and drops repeated equal devices. The match is shown through
     * showAction with no error text.
     */
    private void loadDeviceById(final String deviceId) {
        addLegacySubscription(new AccountDevicesSource().execute()
                .map(HttpUserData::getDevices)
                .flatMap(Observable::from)
                .filter(device -> device.id.equals(String.valueOf(deviceId)))
                .cast(HttpDevice.class)
                .distinctUntilChanged()
                .subscribe(device -> showAction(device.id, device.name, device.categoryNum, device.subcategoryNum, null, authModesSelected)));
    }

    private void showAuthModes(String[] modes) {
        view.showPermissions(modes);
    }

    /**
     * Legacy path used when leaving the wizard. It runs StartZWaveInclusionTask with progress and
     * goes back on success. On failure it only hides progress.
     */
    private void startSearch() {
        addLegacySubscription(executeUseCaseWithProgress(new StartZWaveInclusionTask(), true)
                .compose(RxUtils.applySchedulers())
                .subscribe(result -> {
                            showProgressBar(false);
                            if (isAttached()) view.goBack();
                        },
                        throwable -> {
                            showProgressBar(false);
                            throwable.printStackTrace();
                        }));
    }

    /**
     * Exit routine: it clears the stored kit device, resets S2 state, stops the pairing mode that
     * is running for the protocol and leaves the wizard. Progress is shown first and is hidden
     * only by the asynchronous stop paths.
     */
    private void startInclusion() {
        showProgressBar(true);
        Injection.providePersister().set(Persister.Keys.PK_KIT_DEVICE, "");
        authModesSelected = false;
        switch (wizardParameters.protocol) {
            case Z_Wave:
                // For Z-Wave the action depends on pendingState. IDLE leaves at once, INCLUDE
                // stops inclusion, and EXCLUDE stops exclusion through loadPlugins(false). Legacy
                // firmware uses startSearch in both active cases.
                switch (pendingState) {
                    case IDLE:
                        view.goBack();
                        break;
                    case INCLUDE:
                        if (useNewApi)
                            addRequestDisposable(deviceManager.stopInclude(wizardParameters.protocol).subscribe(e -> {
                                showProgressBar(false);
                                if (isAttached()) view.goBack();
                            }, this::handleError));
                        else
                            startSearch();
                        break;
                    case EXCLUDE:
                        if (useNewApi)
                            loadPlugins(false);
                        else
                            startSearch();
                    default:
                        break;
                }
                // Reset right away, without waiting for the stop calls above to finish.
                pendingState = ItemVisibility.IDLE;
                break;
            case ZigBee:
                if (useNewApi)
                    addRequestDisposable(deviceManager.stopInclude(wizardParameters.protocol).subscribe(e -> {
                        showProgressBar(false);
                        if (isAttached()) view.goBack();
                    }, this::handleError));
                else
                    startSearch();
                break;
            case UPNP:
            case UNKNOWN:
            case ULE:
            case IP:
            case Insteon:
            case Bluetooth:
            case CUSTOM_PLUGIN:
                // For these protocols nothing is stopped on new firmware. Legacy controllers still
                // go through startSearch.
                if (Injection.provideController().isOnNewFirmware())
                    view.goBack();
                else
                    startSearch();
                break;
            case LPRF:
                view.goBack();
                break;
            default:
                break;
        }
    }

    /**
     * True only when some video entry has a non-empty Android URL.
     */
    @Override
    public boolean canProceed() {
        return hasVideoUrls();
    }

    /**
     * The next button leaves the wizard, because restartWizard only calls startInclusion.
     */
    @Override
    public void showNextStep() {
        view.setOnNextListener(this::restartWizard);
    }

    /**
     * Shows the step after index, then runs the plugin action and reports the outcome as a
     * message.
     */
    @Override
    public void showMessage3(int index) {
        setCount(index);
        addLegacySubscription(createPlugin(null)
                .subscribe(result -> view.setMessageRes(R.string.ui7_plugin_installed),
                        e -> view.setMessageRes(R.string.error)));
    }

    /**
     * True when the first video entry has a product guide URL.
     */
    @Override
    public boolean isTesting() {
        return findProductGuideUrl() != null;
    }

    /**
     * Fills every template-3 item with the detected device. The parameter named statusCode goes to
     * selectedIndex and the parameter named subcategory goes to statusCode, and callers pass the
     * category id and subcategory id in that order. When several items match, the last one shown
     * stays on screen.
     */
    @Override
    public void showAction(String id, final String deviceName, final int statusCode, final int subcategory, final String error, final boolean authModesSelected) {
        Injection.providePersister().set(Persister.Keys.PK_KIT_DEVICE, "");
        for (final BaseStepItem step : stepItems) {
            if (step.templateId == 3) {
                // Clears the search baseline so that a later legacy search starts fresh.
                deviceNames = new ArrayList<>();
                step.detectedDeviceId = id;
                step.detectedDeviceName = deviceName;
                step.selectedIndex = statusCode;
                step.statusCode = subcategory;
                if (error != null) step.errorMessage = error;
                step.visited = authModesSelected;
                pendingState = ItemVisibility.IDLE;
                showStep(step);
            }
        }
    }

    /**
     * Starts unpairing. Any running legacy search is cancelled first. ZigBee always calls
     * removeDevices, and pendingState is not tracked for it.
     */
    @Override
    public void dismissDialog() {
        if (RxJavaUtils.isSubscribed(searchSubscription)) RxJavaUtils.unSubscribe(searchSubscription);
        switch (wizardParameters.protocol) {
            case Z_Wave:
                // IDLE starts exclusion. INCLUDE first stops inclusion under the new API, with
                // autoExclude cleared so the later "exclude_finished" does not jump back to step
                // 1, and then excludes. EXCLUDE only sets autoExclude again.
                switch (pendingState) {
                    case IDLE:
                        autoExclude = true;
                        removeDevices();
                        pendingState = ItemVisibility.EXCLUDE;
                        break;
                    case INCLUDE:
                        if (useNewApi) {
                            autoExclude = false;
                            addRequestDisposable(deviceManager.stopInclude(wizardParameters.protocol).subscribe(e -> {
                            }, Throwable::printStackTrace));
                            pendingState = ItemVisibility.IDLE;
                        }
                        removeDevices();
                        pendingState = ItemVisibility.EXCLUDE;
                        break;
                    case EXCLUDE:
                        autoExclude = true;
                        break;
                    default:
                        break;
                }
                break;
            case ZigBee:
                removeDevices();
                break;
            default:
                break;
        }
    }

    /**
     * Only the plugin-installed command is handled. createPlugin is retried every 10 seconds after
     * each failure with no limit, and the command's action runs after the first success.
     */
    @Override
    public void runCommand(VeraWizardCommand action) {
        if (action.eventAdd == VeraWizardCommand.WizardCommandEventType.CUSTOM_EVENT_ECOBEE_PLUGIN_INSTALLED) {
            addLegacySubscription(createPlugin(null)
                    .retryWhen(observable -> observable.flatMap(e -> Observable.timer(10, TimeUnit.SECONDS)))
                    .subscribe(r -> runAction(action.action), Throwable::printStackTrace));
        }
    }

    /**
     * Shows the item whose id is one more than the argument, so setCount(0) shows step 1 and
     * setCount(2) shows step 3.
     */
    @Override
    public void setCount(int stepId) {
        for (BaseStepItem step : stepItems) {
            if (step.stepId == stepId + 1) {
                pendingState = ItemVisibility.IDLE;
                showStep(step);
            }
        }
    }

    /**
     * Stops the legacy search and drops the learning-mode injector, and resume obtains it again.
     */
    @Override
    public void pause() {
        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }
        ComponentHolder.clearLearningModeInjector();
        super.pause();
    }

    /**
     * Only updates the stored names. Nothing is redisplayed until the next showStep.
     */
    @Override
    public void showTitle(String message) {
        for (final BaseStepItem type : stepItems) {
            type.detectedDeviceName = message;
        }
    }

    /**
     * Injection must come before any deviceManager use below. When the view already has a newly
     * added device, its result is shown and the method returns early, which skips the event
     * subscriptions and view.retry.
     */
    @Override
    public void resume() {
        super.resume();
        ComponentHolder.getLearningModeInjector().inject(this);
        final DeviceAdded added = view.getAddedDevice();
        if (added != null) {
            view.finish();
            showAction(added.get_id(), added.getName(), added.categoryId(), added.subCategoryId(), added.getSecurity(), authModesSelected);
            return;
        } else {
            // While pairing, the first startup task's comments are shown when its type is
            // "Add/Remove". In every other case the view's finish is called.
            addNetworkSubscription(new ServerClock().execute().subscribe(data -> {
                if (pendingState != ItemVisibility.IDLE &&
                        data != null &&
                        data.startup.tasks != null &&
                        data.startup.tasks.size() > 0) {
                    final String tasks = data.startup.tasks.get(0).comments;
                    final String type = data.startup.tasks.get(0).type;
                    if (tasks != null && "Add/Remove".equalsIgnoreCase(type)) {
                        view.showTitle(tasks.trim());
                    }
                } else {
                    view.finish();
                }
            }, Throwable::printStackTrace));
            // A removed device is dropped from the device cache. In the root wizard that also ends
            // the wizard through startInclusion.
            addDisposable(deviceManager.onDeviceRemoved(addedDevice -> {
                DataCoreManager.deleteCachedDevice(addedDevice.get_id());
                if (startStepId == ROOT_STEP_ID) startInclusion();
                return null;
            }));
            // Maps hub wizard events to messages and results. "s2_select_authentication_modes"
            // switches the flow to S2 key selection by setting authModesSelected.
            addDisposable(deviceManager.onWizardEvent(API -> {
                if (API.getEvent() != null)
                    switch (API.getEvent()) {
                        case "s2_select_authentication_modes":
                            authModesSelected = true;
                            showAuthModes(API.getModes());
                            break;
                        case "include_started":
                            view.setMessageRes(R.string.add_remove_please_wait);
                            break;
                        case "include_finished_error":
                            view.setMessageRes(R.string.ui7_inclusion_process_failed);
                            break;
                        case "include_finished":
                            view.finish();
                            final DeviceAdded adddVC = view.getAddedDevice();
                            if (adddVC != null) {
                                // The result is shown 500 ms later through a Handler created on
                                // the current thread's looper, and it keeps the auth flag from
                                // when it runs.
                                new Handler().postDelayed(() -> showAction(adddVC.get_id(), adddVC.getName(), adddVC.categoryId(), adddVC.subCategoryId(), null, authModesSelected), 500L);
                            }
                            break;
                        case "include_device":
                            switch (API.getStatus()) {
                                case "started":
                                    view.setMessageRes(R.string.add_remove_please_wait);
                                    break;
                                case "finished":
                                    view.finish();
                                    // After S2 mode selection, a finished device inclusion does
                                    // not show a result here.
                                    if (!authModesSelected) {
                                        final DeviceAdded addedVC = view.getAddedDevice();
                                        if (addedVC != null) {
                                            showAction(addedVC.get_id(), addedVC.getName(), addedVC.categoryId(), addedVC.subCategoryId(), null, authModesSelected);
                                        }
                                    }
                                    break;
                                case "timeout":
                                    view.setMessageRes(R.string.ui7_inclusion_process_failed);
                                    break;
                            }
                            break;
                        case "add_device":
                            if (API.getStatus().equals("finished")) {
                                view.finish();
                                final DeviceAdded addedVC = view.getAddedDevice();
                                if (addedVC != null) {
                                    showAction(addedVC.get_id(), addedVC.getName(), addedVC.categoryId(), addedVC.subCategoryId(), null, authModesSelected);
                                }
                            }
                            break;
                        case "exclude_invoked":
                            view.setMessageRes(R.string.remove_devices_now);
                            break;
                        case "exclude_started":
                            view.setMessageRes(R.string.ui7_unpair_device_please_wait);
                            break;
                        case "exclude_finished_error":
                            view.setMessageRes(R.string.ui7_exclusion_process_failed);
                            break;
                        case "exclude_finished":
                            view.setMessageRes(R.string.ui7_exclusion_process_stopped);
                            // An exclusion that ends while autoExclude is set returns a non-root
                            // wizard to step 1.
                            if (startStepId != ROOT_STEP_ID && autoExclude) {
                                setCount(0);
                            }
                            break;
                        default:
                            break;
                    }
                return null;
            }));
            addDisposable(deviceManager.onItemGatewayUpdated(API -> {
                // A false reason means the gateway refused the mode change. The message follows
                // pendingState, so it names include mode only while INCLUDE is pending.
                if (!API.getReason()) {
                    view.setMessageRes(pendingState == ItemVisibility.INCLUDE ? R.string.ui7_error_set_include_mode : R.string.ui7_error_set_exclude_mode);
                }
                return null;
            }));
            // -1 means no step is waiting from a detached LPRF inclusion, so the normal display or
            // load runs.
            if (pendingStepId == -1) {
                if (needsPluginInstall()) {
                    // A plugin that is already installed makes createPlugin use
                    // "CreatePluginDevice" and wires the click listener to exit the wizard.
                    addLegacySubscription(execute(new CheckPluginInstalledTask(ParseUtils.safeParseInteger(wizardParameters.plugin, 0))).subscribe(success -> {
                        pluginCreated = success;
                        if (success) view.setOnClickListener(this::restartWizard);
                    }, Throwable::printStackTrace));
                }
                // An item that already exists, from an earlier load or setState, is redisplayed
                // without loading again.
                if (currentStepItem != null) {
                    view.setProgress(stepCountTotal, currentStepItem.step.stepCount);
                    showStep(currentStepItem);
                } else {
                    showProgressBar(true);
                    // The picture base URL key is required, and an empty key ends the chain with
                    // nothing shown.
                    addLegacySubscription(StepItemBuilder.getWizardPictureBaseUrl(pluginName, wizardKey, useNewApi, deviceType, hubId)
                            .filter(key -> !key.isEmpty())
                            .flatMap(this::buildStepsObservable)
                            .compose(RxUtils.applySchedulers())
                            .subscribe(step -> {
                                if (isAttached()) {
                                    int progress = step.step.stepCount;
                                    // Progress follows the same renumbering as the title, so with
                                    // deleteStepId 100, step 101 gives progress 2.
                                    if (startStepId != -1 && step.step.id >= deleteStepId)
                                        progress = step.step.id - deleteStepId + 1;
                                    view.setProgress(stepCountTotal, progress);
                                    showStep(step);
                                }
                                showProgressBar(false);
                            }, e -> {
                                showDataError(e);
                                showProgressBar(false);
                            }));
                }
            } else {
                setCount(pendingStepId);
                pendingStepId = -1;
            }
        }
        // Runs on every resume path except the early return for a device that has already been
        // added.
        view.retry();
    }

    /**
     * Shows the product guide URL as a hint when one exists.
     */
    @Override
    public void showPreviousStep() {
        final String videoUrl = findProductGuideUrl();
        if (videoUrl != null) {
            view.showHint(videoUrl);
        }
    }

    /**
     * Passes the video list on only when some entry has an Android URL.
     */
    @Override
    public void hideProgress() {
        final List<VideoUrlResponse> videoUrls = getVideoUrls();
        if (videoUrls != null) {
            view.showVideoUrls(videoUrls);
        }
    }

    @Override
    public void runAction(final VeraWizardCommandAction action) {
        // GO_TO_STEP parses the argument with -1 as the default, and findStepById throws when no
        // item matches. EXIT_WIZARD stops the search before leaving. OPEN_URI reads the argument
        // as a string resource name, with an empty string when it is not found.
        switch (action.type) {
            case ACTION_GO_TO_STEP:
                view.finish();
                showStep(findStepById(ParseUtils.safeParseInteger(action.argument, -1)));
                break;
            case ACTION_EXIT_WIZARD:
                cancelSearch();
                startInclusion();
                break;
            case CAMERA_MANUAL_INSTALL:
                view.setWizardParameters(wizardParameters);
                break;
            case ACTION_OPEN_PHONE_WIFI_SETTINGS:
                view.clearErrors();
                break;
            case ACTION_OPEN_URI:
                final String uri = ResourceLookup.getStringResource(Injection.provideContext(), action.argument, "");
                view.showSubtitle(uri);
                break;
            default:
                break;
        }
    }

    /**
     * Starts pairing. LPRF is ignored and ZigBee always calls addDevices.
     */
    @Override
    public void showPrompt(String key, int mode) {
        if (wizardParameters.protocol == DeviceProtocol.LPRF) {
            return;
        }
        switch (wizardParameters.protocol) {
            case ZigBee:
                addDevices(key);
                break;
            case Z_Wave:
                // IDLE starts inclusion unless S2 selection is under way. EXCLUDE first stops
                // exclusion under the new API. INCLUDE does nothing, so repeated prompts do not
                // start inclusion again.
                switch (pendingState) {
                    case IDLE:
                        if (!authModesSelected) {
                            addDevices(key);
                        }
                        pendingState = ItemVisibility.INCLUDE;
                        break;
                    case EXCLUDE:
                        if (useNewApi) {
                            addRequestDisposable(deviceManager.stopExclude().subscribe(e -> {
                            }, Throwable::printStackTrace));
                            pendingState = ItemVisibility.IDLE;
                        }
                        addDevices(key);
                        pendingState = ItemVisibility.INCLUDE;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The version is taken from the first argument when there is one. The command's action runs
     * after success and after failure alike.
     */
    @Override
    public void onCommand(VeraWizardCommand command) {
        view.showProgressBar(true);
        addLegacySubscription(createPlugin(command.commandArguments.isEmpty() ? null : command.commandArguments.get(0).getVersion())
                .subscribe(result -> {
                    view.showProgressBar(false);
                    runAction(command.action);
                }, e -> {
                    view.showProgressBar(false);
                    runAction(command.action);
                }));
    }

    @Override
    public void showInput(String nodeId, int count) {
        // Under the new API nodeId is read as a numeric PIN, and input that is not a number is
        // logged and ignored. The legacy path needs a kit device and adds the LPRF node with 120
        // as its third argument.
        if (useNewApi) {
            try {
                int inputCode = Integer.valueOf(nodeId);
                addDeviceWithPin(wizardParameters.pkKitDevice, inputCode);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else if (wizardParameters.pkKitDevice != null)
            addLegacySubscription(executeUseCaseWithProgress(new AddLprfNodeTask(nodeId, wizardParameters.pkKitDevice, 120), true)
                    .subscribe(result -> {
                        if (isAttached()) {
                            view.setMessageRes(R.string.add_devices_now);
                            setCount(count);
                        } else {
                            // Finishing while detached keeps the step so that the next resume or
                            // setState shows it.
                            pendingStepId = count;
                        }
                    }, Throwable::printStackTrace));
    }

    /**
     * Legacy only, and only one search runs at a time. The first non-empty network list becomes
     * the baseline. The first entry of a later non-empty list is taken as the new device id, which
     * is then loaded and shown before the search stops.
     */
    @Override
    public void showComplete() {
        if (!useNewApi) {
            if (!RxJavaUtils.isSubscribed(searchSubscription)) {
                addLegacySubscription(searchSubscription = new WifiNetworksLoader(deviceNames).execute().subscribe(names -> {
                    if (names != null && !names.isEmpty()) {
                        if (deviceNames.isEmpty()) {
                            deviceNames = names;
                        } else {
                            final String deviceId = names.get(0);
                            if (deviceId != null) {
                                if (isAttached())
                                    view.finish();
                                loadDeviceById(deviceId);
                                RxJavaUtils.unSubscribe(searchSubscription);
                            }
                        }
                    }
                }, e -> {
                    RxJavaUtils.unSubscribe(searchSubscription);
                    showDataError(e);
                }));
            }
        }
    }

    public void cancelSearch() {
        if (searchSubscription != null)
            searchSubscription.unsubscribe();
    }

    public void restartWizard() {
        startInclusion();
    }

    /**
     * Starts unpairing through deviceManager.startExclude, or through the legacy task chosen by
     * createDeviceSource.
     */
    private void removeDevices() {
        if (useNewApi)
            addRequestDisposable(deviceManager.startExclude().subscribe(e -> view.setMessageRes(R.string.remove_devices_now), Throwable::printStackTrace));
        else
            addLegacySubscription(execute(createDeviceSource(wizardParameters.protocol))
                    .compose(RxUtils.applySchedulers())
                    .subscribe(result -> view.setMessageRes(R.string.remove_devices_now), Throwable::printStackTrace));
    }

    /**
     * Starts pairing through deviceManager.startInclude, or through the legacy task chosen by
     * createPluginSource with the given key.
     */
    private void addDevices(final String key) {
        if (useNewApi)
            addRequestDisposable(deviceManager.startInclude(wizardParameters.protocol).subscribe(e -> view.setMessageRes(R.string.add_devices_now), Throwable::printStackTrace));
        else
            addLegacySubscription(execute(createPluginSource(wizardParameters.protocol, key))
                    .compose(RxUtils.applySchedulers())
                    .subscribe(result -> view.setMessageRes(R.string.add_devices_now), Throwable::printStackTrace));
    }

    /**
     * Acts only under the new API. The parameter deviceType hides the field of the same name, and
     * callers pass the kit device key.
     */
    public void addDeviceWithPin(String deviceType, Integer code) {
        if (useNewApi)
            addRequestDisposable(deviceManager.include2GigDevice(deviceType, code).subscribe(e -> showProgressBar(true), Throwable::printStackTrace));
    }

    /**
     * The SavedState constructor copies the step list, while deviceNames and currentStepItem are
     * stored as references.
     */
    @Override
    public SavedState getState() {
        return new SavedState(stepItems, finalStepId, pendingStepId, currentStepItem, stepCountTotal, deviceNames);
    }

    /**
     * Restores the fields and then redisplays the same way resume does: a pending step takes
     * priority, and otherwise the current item is shown again.
     */
    @Override
    public void setState(SavedState state) {
        if (state != null) {
            stepItems.clear();
            stepItems.addAll(state.steps);
            finalStepId = state.finalStepId;
            pendingStepId = state.pendingStepId;
            currentStepItem = state.currentStepItem;
            stepCountTotal = state.stepCountTotal;
            deviceNames = state.deviceNames;
            if (isAttached()) {
                if (pendingStepId == -1) {
                    if (currentStepItem != null) {
                        view.setProgress(stepCountTotal, currentStepItem.step.stepCount);
                        showStep(currentStepItem);
                    }
                } else {
                    setCount(pendingStepId);
                }
            }
        }
    }

    /**
     * An installed-plugin check is needed only for a plugin id that is not in the global skip
     * list.
     */
    private boolean needsPluginInstall() {
        return wizardParameters.plugin != null && !GlobalVariables.PLUGIN_NOT_NEED_INSTALL.contains(wizardParameters.plugin);
    }

    /**
     * The action name depends on pluginCreated, which only resume's installed-plugin check sets. A
     * null version is passed through as is.
     */
    public Observable<Object> createPlugin(final String version) {
        String actionName = pluginCreated ? "CreatePluginDevice" : "CreatePlugin";
        return execute(new RunPluginActionTask(wizardParameters.plugin, "urn:micasaverde-com:serviceId:HomeAutomationGateway1", actionName, version));
    }

    private boolean hasVideoUrls() {
        for (VideoUrlResponse videoUrlResponse : wizardParameters.videoUrls) {
            if (videoUrlResponse != null &&
                    videoUrlResponse.videoUrlAndroid != null &&
                    !videoUrlResponse.videoUrlAndroid.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A matching non-negative targetStepId wins. Otherwise the first item is used, and an empty
     * list throws, which reaches showDataError through the subscriber.
     */
    private BaseStepItem pickStartStep(final List<BaseStepItem> step) {
        if (targetStepId >= 0) {
            for (BaseStepItem stepItem : step) {
                if (stepItem.stepId == targetStepId)
                    return stepItem;
            }
        }
        if (step.size() <= 0) {
            throw new RuntimeException("Could not find any steps for this wizard");
        }
        return step.get(0);
    }

    /**
     * Parcel form of the presenter state returned by getState and applied by setState.
     */
    static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final List<BaseStepItem> steps;
        private final int finalStepId;
        private final int pendingStepId;
        private final BaseStepItem currentStepItem;
        private final int stepCountTotal;
        private final List<String> deviceNames;

        public SavedState(final Collection<BaseStepItem> steps, final int finalStepId, final int pendingStepId, final BaseStepItem currentStepItem, final int stepCount, final List<String> devices) {
            this.steps = new ArrayList<>(steps);
            this.finalStepId = finalStepId;
            this.pendingStepId = pendingStepId;
            this.currentStepItem = currentStepItem;
            this.stepCountTotal = stepCount;
            this.deviceNames = devices;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the read order in the Parcel constructor below, field by
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(steps);
            dest.writeInt(this.finalStepId);
            dest.writeInt(this.pendingStepId);
            dest.writeParcelable(this.currentStepItem, flags);
            dest.writeInt(this.stepCountTotal);
            dest.writeStringList(this.deviceNames);
        }

        /**
         * Reads the fields in the same order writeToParcel writes them.
         */
        protected SavedState(Parcel in) {
            this.steps = in.createTypedArrayList(BaseStepItem.CREATOR);
            this.finalStepId = in.readInt();
            this.pendingStepId = in.readInt();
            this.currentStepItem = in.readParcelable(BaseStepItem.class.getClassLoader());
            this.stepCountTotal = in.readInt();
            this.deviceNames = in.createStringArrayList();
        }
    }
}
