/*
 * Drives the roll-direction procedure on the device. resume sends "change_roll_direction" and
 * subscribes to service events; store sends "store" and asks the view for instructions; off sends
 * "off" and leaves; cancel only leaves. Every command is built by ControlCommandFinder from the
 * device's static data, so setDevice must run first. Incoming Item events are matched against the
 * "item" parameter of the device's set-state command, and recognised values are shown as messages.
 */
package com.prilenia.devices.activities.blindsSettings.rollDirection;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.devices.activities.blindsSettings.ControlCommandFinder;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class RollDirectionPresenterImpl extends BasePresenter<RollDirectionView> implements RollDirectionPresenter {
    DeviceRepository repository;

    BroadcastRepository eventBus;

    private DeviceWithStaticData device;

    RollDirectionPresenterImpl(RollDirectionView view) {
        super(view);
        // repository and eventBus stay null until this call fills them; sendCommand and resume
        // both depend on them.
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public void setDevice(DeviceWithStaticData device) {
        this.device = device;
    }

    @Override
    public void onStoreClicked() {
        sendCommand("store");
        view.showInstructions();
    }

    @Override
    public void onCancelClicked() {
        view.goBack();
    }

    @Override
    public void onOffClicked() {
        sendCommand("off");
        view.goBack();
    }

    @Override
    public void resume() {
        super.resume();
        sendCommand("change_roll_direction");
        // The subscription is added to disposables so it is released with the presenter's other
        // subscriptions; each resume sends the start command again and subscribes again.
        RxSubscribeKt.clearWith(
                eventBus.observeEventsFromService(Item.class)
                        .subscribe(item -> onDeviceEvent(item)),
                disposables);
    }

    private void onDeviceEvent(Item item) {
        // Events are only handled when the device exposes a set-state command; without one,
        // nothing is shown.
        ControlStateCommand setCommand = ControlCommandFinder.getSetStateCommand(device);
        if (setCommand == null) {
            return;
        }

        String itemIdParameter = null;
        // If several parameters are named "item", the last one wins; if none is, itemIdParameter
        // stays null and no event id can match.
        for (ControlStateCommandParametersItem parameter : setCommand.parameters) {
            if (parameter.name.equals("item")) {
                itemIdParameter = parameter.value;
            }
        }

        final Object value = item.getValue();
        final String id = item.get_id();
        // Example: an event whose id equals the "item" value and whose value is "idle" shows the
        // finish message, while any value other than the two checked below is ignored.
        if (value != null && id.equals(itemIdParameter)) {
            if (value.equals("change_roll_direction")) {
                showMessageManualDismiss(R.string.ui7_roll_direction_notification);
            } else if (value.equals("idle")) {
                showMessageManualDismiss(R.string.ui7_enter_change_roll_direction_finish);
            }
        }
    }

    private void sendCommand(String value) {
        final ControlStateCommand command = ControlCommandFinder.getSetStateCommandWithValue(device, value);
        if (command != null) {
            // Fire and forget: errors are only printed, never reported to the view, and if no
            // command exists for the value, nothing is sent.
            RxSubscribeKt.subscribeAndPrintError(repository.sendControlState(device.getDevice(), command));
        }
    }
}
