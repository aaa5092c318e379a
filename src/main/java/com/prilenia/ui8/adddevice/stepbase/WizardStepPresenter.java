/*
 * Drives one wizard step: each resume runs the step's auto commands and then shows the step.
 * Button presses arrive in onReceived and inline navigation in onValue; both feed their command
 * lists, in order, into runCommand. runCommand sends each command by type to the navigator, to
 * gateway handling or to the wizard view. One shared CountDownTimer drives the on-screen
 * countdown; starting a new one cancels the old, and navigation, clearData and cancelCountdown
 * stop it.
 */
package com.prilenia.ui8.adddevice.stepbase;

import android.os.CountDownTimer;

import com.homeautomation.signature.R;
import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.adddevice.wizard.WizardCommandView;
import com.prilenia.ui8.adddevice.wizard.WizardView;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.models.devices.DeviceProtocol;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommand;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommandAction;
import com.lordemex.domain.repositories.base.DeviceRepository;

import java.util.List;

/**
 * Base Presenter for handling the shared actions in Wizard Step Actions
 * @param <T> The View that the presenter is communicating with
 */
public abstract class WizardStepPresenter<T extends WizardStepView> extends BasePresenter<T>
        implements Presenter, ResultListener<KitButton>, ValueListener<KitInlineNavigation> {

    protected final BaseStepItem stepItem;
    protected final WizardView callback;
    protected final WizardCommandView navigator;
    protected DeviceRepository repository;
    /**
     * At most one countdown at a time; null means none is running, and startInclusion relies on
     * that to keep a running one.
     */
    protected CountDownTimer timer;

    public WizardStepPresenter(T view,
                                WizardViewProvider callback,
                                BaseStepItem stepItem) {
        super(view);
        // Both targets come from one provider: the navigator runs navigation actions, while the
        // callback handles dialogs, prompts, messages and other commands.
        this.navigator = callback.getActionView();
        this.callback = callback.getWizardView();
        this.stepItem = stepItem;
        repository = ComponentHolder.getAppComponent().getRepository();
    }

    private void runAutoCommands() {
        // A null step item, or a step without auto commands, runs nothing.
        if (stepItem != null) {
            List<VeraWizardCommand> autoCommands = stepItem.step.autoCommand;
            if (autoCommands != null && autoCommands.size() > 0) {
                for (VeraWizardCommand command : stepItem.step.autoCommand) {
                    runCommand(command);
                }
            }
        }
    }

    private void exitWizard() {
        VeraWizardCommandAction action = new VeraWizardCommandAction();
        action.type = VeraWizardCommandAction.WizardCommandActionType.ACTION_EXIT_WIZARD;
        action.argument = "-1";
        navigator.runAction(action);
    }

    private void handleGateway(VeraWizardCommandAction action) {
        // Action types not listed here have no effect.
        switch (action.type) {
            case INCLUDE_MODE:
                // Inclusion here always asks for 60 seconds.
                startInclusion(60);
                break;
            case EXCLUDE_MODE:
                callback.dismissDialog();
                break;
            case ACTION_DELETE_UNRESPONSIVE_DEVICE:
                final String id = action.argument;
                if (id != null) {
                    // The option write carries the Z-Wave protocol ordinal as a string; the wizard
                    // exits whether the call succeeds or fails, and a null id skips both.
                    addRequestDisposable(repository.setDeviceOption(id, false,
                            String.valueOf(DeviceProtocol.Z_Wave.ordinal()))
                            .subscribe(this::exitWizard, e -> {
                                e.printStackTrace();
                                exitWizard();
                            }));
                }
                break;
        }
    }

    private void installPlugin() {
        callback.showMessage3(stepItem.step.id);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        // Auto commands rerun on every resume, before the step is shown; on a return, an
        // INCLUDE_MODE auto command keeps any running countdown because startInclusion starts one
        // only when timer is null.
        runAutoCommands();
        view.showStep(stepItem);
    }

    @Override
    public void clearData() {
        // Cancelled and dropped before the base cleanup, so no tick reaches the view afterwards.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.clearData();
    }

    protected void runCommand(VeraWizardCommand command) {
        switch (command.commandType) {
            case NAVIGATION:
                // Leaving the step by navigation stops its countdown first.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                navigator.runAction(command.action);
                break;
            case GATEWAY:
                handleGateway(command.action);
                break;
            case REQUIRE_PLUGIN:
                callback.onCommand(command);
                break;
            case EVENT:
                callback.runCommand(command);
                break;
            case INSTALL_PLUGIN:
                installPlugin();
                break;
        }
    }

    protected boolean hasIncludeMode() {
        final List<VeraWizardCommand> autoCommands = stepItem.step.autoCommand;
        if (autoCommands != null && autoCommands.size() > 0) {
            for (VeraWizardCommand command : stepItem.step.autoCommand) {
                // The constants sit on the left of equals, so a null commandType or action type
                // gives false instead of throwing.
                if (VeraWizardCommand.VeraWizardCommandType.GATEWAY.equals(command.commandType) &&
                        VeraWizardCommandAction.WizardCommandActionType.INCLUDE_MODE.equals(command.action.type)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected void startCountdown(int timeToFind) {
        if (timer != null) {
            timer.cancel();
        }
        // timeToFind is in seconds, with one tick per second; for 90, a 90000 ms timer is built.
        timer = new CountDownTimer(timeToFind * 1000, 1000) {
            @Override
            public void onFinish() {
                if (isAttached()) {
                    view.updateCountdown(0, 0);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (isAttached()) {
                    // Remaining milliseconds are cut to whole seconds and then split: 75500 ms
                    // gives 75 s, shown as 1 minute 15 seconds.
                    long s = millisUntilFinished / 1000;
                    view.updateCountdown((int) s / 60, (int) s % 60);
                }
            }
        };

        timer.start();
    }

    protected void showError(Throwable e) {
        if (isAttached()) {
            // The message needs an attached view, but logging happens either way.
            showMessage(R.string.bad_data_packet);
        }
        timber.log.Timber.e(e);
        e.printStackTrace();
    }

    @Override
    public void onValue(KitInlineNavigation value) {
        // A null navigation is ignored; its commands run in list order.
        if (value != null && value.commands.size() > 0) {
            for (VeraWizardCommand command : value.commands) {
                runCommand(command);
            }
        }
    }


    /**
     * After a button clicked the commands are run relative to the command
     * @param result The {@link KitButton} containing the command to run
     */
    @Override
    public void onReceived(KitButton result) {
        final List<VeraWizardCommand> commands = result.buttonCommand;
        // A button whose command list is null or empty does nothing.
        if (commands != null && commands.size() > 0) {
            for (VeraWizardCommand command : result.buttonCommand) {
                runCommand(command);
            }
        }
    }

    protected void startInclusion(int inclusionTime) {
        // A running countdown is kept, not restarted, yet every call still shows the complete
        // state and the prompt with the step's pkDevice and the given time.
        if (timer == null) {
            startCountdown(inclusionTime);
        }
        callback.showComplete();
        callback.showPrompt(stepItem.pkDevice, inclusionTime);
    }

    protected void cancelCountdown() {
        // Lets subclasses stop the countdown without the rest of clearData's cleanup.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
