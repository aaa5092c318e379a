/*
 * Loads the wizard kit devices of one category and turns a tapped device into WizardParameters. On
 * resume, the device protocols from unitRepository and an image base URL are zipped,
 * WizardDataLoader fetches the wizard data, and buildDeviceItems filters, wraps and sorts the
 * devices. calculateDiff then diffs them against the current list before the view receives them.
 * onReceived loads the steps of the tapped device, either from bundled resources for additional
 * devices or through WizardStepsLoader, and asks the view to show a wizard or start setup.
 * deviceItems is the shared state: calculateDiff replaces it, and applyDiffResult and onReceived
 * read it, so a tap only resolves after a load has finished.
 */
package com.prilenia.ui8.adddevice.devices;

import timber.log.Timber;
import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util.CollectionUtils;
import com.prilenia.util.ListDiffCallback;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.item.AddDeviceItem;
import com.prilenia.ui8.adddevice.utils.KitDeviceLoader;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.videotutorial.VideoIntents;
import com.lordemex.data.application.Injection;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.http.controller.wizarddata.DeviceWizardUrlHelper;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.WizardArrayItem;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller.WizardDataLoader;
import com.lordemex.domain.controller.WizardStepsHolder;
import com.lordemex.domain.controller.WizardStepsLoader;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import kotlin.Pair;

import rx.Observable;

public class DeviceWizardPresenter extends BasePresenter<DeviceWizardView> implements DeviceWizardPresenterContract
{
    /**
     * Set by the ComponentHolder injection at the end of the constructor, and first used in
     * resume.
     */
    @Inject
    UnitRepository unitRepository;
    private List<DeviceItem> deviceItems = new ArrayList<>();
    private final String categoryId;
    private final List<VideoUrlResponse> videoTutorials;
    private final String firmwareLanguage;
    /**
     * Fixed at construction from the firmware check. When true, the image base URL comes from
     * DeviceWizardUrlHelper instead of the controller, and the additional kit devices are not
     * merged in.
     */
    private final boolean useLocalData;
    private final String oemName;
    private final String environment;
    private final int wizardVersion;

    DeviceWizardPresenter(DeviceWizardView view, String categoryId, List<VideoUrlResponse> videoUrlResponses,
                          String firmwareLanguage, String oemName, String environment, int wizardVersion)
    {

        super(view);

        this.categoryId = categoryId;
        this.videoTutorials = videoUrlResponses;
        this.firmwareLanguage = firmwareLanguage;
        // The firmware is checked once, so later firmware changes do not affect this presenter.
        useLocalData = ControllerChecks.isNewFirmware();
        this.oemName = oemName;
        this.environment = environment;
        this.wizardVersion = wizardVersion;
        ComponentHolder.getAppComponent().inject(this);
    }

    private void showError(Throwable error)
    {
        showMessage(R.string.bad_data_packet);
        Timber.e(error);
    }

    private void applyDiffResult(ListDiffCallback.DiffResultHolder<DeviceItem> result)
    {
        // The view may be gone by the time loading finishes, and then both calls are skipped.
        if (isAttached())
        {
            view.applyDiff(result);
            // calculateDiff has already set deviceItems to the new list, so these kit devices
            // match the rows just diffed.
            List<KitDevice> kitDevices = Observable.from(deviceItems)
                                                   .map(d -> d.kitDevice)
                                                   .toList()
                                                   .toBlocking()
                                                   .first();
            view.showKitDevices(videoTutorials, kitDevices);
        }
    }

    private List<DeviceItem> sortByDisplayName(List<DeviceItem> items)
    {
        List<DeviceItem> sortedList = new ArrayList<>(items);
        // Comparison ignores case and uses the same display name the rows show. For example, "acme
        // Plug" sorts before "Beta Sensor".
        Collections.sort(sortedList,
            (d1, d2) -> DeviceWizardFragment.getDeviceDisplayName(d1.kitDevice)
                                                              .compareToIgnoreCase(DeviceWizardFragment.getDeviceDisplayName(d2.kitDevice)));

        return sortedList;
    }

    /**
     * areContentsTheSame compares whole rows with equals. DeviceItem does not override equals, so
     * it is true only for the same instance. areItemsTheSame compares pkKitDevice and treats two
     * nulls as equal.
     */
    private ListDiffCallback.DiffResultHolder<DeviceItem> calculateDiff(List<DeviceItem> newDevices)
    {
        // buildDeviceItems makes new DeviceItem objects on every load, so rows matched by
        // pkKitDevice are always reported as changed.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback<DeviceItem>(deviceItems, newDevices)
        {
            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
            {
                return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
            {
                return CollectionUtils.isEqualOrBothNull(oldList.get(oldItemPosition).kitDevice.pkKitDevice,
                                                         newList.get(newItemPosition).kitDevice.pkKitDevice);
            }
        });
        // Replaced only after DiffUtil has run against the old list. From here on, applyDiffResult
        // and onReceived see the new devices.
        deviceItems = newDevices;

        return new ListDiffCallback.DiffResultHolder<>(diffResult, newDevices);
    }

    private String getIconBaseUrl(String imageBaseUrl)
    {
        // Remote mode fills %1$s, so base "B" gives
        // "B/skins/default/img/wizard/setup_wizard_device_icons/". Local mode returns the pattern
        // with the placeholder left unfilled.
        return !useLocalData ? String.format("%1$s/skins/default/img/wizard/setup_wizard_device_icons/",
                                             imageBaseUrl)
            : "%1$s/skins/default/img/wizard/setup_wizard_device_icons/";
    }

    private DeviceItem createDeviceItem(KitDevice kitDevice, String imageUrl)
    {
        return new DeviceItem(kitDevice, getIconBaseUrl(imageUrl));
    }

    /**
     * Emits the device or nothing. A device passes only if its category is non-null and equals
     * categoryId, its protocol is null or not "5", and its name or langTag is null or the langTag
     * is neither kitdevice_1 nor kitdevice_2, ignoring case.
     */
    private Observable<KitDevice> filterWizardDevice(KitDevice device)
    {
        return Observable.just(device)
                         .filter(d -> d.pkDeviceWizardCategory != null)
                         .filter(d -> d.pkDeviceWizardCategory.equals(categoryId))
                         .filter(d -> d.protocol == null || !d.protocol.equals("5"))
                         .filter(d ->
                            d.name == null || d.name.langTag == null ||
                            (!d.name.langTag.equalsIgnoreCase("kitdevice_1") &&
                            !d.name.langTag.equalsIgnoreCase("kitdevice_2")));
    }

    private Observable<String> loadImageBaseUrl(String firmwareLanguage)
    {
        if (useLocalData)
        {
            return Observable.just(DeviceWizardUrlHelper.getImageBaseUrl(environment, oemName, wizardVersion));
        }

        // The parameter shadows the field, and resume passes the field's value.
        return Injection.provideController()
                        .getControllerConnectionService()
                        .executeControllerRequest(req -> req.getWizardPictureBaseUrl(firmwareLanguage));
    }

    private List<DeviceItem> buildDeviceItems(List<KitDevice> devices, String imageBaseUrl)
    {
        // The copy keeps the loader's list unchanged when the additional devices are appended.
        List<KitDevice> deviceList = new ArrayList<>(devices);

        if (!useLocalData)
        {
            deviceList.addAll(KitDeviceLoader.getAdditionalKitDevices());
        }

        // distinct drops repeats by KitDevice equals and hashCode before filtering. toList always
        // emits one list, so an empty input yields an empty sorted list.
        return Observable.just(deviceList)
                         .flatMap(Observable::from)
                         .distinct()
                         .flatMap(dev -> filterWizardDevice(dev))
                         .map(dev -> createDeviceItem(dev, imageBaseUrl))
                         .toList()
                         .map(this::sortByDisplayName)
                         .toBlocking()
                         .firstOrDefault(new ArrayList<>());
    }

    /**
     * False when wizards is null or empty. wizardSteps itself must not be null.
     */
    public static boolean hasWizards(HttpWizardSteps wizardSteps)
    {
        List<WizardArrayItem> wizards = wizardSteps.wizards;

        return wizards != null && wizards.size() > 0;
    }

    @Override
    public void onReceived(AddDeviceItem item)
    {
        String pkDevice = item.id;
        // Additional devices are found by a case-insensitive pkKitDevice match, and their steps
        // are read from raw resources instead of being loaded.
        boolean isAdditionalDevice = KitDeviceLoader.containsKitDevice(KitDeviceLoader.getAdditionalKitDevices(),
                                                                       pkDevice);
        UseCase<HttpWizardSteps> wizardUseCase = isAdditionalDevice ?
            new WizardStepsHolder(KitDeviceLoader.loadWizardSteps(pkDevice))
            : new WizardStepsLoader(pkDevice, oemName, firmwareLanguage, environment, wizardVersion, item.protocol, useLocalData);

        addLegacySubscription(executeUseCaseWithProgress(wizardUseCase, true)
                .compose(RxUtils.applySchedulers())
                .map(DeviceWizardPresenter::hasWizards)
                .subscribe(hasWizard ->
                {
                    // The view may have detached while the steps were loading.
                    if (!isAttached())
                    {
                        return;
                    }

                    WizardParameters wizardParameters = null;

                    // The match uses case-sensitive equals on pkKitDevice, and the first match
                    // wins.
                    for (DeviceItem deviceItem : deviceItems)
                    {
                        if (deviceItem.kitDevice.pkKitDevice.equals(pkDevice))
                        {
                            // The protocol string is parsed to an ordinal with 0 as the fallback,
                            // so "2" gives fromOrdinal(2) and a missing or non-numeric value gives
                            // fromOrdinal(0). The tutorials are filtered by the numeric pkDevice
                            // and the model.
                            wizardParameters = new WizardParameters(pkDevice,
                                                                    deviceItem.kitDevice.model,
                                                                    DeviceProtocol.fromOrdinal(ParseUtils.safeParseInteger(
                                                                        deviceItem.kitDevice.protocol, 0)),
                                                                    VideoIntents.filterByModel(videoTutorials,
                                                                                               ParseUtils.safeParseInteger(pkDevice, 0),
                                                                                               deviceItem.kitDevice.model),
                                                                    deviceItem.kitDevice.plugin,
                                                                    deviceItem.kitDevice.deviceFile, null);
                            break;
                        }
                    }

                    // Happens when the tapped id is not in the current deviceItems, for example
                    // before a load has finished, and the user sees the bad-data message.
                    if (wizardParameters == null)
                    {
                        showError(new RuntimeException("The wizard parameters can't be null"));
                    }
                    else
                    {
                        // Steps with a non-empty wizards list go to the WizardStepCallback via
                        // showWizard. Otherwise setup starts directly through AddDeviceHost via
                        // startWizard.
                        if (hasWizard)
                        {
                            view.showWizard(wizardParameters);
                        }else
                        {
                            view.startWizard(wizardParameters);
                        }
                    }
                }, this::showError));
    }

    @Override
    public void resume()
    {
        super.resume();

        // Both the success and the error branch below hide the progress bar again.
        showProgressBar(true);

        // The repository stream is RxJava 2 and is bridged to RxJava 1 with LATEST backpressure.
        // zip waits until both the protocols and the base URL have emitted.
        addLegacySubscription(Observable.zip(RxJavaInterop.toV1Observable(unitRepository.getDeviceProtocols()
                                                              .toObservable(), BackpressureStrategy.LATEST), loadImageBaseUrl(firmwareLanguage),
                                          (protocols, baseUrl) ->
                                          {
                                              // The protocols are passed on as their ordinals in
                                              // string form, so a protocol with ordinal 1 becomes
                                              // "1".
                                              List<String> protocolIds =
                                                  Observable.from(protocols)
                                                            .map(p -> String.valueOf(p.ordinal()))
                                                            .toList()
                                                            .toBlocking()
                                                            .first();
                                              return new Pair<>(protocolIds, baseUrl);
                                          })
                                          .flatMap(params ->
                                          {
                                              WizardDataLoader dataLoader = new WizardDataLoader(oemName,
                                                                                           firmwareLanguage,
                                                                                           environment,
                                                                                           wizardVersion,
                                                                                           params.component1(),
                                                                                           useLocalData,
                                                                                           false);
                                              // Building and diffing happen inside this chain
                                              // before the schedulers are applied, so deviceItems
                                              // is updated here and not in the subscriber.
                                              return dataLoader.execute()
                                                               .map(data -> buildDeviceItems(data.kitDevices,
                                                                                           params.component2()))
                                                               .map(newDevices -> calculateDiff(newDevices))
                                                               .compose(RxUtils.applySchedulers());
                                          })
                                          .subscribe(deviceItems ->
                                              {
                                                  // The lambda parameter named deviceItems is the diff
                                                  // holder, not the field.
                                                  applyDiffResult(deviceItems);
                                                  showProgressBar(false);
                                              },
                                              e ->
                                              {
                                                  showError(e);
                                                  showProgressBar(false);
                                              }));
    }
}
