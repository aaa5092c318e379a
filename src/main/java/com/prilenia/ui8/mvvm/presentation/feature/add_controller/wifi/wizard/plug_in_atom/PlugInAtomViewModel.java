/*
 * Runs the second plug-in step: it shows the title, image and instructions for the plug hub or the
 * other device, opens Wi-Fi settings, and advances the wizard once observeConnectionWithAtom
 * emits. onFirstStart injects resources and the Wi-Fi monitor, then reads the persisted IsPlugHub
 * flag into both the displayed texts and isPlugHub, which later picks the help link. On API 26 and
 * up the Wi-Fi button only posts an event for the view; below that it starts listening and opens
 * settings directly. isListeningForWifi is set before subscribing and cleared by a result or an
 * error.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom;

import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.os.Build;

import androidx.databinding.ObservableField;

import com.homeautomation.signature.R;
import com.prilenia.ui.wifi.connection.WifiConnectionMonitor;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.BaseViewModel;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.navigation.Destination;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.persistence.SharedPreferencePersister;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlugInAtomViewModel extends BaseViewModel implements PlugInAtomView {
    private final ObservableField<Integer> imageResId = new ObservableField<>(Integer.valueOf(0));
    private final ObservableField<String> instructions = new ObservableField<>("");
    /**
     * Defaults to false, so without a stored flag the help button opens the non-plug-hub link.
     */
    private boolean isPlugHub;

    public WifiConnectionMonitor networkStateInteractor;

    public Resources resources;
    private final ObservableField<String> title = new ObservableField<>("");
    private final SingleLiveEvent<Boolean> wifiSettingsEvent = new SingleLiveEvent<>();
    /**
     * True from subscription until WifiListener or the error path clears it.
     */
    private boolean isListeningForWifi;

    private final void listenForWifiChanges() {
        // WifiListener runs when observeConnectionWithAtom emits, and the subscription is kept
        // with the view model's disposables. Only one listener is pending at a time; one that
        // gave up waiting lets the next tap listen again.
        if (this.isListeningForWifi) {
            return;
        }
        this.isListeningForWifi = true;
        RxSubscribeKt.subscribeSingleWithCallback(this.networkStateInteractor.observeConnectionWithAtom()
                .doOnError(error -> this.isListeningForWifi = false), getDisposables(), new WifiListener());
    }


    public final void updateForDeviceType(boolean isPlugHub2) {
        if (isPlugHub2) {
            this.imageResId.set(Integer.valueOf(R.drawable.ic_plughub_setup_2));
            this.instructions.set(this.resources.getString(R.string.ui8_instructions_2_plughub_settings));
            this.title.set(this.resources.getString(R.string.ui7_screen_title_plughub_plug_in_field1_v2));
            return;
        }
        this.imageResId.set(Integer.valueOf(R.drawable.ic_atom_setup_2));
        this.instructions.set(this.resources.getString(R.string.ui8_instructions_2_atom_settings));
        this.title.set(this.resources.getString(R.string.ui7_screen_title_atom_plug_in_field1_v2));
    }

    @Override
    public void onFirstStart() {
        super.onFirstStart();
        ComponentHolder.getAddControllerInjector(getDisposables()).inject(this);
        String property = SharedPreferencePersister.getInstance().get(Persister.Keys.IsPlugHub);
        if (property != null) {
            updateForDeviceType(Boolean.parseBoolean(property));
            // Kept separately because onNeedHelpClicked reads it long after the texts are set.
            this.isPlugHub = Boolean.parseBoolean(property);
        }
    }


    @Override
    public void openWifiSettings() {
        // The subscription is made before settings open, so it is in place while the user is away
        // in the settings screen.
        listenForWifiChanges();
        // The string is the platform's standard Wi-Fi settings intent action.
        addViewControl(new Destination.Action2.OpenAction("android.settings.WIFI_SETTINGS"));
    }

    public final ObservableField<String> getInstructions() {
        return this.instructions;
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final ObservableField<Integer> getImageResId() {
        return this.imageResId;
    }

    public final void onNeedHelpClicked() {
        // For example, with a stored flag of "true" this branch opens the plug hub help URL;
        // otherwise the other device's URL opens.
        if (this.isPlugHub) {
            String string = this.resources.getString(R.string.ui7_screen_title_plug_hub_needHelp_url);
            addViewControl(new Destination.Action2.OpenUrl(string));
            return;
        }
        String string2 = this.resources.getString(R.string.ui7_screen_title_atom_plug_needHelp_url);
        addViewControl(new Destination.Action2.OpenUrl(string2));
    }

    public final void onWifiSetupClicked() {
        // From API 26 on, the view reacts to the event instead of the settings being opened here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // postValue hands the value to the main thread, so the event can be posted from any
            // thread.
            getOpenWifiSettingsEvent().postValue(Boolean.TRUE);
        } else {
            openWifiSettings();
        }
    }

    @Override
    public SingleLiveEvent<Boolean> getOpenWifiSettingsEvent() {
        return this.wifiSettingsEvent;
    }

    // Moves on to the next step once a Wi-Fi connection is reported
    final class WifiListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            onWifiInfo((WifiInfo) o);
            return Unit.INSTANCE;
        }

        WifiListener() {
            // super(1) declares a one-argument Kotlin function, matching invoke's single
            // parameter.
            super(1);
        }

        public final void onWifiInfo(WifiInfo it) {
            // Clearing the flag first lets a later tap subscribe again.
            isListeningForWifi = false;
            // The WifiInfo content is ignored; any emission advances the wizard.
            addViewControl(new Destination.NavAction.NextAction(null, 1, null));
        }
    }
}
