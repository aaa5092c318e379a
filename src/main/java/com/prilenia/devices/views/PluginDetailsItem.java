/*
 * Renders the header row for one device on the plugin details screen and handles deleting it.
 * setupValues fills the icon, name, battery and video-link views from a VideoDeviceInfo and arms
 * the delete icon. A click on that icon opens a permission dialog, a voice assistant dialog, a
 * primary controller dialog or an unpair/delete dialog. Unpair zips wizard parameters with wizard
 * steps, both RxJava 1 streams, and launches the add-device wizard. Delete calls the device
 * repository and finishes the hosting activity with a result. The scene-warning, delete and wizard
 * requests are kept in fields so onDetachedFromWindow can release them.
 */
package com.prilenia.devices.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.devicehelpers.SceneDeletionWarning;
import com.prilenia.devices.activities.PluginsActivity;
import com.prilenia.devices.activities.SwfBlindsActivity;
import com.prilenia.devices.components.DeviceThermostatComponent;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.plugins.PluginsFragment;
import com.prilenia.util.CollectionUtils;
import com.prilenia.ui.callbacks.DismissListener;
import com.prilenia.helpers.AppUtils;
import com.prilenia.helpers.ImageLoader;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.utils.KitDeviceLoader;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.ui8.videotutorial.VideoIntents;
import com.prilenia.ui8.voiceassistants.details.VoiceAssistantDetailsFragment;
import com.prilenia.uipro.learningmode.LearningModeActivity;
import com.lordemex.data.application.Injection;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.StateIcon;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller.WizardDataLoader;
import com.lordemex.domain.controller.WizardStepsHolder;
import com.lordemex.domain.controller.WizardStepsLoader;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.repositories.base.UnitRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class PluginDetailsItem extends LinearLayout implements DismissListener {

    /**
     * Taken from the hosting PluginsActivity at construction; it supplies the selected device, its
     * VideoDeviceInfo, the progress bar, and the activity that deleteDevice and onDismiss finish.
     */
    private final PluginsFragment pluginsFragment;
    /**
     * Holds the delete request from deleteDevice; each call replaces the reference, and
     * onDetachedFromWindow disposes whatever it holds.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * RxJava 1 subscription for the zipped wizard load in runDeviceWizard, unsubscribed when the
     * view detaches.
     */
    private rx.Subscription wizardSubscription;
    /**
     * Handed to clearWith with the scene-warning request from fetchUnpairMessage, and cleared on
     * detach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * This field and the two repositories below are filled by the inject call in the constructor,
     * so none is usable before that call returns.
     */
    @Inject
    DeviceRepository deviceRepository;
    @Inject
    SceneRepository deviceListRepository;
    @Inject
    UnitRepository unitRepository;

    private ImageView deviceImage;
    private View thermostatIcon;
    private TextView thermostatText;
    private TextView deviceNameText;
    private TextView batteryText;
    private ImageView repeaterImage;
    private View linkToVideoImage;

    private View deleteDeviceImage;

    /**
     * Read once when the view is built and passed to both wizard loaders, so the value stays fixed
     * for this view's lifetime.
     */
    private boolean voiceAssistantEnabled = ControllerChecks.INSTANCE.isNewFirmware();
    private VoiceAssistantDetailsFragment voiceAssistantDialog = null;
    /**
     * Kept so showLoadingDialog can dismiss a previous dialog that is still showing before it
     * opens a new one.
     */
    private ConfirmDialog loadingDialog;
    /**
     * Scene-based delete warning cached by fetchUnpairMessage; once set, showUnpairConfirmation
     * reuses it without querying scenes again.
     */
    private String deleteMessage = null;

    private String voiceAssistantDialogTag = "VOICE_ASSISTANT_DIALOG";


    /**
     * The context must be a PluginsActivity whose plugins fragment already exists, because the
     * cast and the lookup run before any view is bound; any other host context throws
     * ClassCastException.
     */
    public PluginDetailsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        pluginsFragment = ((PluginsActivity)getContext()).getPluginsFragment();
        ComponentHolder.getAppComponent().inject(this);
    }

    /**
     * Launches the tutorial through the fragment's activity. It does nothing when the fragment has
     * no activity or when VideoIntents returns no intent for the URLs.
     */
    private void openVideoTutorial(VideoDeviceInfo deviceItem) {
        Context context = pluginsFragment.getActivity();
        if (context != null) {
            Intent intent = VideoIntents.createIntent(context, deviceItem.getVideoUrls());
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Called from the zip in runDeviceWizard once both parameters and steps have arrived. It hides
     * the progress bar that the unpair button showed, then starts the wizard with the steps'
     * delete step; the context must be an Activity.
     */
    private void startAddDeviceWizard(WizardParameters wizardData, HttpWizardSteps wizardSteps) {
        if (pluginsFragment != null) {
            pluginsFragment.showProgressBar(false);
            AddDeviceActivity.startWizard((Activity) getContext(), wizardData, wizardSteps.wizard.deleteStep);
        }
    }

    /**
     * Loads wizard parameters and wizard steps in parallel and zips them, so the wizard opens only
     * after both have emitted, each source being limited to one item. The first argument serves as
     * the kit device id in buildWizardData and loadWizardSteps, and the device's pnp serves as the
     * router. The zip function returns null because its only job is the launch; onNext ignores
     * that value.
     */
    private void runDeviceWizard(String deviceManufacturer, DeviceWithStaticData device, VideoDeviceInfo deviceItem) {
        String oemName = Injection.provideContext().getString(R.string.kitDeviceOemName);
        String lang = getContext().getString(R.string.firmware_language);
        String environment = Injection.provideContext().getString(R.string.environment);
        int version = Injection.provideContext().getResources().getInteger(R.integer.wizardVersion);

        Observable<WizardParameters> wizardData = buildWizardData(deviceManufacturer, device, deviceItem, oemName, lang, environment, version);
        Observable<HttpWizardSteps> wizardSteps = loadWizardSteps(deviceManufacturer, oemName, lang, environment, device.getDevice().pnp, version);
        wizardSubscription = Observable.zip(wizardData, wizardSteps, (wizardParams, wizardDataSteps) -> {
            startAddDeviceWizard(wizardParams, wizardDataSteps);
            return null;
        }).subscribe(o -> {
        },throwable -> {
            pluginsFragment.showProgressBar(false);
            timber.log.Timber.e(throwable.getMessage());

        });
    }

    /**
     * The button labelled delete does not delete anything itself; it opens LearningModeActivity
     * from the fragment, while the neutral button only dismisses the dialog.
     */
    private void showDeleteControllerDialog(String deviceId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        int message = R.string.ui8_delete_primary_controller;
        builder.setMessage(message);
        builder.setCancelable(true)
                .setTitle(R.string.ui8_delete_controller)
                .setNegativeButton(R.string.ui7_general_ucase_delete, (dialog, which) -> {
                    if (pluginsFragment != null) {
                        pluginsFragment.startActivity(LearningModeActivity.createIntent(pluginsFragment.getContext()));
                    }
                })
                .setNeutralButton(R.string.ui7_general_ucase_cancel, (dialog, which) -> dialog.dismiss())
                .show();

    }


    /**
     * Builds the unpair/delete dialog around an HTML message. The unpair button is added only when
     * categoryNum is not 6; the delete and cancel buttons are always present.
     */
    private void showUnpairDialog(String deviceId, int categoryNum, String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);

        if (categoryNum != 6) {
            builder.setPositiveButton(R.string.ui7_general_ucase_unpair, (di, i) -> {
                if (pluginsFragment != null) {
                    pluginsFragment.showProgressBar(true);
                    // The radio type comes from the fragment device's pnp; when pnp is empty,
                    // getRadioType derives it from the state keys. Example: an empty pnp with
                    // states holding only the Zigbee service id gives "2". With no fragment device
                    // the value stays empty.
                    String radioType = "";
                    HttpDevice httpD = null;
                    if (pluginsFragment.getDevice() != null) {
                        httpD = pluginsFragment.getDevice().getDevice();
                    }
                    if (httpD != null) {
                        radioType = httpD.pnp;
                    }
                    if (TextUtils.isEmpty(radioType)) {
                        if (httpD != null) {
                            radioType = getRadioType(httpD);
                        }
                    }

                    di.dismiss();
                    runDeviceWizard(radioType, pluginsFragment.getDevice(), pluginsFragment.getDeviceItem());
                }
            });
        }
        Spanned sp = parseHtml(message);
        builder.setMessage(sp);
        builder.setCancelable(true)
                .setTitle(R.string.ui7_popup_header_message)
                .setNegativeButton(R.string.ui7_general_ucase_delete, (dialog, which) -> {
                    if (pluginsFragment != null) {
                        pluginsFragment.showProgressBar(true);
                    }

                    deleteDevice(deviceId);
                })
                .setNeutralButton(R.string.ui7_general_ucase_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Builds the delete warning from the scenes that use the device. take(1) keeps only the first
     * scenes list, so further repository emissions cannot open more dialogs. The list is
     * flattened, filtered with isDeviceInScene, collected, and turned into the warning on the io
     * scheduler. Results return on the main thread because the callbacks touch views and open
     * dialogs.
     */
    private void fetchUnpairMessage(String deviceId, int categoryNum) {
        pluginsFragment.showProgressBar(true);

        RxSubscribeKt.clearWith(deviceListRepository.getScenes()
                .take(1)
                .flatMap(io.reactivex.Observable::fromIterable)
                .filter(sceneItem -> SceneDeletionWarning.isDeviceInScene(sceneItem, deviceId))
                .toList()
                .map(scenes -> SceneDeletionWarning.buildDeleteWarning(getContext(), scenes, deviceId, categoryNum))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(message -> {
                             // Cached so the next delete click skips this query; the cache belongs
                             // to this view, not to a device id.
                             deleteMessage = message;
                             pluginsFragment.showProgressBar(false);
                             showUnpairDialog(deviceId, categoryNum, message);

                         },
                        error -> {
                             pluginsFragment.showProgressBar(false);
                             error.printStackTrace();
                             showUnpairDialog(deviceId, categoryNum, SceneDeletionWarning.getDeleteDialogMessage(getContext(), categoryNum));
                         }), disposables);


    }

    /**
     * Dismisses any earlier instance first, so this view keeps at most one voice assistant dialog.
     * The new one goes into the fragment's child fragment manager under voiceAssistantDialogTag
     * and is not shown when the fragment is null.
     */
    private void showVoiceAssistantDialog(HttpDevice device) {
        if (voiceAssistantDialog != null) {
            voiceAssistantDialog.dismiss();
        }

        voiceAssistantDialog = VoiceAssistantDetailsFragment.newInstance(device.idPK, device.name);
        if (pluginsFragment != null) {
            voiceAssistantDialog.show(pluginsFragment.getChildFragmentManager(), voiceAssistantDialogTag);
        }
    }


    /**
     * Used when FeatureGate reports no basic features; it replaces any dialog still showing with
     * the one AppUtils.showPermissionDenied returns.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = AppUtils.showPermissionDenied(getContext());
    }


    /**
     * kitDevice.protocol is a numeric string mapped to a DeviceProtocol by ordinal, so a
     * non-numeric value throws NumberFormatException inside the stream. A null video list becomes
     * an empty one, and serial receives the same id that matched the kit device.
     */
    private WizardParameters createWizardParameters(DeviceWithStaticData device, VideoDeviceInfo deviceItem, KitDevice kitDevice, String serial) {
        WizardParameters wizardData;
        wizardData = new WizardParameters(
                serial, kitDevice.model,
                DeviceProtocol.fromOrdinal(Integer.valueOf(kitDevice.protocol)),
                deviceItem.getVideoUrls() == null ? new ArrayList<>() : deviceItem.getVideoUrls(),
                kitDevice.plugin, kitDevice.deviceFile, device.getDevice().idPK);
        return wizardData;

    }


    /**
     * Sends the delete through setDeviceOption with two values taken from the fragment's device.
     * The first is whether its type equals the camera URN, ignoring case; the second is its pnp,
     * or an empty string when the device or pnp is missing. Callbacks run on the main thread
     * because they touch the progress bar and the activity.
     */
    private void deleteDevice(String deviceId) {
        boolean isEzvizCamera = pluginsFragment.getDevice() != null && pluginsFragment.getDevice().getDevice().deviceType != null && (pluginsFragment.getDevice().getDevice().deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:EzvizCamera:1"));
        String protocolDoor = pluginsFragment.getDevice() != null && pluginsFragment.getDevice().getDevice().pnp != null ? pluginsFragment.getDevice().getDevice().pnp : "";
        disposable = deviceRepository.setDeviceOption(deviceId, isEzvizCamera, protocolDoor)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (pluginsFragment != null) {
                        pluginsFragment.showProgressBar(false);
                        if (pluginsFragment.getActivity() != null) {
                            // Success returns SwfBlindsActivity.resultCode with an empty intent
                            // and closes the screen, since the device it showed is gone.
                            Intent intent = new Intent();
                            pluginsFragment.getActivity().setResult(SwfBlindsActivity.resultCode, intent);
                            pluginsFragment.getActivity().finish();
                        }
                    }
                }, throwable -> {
                    if (pluginsFragment != null) {
                        pluginsFragment.showProgressBar(false);
                    }
                    timber.log.Timber.e("error delete device: " + throwable.getMessage());
                });
    }

    // Radio type code from the device's service states; falls back to the Z-Wave code.
    private String getRadioType(HttpDevice device) {
        // Z-Wave is checked first, so a device that carries both service ids gets "1".
        if (device.states.containsKey("urn:micasaverde-com:serviceId:ZWaveDevice1")) {
            return "1";
        } else if (device.states.containsKey("urn:micasaverde-com:serviceId:ZigbeeDevice1")) {
            return "2";
        } else {
            return "1";
        }
    }


    /**
     * On API 24 and later the overload that takes flags is used with FROM_HTML_MODE_LEGACY, which
     * gives the same result as the single-argument form used on older releases.
     */
    private Spanned parseHtml(String htmlMessage) {
        Spanned sp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sp = Html.fromHtml(htmlMessage, Html.FROM_HTML_MODE_LEGACY);
        } else {
            sp = Html.fromHtml(htmlMessage);
        }
        return sp;
    }

    /**
     * Bridges the RxJava 2 protocol list into RxJava 1 with LATEST backpressure and turns it into
     * ordinal strings. It then loads the wizard data and picks the kit device whose pkKitDevice
     * equals deviceId. take(1) ends the stream after the first parameters object, so the zip in
     * runDeviceWizard receives exactly one.
     */
    private Observable<WizardParameters> buildWizardData(String deviceId, DeviceWithStaticData device, VideoDeviceInfo deviceItem, String oemName, String firmwareLanguage, String environment, int wizardVersion) {

        return RxJavaInterop.toV1Observable(
                unitRepository.getDeviceProtocols().toObservable(),
        io.reactivex.BackpressureStrategy.LATEST
  )
                .flatMap(deviceProtocols -> {
                    // Observable.from over an in-memory list completes synchronously, so
                    // toBlocking().first() returns at once; for example, protocols with ordinals 0
                    // and 2 yield ["0", "2"].
                    List<String> protocolNames = Observable.from(deviceProtocols)
                            .map(k -> String.valueOf(k.ordinal()))
                            .toList()
                            .toBlocking()
                            .first();

                    // switchMap drops the kit device search for an older wizard payload if the
                    // loader emits again. When no kit device matches, firstOrDefault emits null,
                    // the field access in createWizardParameters throws, and the error reaches
                    // runDeviceWizard.
                    return new WizardDataLoader(oemName, firmwareLanguage, environment, wizardVersion, protocolNames, voiceAssistantEnabled, false)
                            .execute()
                            .switchMap(httpWizardData -> Observable.from(httpWizardData.kitDevices)
                                    .firstOrDefault(null, k -> k.pkKitDevice.equals(deviceId))
                                    .map(kitDevice -> createWizardParameters(device, deviceItem, kitDevice, deviceId))
                                    .doOnError(throwable -> timber.log.Timber.e(throwable.getMessage())));
                })
                .take(1)
                .compose(RxUtils.applySchedulers());
    }

    private Observable<HttpWizardSteps> loadWizardSteps(String deviceId, String oemName, String firmwareLanguage, String environment, String router, int version) {
        Observable<HttpWizardSteps> wizardStepsDataProvider;

        // Additional kit devices take their wizard steps from KitDeviceLoader
        boolean additKitDeviceIsDevice = KitDeviceLoader.containsKitDevice(KitDeviceLoader.getAdditionalKitDevices(), deviceId);
        // Other ids fetch their steps through WizardStepsLoader, with router carrying the device's
        // pnp and the same voiceAssistantEnabled flag the wizard data uses.
        if (additKitDeviceIsDevice) {
            wizardStepsDataProvider = new WizardStepsHolder(KitDeviceLoader.loadWizardSteps(deviceId)).execute();
        } else {
            wizardStepsDataProvider = new WizardStepsLoader(deviceId, oemName, firmwareLanguage, environment, version, router, voiceAssistantEnabled).execute();
        }

        // doOnError only logs; the error still propagates, so the zip subscriber can hide the
        // progress bar.
        return wizardStepsDataProvider
                .take(1)
                .doOnError(throwable -> timber.log.Timber.e(throwable.getMessage()))
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Runs from onFinishInflate, so the children already exist. The thermostat icon, delete icon
     * and video link may be null when the layout lacks them, and the setup methods check for that;
     * the other views are used without checks.
     */
    private void bindViews() {
        deviceImage = (ImageView) findViewById(R.id.deviceImageView);
        thermostatIcon = findViewById(R.id.deviceThermostatIcon);
        thermostatText = (TextView) findViewById(R.id.thermostatTextView);
        deviceNameText = (TextView) findViewById(R.id.deviceNameTextView);
        batteryText = (TextView) findViewById(R.id.batteryTextView);
        repeaterImage = (ImageView) findViewById(R.id.repeaterImageView);
        linkToVideoImage = findViewById(R.id.linkToVideoImageView);
        deleteDeviceImage = findViewById(R.id.deleteDeviceImageView);
    }

    /**
     * Priority is read as the battery level: zero or more shows the text and a negative value
     * hides it. The repeater icon is always hidden. When hasBatteryTextDisplayed is false the text
     * is blank, but the battery icon is still set.
     */
    private void setupBatteryLevel(VideoDeviceInfo deviceItem) {
        repeaterImage.setVisibility(View.GONE);
        if (deviceItem.getPriority() >= 0) {
            batteryText.setVisibility(View.VISIBLE);
            String batteryPercent = formatBatteryPercent(deviceItem);
            batteryText.setText(Injection.provideContext().getResources().getBoolean(R.bool.hasBatteryTextDisplayed) ? batteryPercent : "");
            int iconResId = getBatteryIconResId(deviceItem);
            batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
        } else {
            batteryText.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden when the hasDeleteDeviceOption resource is false, the device is null, or its type or
     * type id equals "plughub", ignoring case. deviceType must be non-null here, because it is
     * dereferenced before any click.
     */
    private void setupDeleteDeviceIcon(DeviceWithStaticData device) {
        if (deleteDeviceImage != null) {
            if (!Injection.provideContext().getResources().getBoolean(R.bool.hasDeleteDeviceOption) ||
                    device == null || device.getDevice().deviceType.equalsIgnoreCase("plughub") || "plughub".equalsIgnoreCase(device.getDevice().deviceTypeId)) {
                deleteDeviceImage.setVisibility(View.GONE);
            } else {
                deleteDeviceImage.setVisibility(View.VISIBLE);
                deleteDeviceImage.setOnClickListener(v -> {
                    // The checks run in order: the feature gate first, then a case-sensitive "voi"
                    // substring in the type for voice assistants, then a persistent device of type
                    // controller. Everything else gets the unpair confirmation.
                    if(!FeatureGate.hasBasicFeatures()){
                        showLoadingDialog();
                    }
                    else {
                        if (device.getDevice().deviceType.contains("voi")) {
                            showVoiceAssistantDialog(device.getDevice());
                        } else {
                            boolean isPrimaryController = device.getDevice().persistent;
                            if (device.getDevice().deviceType.equalsIgnoreCase("controller") && isPrimaryController) {
                                showDeleteControllerDialog(device.getDevice().idPK);
                            } else {
                                showUnpairConfirmation(device.getDevice().idPK, device.getDevice().categoryNum);
                            }
                        }
                    }
                });
            }
        }
    }

    private void setupDeviceName(CharSequence deviceName) {
        deviceNameText.setText(deviceName);
    }

    /**
     * Both icons are hidden first so a reused view shows no stale icon, and a null device leaves
     * both hidden. Thermostats show their temperature text and icon through DeviceViewHelper.
     * Other devices load the static data's first icon URL, or an empty URL when there is none,
     * with the category id as the fallback.
     */
    private void setupIcons(VideoDeviceInfo deviceItem) {
        deviceImage.setVisibility(View.GONE);
        if (thermostatIcon != null) {
            thermostatIcon.setVisibility(View.GONE);
        }

        DeviceWithStaticData device = deviceItem.getDevice();
        if (device != null) {
            if (DeviceViewHelper.INSTANCE.isThermostatDevice(device)) {

                DeviceThermostatComponent thermostatComponent = new DeviceThermostatComponent(device, null);
                DeviceViewHelper.INSTANCE.bindThermostatTemperature(device, thermostatText,
                        Double.toString(thermostatComponent.getTemperature()), deviceItem.getCategoryId(), thermostatIcon);

            } else {
                StateIcon staticDataStateIcon = deviceItem.getDevice().getDeviceStaticData().firstIcon;
                String imageUrl = staticDataStateIcon != null ? staticDataStateIcon.image : "";

                deviceImage.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlWithFallbackIcon(imageUrl, deviceItem.getCategoryId(), deviceImage);
            }
        }
    }

    /**
     * The link is shown only for a non-null, non-empty URL list, and its click opens the tutorial
     * for this item.
     */
    private void setupVideoLink(VideoDeviceInfo deviceItem) {
        if (linkToVideoImage != null) {
            if (!CollectionUtils.isNullOrEmpty(deviceItem.getVideoUrls())) {
                linkToVideoImage.setVisibility(View.VISIBLE);
                linkToVideoImage.setOnClickListener(v -> openVideoTutorial(deviceItem));
            } else {
                linkToVideoImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reuses the cached warning when present; otherwise fetchUnpairMessage loads it and opens the
     * dialog when done.
     */
    protected void showUnpairConfirmation(String deviceId, int categoryNum) {
        if (deleteMessage != null) {

            showUnpairDialog(deviceId, categoryNum, deleteMessage);

        } else {
            fetchUnpairMessage(deviceId, categoryNum);
        }
    }

    /**
     * DismissListener callback that closes the hosting activity when the fragment still has one.
     */
    @Override
    public void onDismiss() {
        if (pluginsFragment.getActivity() != null) {
            pluginsFragment.getActivity().finish();
        }
    }

    /**
     * Caps the shown level at 100: a priority of 120 shows "100" followed by the percent symbol,
     * and 45 shows "45".
     */
    protected String formatBatteryPercent(VideoDeviceInfo deviceItem) {
        return String.format("%s%s", String.valueOf(deviceItem.getPriority() < 100 ? deviceItem.getPriority() : 100),
                getContext().getString(R.string.percent_symbol));
    }

    protected int getBatteryIconResId(VideoDeviceInfo deviceItem) {
        return ImageLoader.batteryIconFor(deviceItem.getPriority());
    }

    /**
     * Stops the pending delete request and wizard loading so their callbacks don't touch a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear() rather than dispose() leaves the composite usable, so a view that is attached
        // again can still add requests.
        disposables.clear();
        if (disposable != null) {
            disposable.dispose();
        }
        if (wizardSubscription != null) {
            wizardSubscription.unsubscribe();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Entry point for binding a device; a null item hides the whole row. Each call rebinds every
     * child view and sets the click listeners for the new item.
     */
    public void setupValues(VideoDeviceInfo deviceItem) {
        if (deviceItem != null) {
            setVisibility(View.VISIBLE);
            setupIcons(deviceItem);
            setupDeviceName(deviceItem.getDescription());
            setupBatteryLevel(deviceItem);
            setupDeleteDeviceIcon(deviceItem.getDevice());
            setupVideoLink(deviceItem);

        } else {
            setVisibility(View.GONE);
        }
    }
}
