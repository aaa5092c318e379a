/*
 * Runs a three-second countdown after an alarm type is chosen, then sends an emergency event for
 * that alarm and reports the outcome through LiveData. startCountdown replaces any running
 * AlarmCountdown; each tick rewrites actionText with the alarm title and the seconds left, and
 * onFinish restores the label and calls dispatchAlarm. cancelCountdown and onCleared stop the
 * timer, so no dispatch follows them. setServiceState separately maps the service state onto the
 * status header text, and the inner timer shares remainingSeconds, actionText and the duration
 * fields with the outer class.
 */
package com.prilenia.uipro.dashboard.sections.protectservice;

import android.app.Application;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.cards.types.AlarmType2;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest.AdditionalServiceState;
import com.lordemex.domain.alerts.SendEmergencyEventUseCase;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * ViewModel for the protect service dashboard section. It handles the countdown before an alarm
 * is dispatched, the status text derived from the service state and the dispatch request itself.
 */
public final class ProtectServiceViewModel extends DoorbellViewModel {

    /** Total countdown duration before the alert is dispatched (3 seconds). */
    private final long totalDuration = 1000L * 3;

    /** Tick interval for the countdown progress (1 second steps). */
    private final long tickInterval = 1000L;

    /**
     * Empty until setServiceState is first called.
     */
    private final MutableLiveData<String> statusText;
    /**
     * Holds the default action label, and is replaced by the countdown text while ticks arrive.
     */
    private final MutableLiveData<String> actionText;
    /**
     * Null at first; set to the dispatched alarm on success and cleared to null on failure.
     */
    private final MutableLiveData<AlarmType2> selectedAlarm;
    /**
     * True while the emergency request is in flight; the subscriber resets it after both success
     * and error.
     */
    private final SingleLiveEvent<Boolean> dispatching;
    /**
     * Raised once a dispatch finishes, whether it succeeded or not.
     */
    private final SingleLiveEvent<Boolean> dispatchComplete;

    /**
     * The last rounded seconds value written by onTick.
     */
    private int remainingSeconds;
    /**
     * Null before the first countdown; the reference is kept after cancel or finish, so the cancel
     * calls may run on a timer that has already stopped.
     */
    private AlarmCountdown countdownTimer;

    public ProtectServiceViewModel(@NonNull Application application) {
        super(application);

        MutableLiveData<String> statusText = new MutableLiveData<String>();
        statusText.setValue("");
        this.statusText = statusText;

        MutableLiveData<String> actionText = new MutableLiveData<String>();
        actionText.setValue(getAppString(R.string.ui7_cms_action));
        this.actionText = actionText;

        this.selectedAlarm = new MutableLiveData<AlarmType2>();

        SingleLiveEvent<Boolean> dispatching = new SingleLiveEvent<Boolean>();
        dispatching.setValue(Boolean.FALSE);
        this.dispatching = dispatching;

        SingleLiveEvent<Boolean> dispatchComplete = new SingleLiveEvent<Boolean>();
        dispatchComplete.setValue(Boolean.FALSE);
        this.dispatchComplete = dispatchComplete;

        AdditionalServiceState initialState = AdditionalServiceState.NotAvailable;
    }

    public MutableLiveData<String> getStatusText() {
        return statusText;
    }

    public MutableLiveData<String> getActionText() {
        return actionText;
    }

    public MutableLiveData<AlarmType2> getSelectedAlarm() {
        return selectedAlarm;
    }

    public SingleLiveEvent<Boolean> getDispatching() {
        return dispatching;
    }

    public SingleLiveEvent<Boolean> getDispatchComplete() {
        return dispatchComplete;
    }

    /**
     * Updates the section header based on the current service state.
     */
    public void setServiceState(@NonNull AdditionalServiceState state) {
        updateStatusText(state);
    }

    /** Starts a countdown for the selected alarm. */
    public void startCountdown(@NonNull AlarmType2 alarmType) {
        // Cancelling the previous timer first means only the newest countdown can reach onFinish,
        // so two dispatches cannot fire.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        AlarmCountdown countdown = new AlarmCountdown(alarmType);
        countdown.start();
        countdownTimer = countdown;
    }

    /** Cancels any ongoing countdown and restores the action label to its default state. */
    public void cancelCountdown() {
        // Calling cancel on a CountDownTimer stops further onTick and onFinish calls, so the
        // default label set next is not overwritten and no dispatch happens.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        actionText.setValue(getAppString(R.string.ui7_cms_action));
    }

    @Override
    protected void onCleared() {
        // Stops the timer so that onFinish cannot dispatch after the ViewModel has been cleared.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onCleared();
    }

    private void updateStatusText(@NonNull AdditionalServiceState state) {
        // For example, Active or ActivePendingCancellation give the alarm card title, and any
        // other state, NotAvailable included, gives the pending text.
        String value = isAlarmActive(state.value)
                ? getAppString(R.string.ui7_alarm_card_title)
                : getAppString(R.string.ui7_cms_pending);
        statusText.setValue(value);
    }

    /**
     * Compares the states by their int value field, not by enum identity.
     */
    private boolean isAlarmActive(int value) {
        return value == AdditionalServiceState.Active.value
                || value == AdditionalServiceState.ActivePendingCancellation.value;
    }

    private void dispatchAlarm(@NonNull AlarmType2 alarmType) {
        dispatching.setValue(Boolean.TRUE);

        // Sends the alarm's code together with a fixed description string.
        SendEmergencyEventUseCase emergencyUseCase =
                new SendEmergencyEventUseCase(alarmType.code, "Service Dispatch Requested");

        // Each Void result becomes TRUE through ReturnTrueMapper, and onErrorReturn turns an error
        // into FALSE, so the subscriber handles both outcomes on a single path. The error branch
        // already raises dispatchComplete and clears selectedAlarm before the subscriber does the
        // same again and also resets dispatching.
        emergencyUseCase.execute()
                .map(ReturnTrueMapper.INSTANCE)
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        timber.log.Timber.e(String.valueOf(throwable.getMessage()));
                        dispatchComplete.setValue(Boolean.TRUE);
                        selectedAlarm.setValue(null);
                        return Boolean.FALSE;
                    }
                })
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean success) {
                        dispatchComplete.setValue(Boolean.TRUE);
                        dispatching.setValue(Boolean.FALSE);

                        if (success) {
                            selectedAlarm.setValue(alarmType);
                        } else {
                            selectedAlarm.setValue(null);
                        }
                    }
                });
    }

    /**
     * A CountDownTimer that lasts totalDuration and ticks every tickInterval; as an inner class it
     * reads and writes the outer ViewModel's fields.
     */
    private final class AlarmCountdown extends CountDownTimer {

        private final AlarmType2 alarm;

        AlarmCountdown(@NonNull AlarmType2 alarm) {
            super(totalDuration, tickInterval);
            this.alarm = alarm;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds instead of truncating: a tick at 2990 ms gives 2.99, shown as 3, where
            // integer division would give 2.
            remainingSeconds = (int) Math.round(millisUntilFinished / 1000.0);
            MutableLiveData<String> actionText = getActionText();
            // The prepare string receives two arguments, in this order: the alarm's title text,
            // then the seconds left.
            String formatted = String.format(
                    getAppString(R.string.ui7_cms_prepare),
                    new Object[]{getAppString(alarm.titleRes), remainingSeconds});
            actionText.setValue(formatted);
        }

        @Override
        public void onFinish() {
            // The label is restored before dispatching, so the view no longer shows the countdown
            // text while the request runs.
            getActionText().setValue(getAppString(R.string.ui7_cms_action));
            dispatchAlarm(alarm);
        }
    }
}
