/*
 * Puts a blind into favorite-position learning mode and follows the device's item events until the
 * user finishes. On resume it subscribes to Item events and sends learn_favorite through the
 * device's set-state command. Each incoming item may close the screen, when the shutter command
 * becomes off or store. It may also show a notice, when the set-state item reports learn_favorite.
 * The repository and event bus are filled in by the app component during construction.
 */
package com.prilenia.devices.activities.blindsSettings.favoritePosition;

import com.homeautomation.signature.R;
import com.prilenia.devices.activities.blindsSettings.ControlCommandFinder;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class FavoritePositionPresenterImpl extends BasePresenter<FavoritePositionView> implements FavoritePositionPresenter
{
    DeviceRepository repository;
    private DeviceWithStaticData device;
    BroadcastRepository eventBus;

    FavoritePositionPresenterImpl(FavoritePositionView view)
    {
        super(view);
        // Fills repository and eventBus, which resume and sendCommand rely on.
        ComponentHolder.getAppComponent().inject(this);
    }

    /**
     * The goBack branch does not return, so an item that closes the screen still goes through the
     * learn_favorite check below.
     */
    private void onShutterItem(Item item)
    {
        // Leave the screen once the shutter was switched off or its position stored
        if (item.getValue() != null)
        {
            if (item.getName().equals(ItemsNames.SHUTTER_COMMAND_NAME.getItemName()))
            {
                if (item.getValue().equals("off") || item.getValue().equals("store"))
                {
                    view.goBack();
                }
            }
        }

        // Devices without a set-state command get no learning notice.
        ControlStateCommand command = ControlCommandFinder.getSetStateCommand(device);
        if (command == null) return;

        String commandName = null;
        // If several parameters are named item, the last one wins, since the loop keeps
        // overwriting commandName.
        for (ControlStateCommandParametersItem parameter : command.parameters)
        {
            if (parameter.name.equals("item"))
            {
                commandName = parameter.value;
            }
        }

        Object itemValue = item.getValue();
        String itemId = item.get_id();

        if (itemValue != null && itemId.equals(commandName))
        {
            if (itemValue.equals("learn_favorite"))
                showMessageManualDismiss(R.string.ui7_enter_set_favorite_mode);
        }
    }

    /**
     * Sends nothing when the device has no matching set-state command; any error from the send is
     * left to subscribeAndPrintError.
     */
    private void sendCommand(String command)
    {
        ControlStateCommand c = ControlCommandFinder.getSetStateCommandWithValue(device, command);
        if (c != null)
        {
            RxSubscribeKt.subscribeAndPrintError(repository.sendControlState(device.getDevice(), c));
        }
    }

    @Override
    public void resume()
    {
        super.resume();

        // The subscription is made before learn_favorite is sent, so the device's learn_favorite
        // echo can be seen by onShutterItem.
        RxSubscribeKt.clearWith(eventBus.observeEventsFromService(Item.class).subscribe(this::onShutterItem), disposables);

        sendCommand("learn_favorite");
    }

    @Override
    public void setDevice(DeviceWithStaticData device)
    {
        this.device = device;
    }
}
