/*
 * Shows the emergency services card with police, fire and medical buttons that send an alarm only
 * after being held. A long press starts a three-second CommandHoldTimer that counts down in the
 * action title. Lifting the finger or a cancelled touch stops it, and reaching the end calls
 * sendCommand. sendCommand shows a loading dialog, runs SendEmergencyEventUseCase, then shows
 * either the sent popup or a failure dialog. The buttons are enabled only while the card status is
 * an active service state, and onDestroy cancels the timer and dialogs.
 */
package com.prilenia.dashboard.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.dashboard.list.AlarmSentPopup;
import com.prilenia.dashboard.components.CardInfo;
import com.prilenia.cards.types.AlarmType2;
import com.prilenia.ui8.account.details.MyAccountActivity;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.domain.alerts.SendEmergencyEventUseCase;

public class EmergencyCardFragment extends CardFragment {

    private AlarmSentPopup alarmSentPopup;
    private TextView cmsTitleView;
    private TextView actionTitleView;
    private View policeButton;
    private View fireButton;
    private View medicalButton;
    private View disabledCardView;
    private ImageView rightArrowView;

    private long countdownSeconds;
    private CommandHoldTimer countdownTimer;
    private LoadingDialog loadingDialog;
    private ConfirmDialog errorDialog;

    // ============================== NESTED CLASS ============================== //

    private class CommandHoldTimer extends CountDownTimer {
        /**
         * The alarm chosen by the long-pressed button, fixed for the life of this timer.
         */
        private final AlarmType2 command;

        public CommandHoldTimer(AlarmType2 command) {
            // 3000 ms in total with a tick every second, so the title counts down from about 3
            // before onFinish sends the command.
            super(3000, 1000);
            this.command = command;
        }

        @Override
        public void onFinish() {
            // Resetting to 0 lets the long-click listener start a timer again for the next hold.
            countdownSeconds = 0;
            actionTitleView.setText(R.string.ui7_cms_action);
            sendCommand(command);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, truncated: 2400 ms left shows 2.
            countdownSeconds = millisUntilFinished / 1000;
            actionTitleView.setText(getString(R.string.ui7_cms_prepare,
                    getString(command.titleRes), String.valueOf(countdownSeconds)));
        }
    }

    // ================================ PRIVATE ================================ //

    @SuppressLint("ClickableViewAccessibility")
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Release or cancel ends the hold early: the timer is cancelled, so onFinish never
            // runs and no command is sent. Returning false leaves the event to the view's own
            // handling, which is what still delivers the long click.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
                actionTitleView.setText(R.string.ui7_cms_action);
                countdownSeconds = 0;
            }
            return false;
        }
    };

    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(final View view) {
            int viewId = view.getId();
            // A new timer starts only while countdownSeconds is 0; ticks set it to the seconds
            // left, and release or finish reset it.
            if (countdownSeconds == 0) {
                // Any button other than police or fire maps to MEDICAL.
                AlarmType2 command = (viewId == R.id.policeCommand) ? AlarmType2.POLICE : (viewId == R.id.fireCommand) ? AlarmType2.FIRE : AlarmType2.MEDICAL;
                countdownTimer = new CommandHoldTimer(command);
                countdownTimer.start();
            }
            return false;
        }
    };

    private void showCommandFailedDialog() {
        // A dialog still showing is dismissed first so that repeated failures do not stack
        // dialogs.
        if (!isDetached() && errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
            errorDialog = null;
        }

        errorDialog = new ConfirmDialog(getActivity());
        errorDialog.show();
        // The title and message are set on the new dialog after show is called.
        errorDialog.setTitleAndMessage(getString(R.string.ui7_warning_protect), getString(R.string.ui7_Command_failed_protect));
    }

    private void bindCardData() {
        if (cardInfo != null) {
            cmsTitleView.setText(cardInfo.getTitle());
            // A resource flag decides whether the arrow that opens the account screen stays
            // visible.
            if (!getResources().getBoolean(R.bool.hasArrowOnCmsFragmentDisplayed)) {
                rightArrowView.setVisibility(View.GONE);
            }
            int cmsStatus = cardInfo.getStatus();
            // Only Active and ActivePendingCancellation count as usable; any other status hides
            // the action title, shows the disabled overlay and turns off all three buttons.
            if (cmsStatus != ServicesStatusRequest.AdditionalServiceState.Active.value
                    && cmsStatus != ServicesStatusRequest.AdditionalServiceState.ActivePendingCancellation.value) {
                actionTitleView.setVisibility(View.INVISIBLE);
                disabledCardView.setVisibility(View.VISIBLE);
                policeButton.setEnabled(false);
                fireButton.setEnabled(false);
                medicalButton.setEnabled(false);
            } else {
                actionTitleView.setVisibility(View.VISIBLE);
                disabledCardView.setVisibility(View.GONE);
                policeButton.setEnabled(true);
                fireButton.setEnabled(true);
                medicalButton.setEnabled(true);
            }
        }
    }

    private void openMyAccount() {
        startActivity(MyAccountActivity.createIntent(getContext(), false));
    }

    protected View.OnClickListener clickListener = new InternetCheckClickListener() {
        @Override
        protected void clickEvent(View v) {
            openMyAccount();
        }
    };

    private void hideLoadingDialog() {
        // Only a dialog that is still showing is dismissed and dropped; otherwise the reference is
        // kept.
        if (!isDetached() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void showLoadingDialog() {
        // Any earlier loading dialog is hidden first so that one at most stays on screen.
        hideLoadingDialog();

        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showMessage(getString(R.string.ui7_please_wait_protect), getString(R.string.ui7_sending_command_protect));
    }

    // ================================ PUBLIC ================================ //

    public void refreshCard() {
        bindCardData();
    }

    protected void sendCommand(final AlarmType2 command) {
        showLoadingDialog();
        // Both outcomes end as a boolean: an emitted response maps to true and an error to false,
        // so the subscriber hides the loading dialog either way.
        new SendEmergencyEventUseCase(command.code, "Service Dispatch Requested")
                .execute()
                .map(response -> Boolean.TRUE)
                .onErrorReturn(response -> Boolean.FALSE)
                .subscribe(success -> {
                    hideLoadingDialog();
                    // A card destroyed meanwhile shows no result: the command is still sent, but
                    // its popup was dismissed and it has no activity left to show a dialog in.
                    if (!isAdded()) {
                        return;
                    }
                    if (success) {
                        alarmSentPopup.show(command);
                    } else {
                        showCommandFailedDialog();
                    }
                });
    }

    @Override
    public void setCardData(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    @Override
    protected void initViews(View parentView) {
        // Replaces the base view setup without calling it, so the base card layout and its click
        // listener are not wired here; only the arrow opens the account screen.
        cmsTitleView = (TextView) parentView.findViewById(R.id.cmsTitleTextView);
        actionTitleView = (TextView) parentView.findViewById(R.id.actionTitleView);
        policeButton = parentView.findViewById(R.id.policeCommand);
        fireButton = parentView.findViewById(R.id.fireCommand);
        medicalButton = parentView.findViewById(R.id.medicalCommand);
        disabledCardView = parentView.findViewById(R.id.disableCardView);
        rightArrowView = (ImageView) parentView.findViewById(R.id.rightArrowButton);

        policeButton.setOnLongClickListener(longClickListener);
        fireButton.setOnLongClickListener(longClickListener);
        medicalButton.setOnLongClickListener(longClickListener);

        policeButton.setOnTouchListener(touchListener);
        fireButton.setOnTouchListener(touchListener);
        medicalButton.setOnTouchListener(touchListener);

        rightArrowView.setOnClickListener(clickListener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The popup is built from the attaching context, so it exists before any command can
        // complete.
        alarmSentPopup = new AlarmSentPopup(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_card_cms_layout, container, false);
        initViews(parentView);
        bindCardData();
        return parentView;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer here stops a held countdown from sending a command after the card
        // is destroyed.
        alarmSentPopup.dismiss();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        hideLoadingDialog();
        super.onDestroy();
    }
}
