/*
 * Teaches a blind one limit through a 30-second countdown, guided by device commands. Resume puts
 * the device into learn_lower or learn_upper and starts listening for Item events. Holding open or
 * close moves the shutter, and while it moves a step press stops it. Otherwise each step sends a
 * dim command five points from the last value. Each step or stop restarts the countdown; when it
 * runs out, the view shows the time-expired dialog. Storing or cancelling sends store or off and
 * leaves the screen.
 */
package com.prilenia.devices.activities.blindsSettings.limit;

import android.os.CountDownTimer;

import com.homeautomation.signature.R;
import com.prilenia.devices.activities.blindsSettings.ControlCommandFinder;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class LimitPresenterImpl extends BasePresenter<LimitView> implements LimitPresenter
{
    DeviceRepository repository;
    BroadcastRepository eventBus;

    private DeviceWithStaticData device;
    private CountDownTimer timer;
    /**
     * Chooses every mode-specific string, the start position and the learn command; it is false
     * when the fragment had no arguments.
     */
    private boolean lowerLimit;
    /**
     * The last dim value sent; resume resets it to 0 for the lower limit and 100 for the upper
     * limit.
     */
    private int position;
    /**
     * Set by a hold and cleared by stopMoving; it makes decrease and increase act as stop buttons.
     */
    private boolean moving;

    LimitPresenterImpl(LimitView view)
    {
        super(view);
        registerEventBus();
    }

    LimitPresenterImpl(LimitView view, boolean lowerLimit)
    {
        super(view);
        this.lowerLimit = lowerLimit;
        registerEventBus();
    }

    private void onItemReceived(Item item)
    {
        ControlStateCommand command = ControlCommandFinder.getSetStateCommand(device);
        if (command == null) return;

        String commandName = null;
        // The last parameter named item decides which item id counts as the set-state item.
        for (ControlStateCommandParametersItem parameter : command.parameters)
        {
            if (parameter.name.equals("item"))
            {
                commandName = parameter.value;
            }
        }

        Object itemValue = item.getValue();
        String itemId = item.get_id();

        // Only items whose id matches that set-state item can show the learning notices.
        if (itemValue != null && itemId.equals(commandName))
        {
            if (itemValue.equals("learn_lower"))
            {
                showMessageManualDismiss(R.string.ui7_lower_limit_notification);
            }
            else if (itemValue.equals("learn_upper"))
            {
                showMessageManualDismiss(R.string.ui7_upper_limit_notification);
            }
        }
    }

    private void registerEventBus()
    {
        // The countdown shows 00:30 from construction on, but it only starts ticking once
        // restartTimer first runs.
        view.showCountdown(30);
        ComponentHolder.getAppComponent().inject(this);
    }

    private void sendCommand(String command)
    {
        // Direction commands such as wc_open, wc_close and wc_stop go out with the value "0".
        sendCommandWithValue(command, "0");
    }

    private void sendCommandWithValue(String command, String value)
    {
        ControlStateCommand c = ControlCommandFinder.getCommandWithValue(device, command, value);
        if (c != null)
        {
            RxSubscribeKt.subscribeAndPrintError(repository.sendControlState(device.getDevice(), c));
        }
    }

    private void sendDim(int position)
    {
        // Example: a position of 95 is sent as the dim value "95"; nothing is sent if the device
        // has no dim command.
        ControlStateCommand c = ControlCommandFinder.getCommandWithValue(device, "dim", Integer.toString(position));
        if (c != null)
        {
            RxSubscribeKt.subscribeAndPrintError(repository.sendControlState(device.getDevice(), c));
        }
    }

    private void sendItemCommand(String command)
    {
        ControlStateCommand c = ControlCommandFinder.getSetStateCommandWithValue(device, command);
        if (c != null)
        {
            RxSubscribeKt.subscribeAndPrintError(repository.sendControlState(device.getDevice(), c));
        }
    }

    private void adjustPosition(int position)
    {
        // Each step restarts the countdown, so the user gets another full 30 seconds.
        restartTimer();
        sendDim(position);
    }

    // Starts the 30 second countdown, or restarts it when already created
    private void restartTimer()
    {
        if (timer == null)
        {
            // It runs for 30,000 ms and ticks each second; the tick rounds the remaining
            // milliseconds, so 29,400 ms shows as 29.
            timer = new CountDownTimer(30 * 1000, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    view.showCountdown((int) Math.round(millisUntilFinished / 1000D));
                }

                @Override
                public void onFinish()
                {
                    view.showCountdown(0);
                    view.showTimeExpired(lowerLimit ? R.string.ui7_lower_limit_time_expired_dialog_message : R.string.ui7_upper_limit_time_expired_dialog_message);
                }
            }.start();
        }
        else
        {
            // cancel and then start runs the same timer again from the full 30 seconds.
            timer.cancel();
            timer.start();
        }
    }

    private void stopMoving()
    {
        restartTimer();
        moving = false;
        // The stop is sent after the timer restarts and after the moving flag clears, so the next
        // press steps the position again.
        sendCommand("wc_stop");
    }

    @Override
    public boolean onCloseHold()
    {
        moving = true;
        sendCommand("wc_close");
        // Only starts movement; the next decrease or increase press sends the stop.
        return false;
    }

    @Override
    public void turnOff()
    {
        sendItemCommand("off");
    }

    @Override
    public boolean onOpenHold()
    {
        moving = true;
        sendCommand("wc_open");
        return false;
    }

    @Override
    public void storePosition()
    {
        sendItemCommand("store");
        view.goBack();
    }

    @Override
    public void pause()
    {
        super.pause();
        // Resume does not start the timer again; it only runs again after the next step or stop.
        if (timer != null) timer.cancel();
    }

    @Override
    public void resume()
    {
        super.resume();
        view.showDescription(lowerLimit ? R.string.ui7_lower_limit_description : R.string.ui7_upper_limit_description);
        view.showNote(lowerLimit ? R.string.ui7_lower_limit_note : R.string.ui7_upper_limit_note);
        // The start value sits at the edge being taught, and each resume resets it.
        position = lowerLimit ? 0 : 100;

        if (lowerLimit)
        {
            view.showLowerLimitLabel();
            sendItemCommand("learn_lower");
        }
        else
        {
            view.showUpperLimitLabel();
            sendItemCommand("learn_upper");
        }

        // Here the subscription follows the learn command, unlike the favorite-position presenter,
        // which subscribes first.
        RxSubscribeKt.clearWith(eventBus.observeEventsFromService(Item.class).subscribe(this::onItemReceived), disposables);
    }

    // A press while the shutter is moving stops it, otherwise it steps the position by 5
    @Override
    public void decrease()
    {
        if (moving)
        {
            stopMoving();
        } else {
            // Example: in upper-limit mode, one press takes position from 100 to 95 and sends dim
            // "95".
            position -= 5;
            adjustPosition(position);
        }
    }

    @Override
    public void cancel()
    {
        // Same off command as turnOff, followed by leaving the screen.
        sendItemCommand("off");
        view.goBack();
    }

    @Override
    public void setDevice(DeviceWithStaticData device)
    {
        this.device = device;
    }

    @Override
    public void increase()
    {
        if (moving)
        {
            stopMoving();
        } else {
            // Example: in lower-limit mode, one press takes position from 0 to 5 and sends dim
            // "5".
            position += 5;
            adjustPosition(position);
        }
    }
}
