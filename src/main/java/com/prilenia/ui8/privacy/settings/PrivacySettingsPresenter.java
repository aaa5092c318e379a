/*
 * Drives privacy setup through a fixed sequence: EULA, notice, consent group, then finished. It
 * holds the user's privacy status and the current step. advanceStep picks the next step that
 * passes the allowed-step filter and, in mandatory mode, has content in the status, and
 * showCurrentStep asks the view to display that step. resume loads the status when none was
 * supplied, each accept method runs its use case and advances on success, and getState and
 * setState carry the status and step across recreation.
 */
package com.prilenia.ui8.privacy.settings;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.account.AppInfo;
import com.lordemex.data.service.mios.models.privacy.UserPrivacyStatus;
import com.lordemex.domain.privacy.AcceptAge;
import com.lordemex.domain.privacy.AcceptConsentGroup;
import com.lordemex.domain.privacy.AcceptEula;
import com.lordemex.domain.privacy.AcceptPrivacyNotice;
import com.lordemex.domain.privacy.UserPrivacyStatusQuery;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class PrivacySettingsPresenter extends BasePresenter<PrivacyStepsView> implements PrivacySettingsView, StateHolder<PrivacySettingsPresenter.SavedState> {

    /**
     * Null allows every step; otherwise steps missing from the array are skipped, and
     * SETUP_FINISHED is always allowed.
     */
    private final PrivacyStep[] allowedSteps;
    private final boolean showOnlyMandatory;
    /**
     * Passed as the first argument to each accept use case.
     */
    private final int scheduler = AppInfo.getDefaultLanguageId();

    /**
     * Each of these fields is non-null only while its request is in flight, so repeated taps do
     * not send duplicate requests.
     */
    private Subscription eulaSubscription;
    private Subscription noticeSubscription;
    private Subscription consentSubscription;

    private UserPrivacyStatus userPrivacyStatus;
    private PrivacyStep currentStep;

    protected PrivacySettingsPresenter(@NonNull PrivacyStepsView view,
                                       @Nullable UserPrivacyStatus userPrivacyStatus,
                                       boolean showOnlyMandatory,
                                       @Nullable PrivacyStep[] allowedSteps) {
        super(view);

        this.userPrivacyStatus = userPrivacyStatus;
        this.showOnlyMandatory = showOnlyMandatory;
        this.allowedSteps = allowedSteps;

        // With a status supplied, the first step is chosen at once, and resume can show it without
        // loading.
        if (userPrivacyStatus != null)
            advanceStep();
    }

    /**
     * A step counts as completed when its content in the status is non-null; SETUP_FINISHED falls
     * to the default and is always completed, which ends the loop in nextRequiredStep.
     */
    private static boolean isStepCompleted(UserPrivacyStatus status, PrivacyStep step) {
        switch (step) {
            case ACCEPT_EULA:
                return status.eula != null;
            case ACCEPT_NOTICE:
                return status.notice != null;
            case ACCEPT_CONSENT:
                return status.consentGroup != null;
            default:
                return true;
        }
    }

    private void showCurrentStep() {
        // Does nothing until a view is attached and a status is known; a later resume or setState
        // shows the step.
        if (isAttached() && userPrivacyStatus != null) {
            if (currentStep == PrivacyStep.ACCEPT_EULA)
                view.showEula(userPrivacyStatus.eula);
            else if (currentStep == PrivacyStep.ACCEPT_NOTICE)
                view.showNotice(userPrivacyStatus.notice);
            else if (currentStep == PrivacyStep.ACCEPT_CONSENT)
                view.showConsentGroup(userPrivacyStatus.consentGroup);
            else if (currentStep == PrivacyStep.SETUP_FINISHED)
                view.onSetupFinished();
        }
    }

    private PrivacyStep nextAllowedStep(PrivacyStep current) {
        if (allowedSteps != null) {
            // The loop ends because nextStep stays on SETUP_FINISHED and isStepAllowed always
            // accepts it. Example: with [ACCEPT_CONSENT] and no current step, it tries
            // ACCEPT_EULA, then ACCEPT_NOTICE, and returns ACCEPT_CONSENT.
            do {
                current = nextStep(current);
            } while (!isStepAllowed(allowedSteps, current));
            return current;
        } else {
            return nextStep(current);
        }
    }

    private PrivacyStep nextRequiredStep(PrivacyStep current) {
        // Mandatory mode also skips steps whose content is null in the status. Example: a status
        // holding only a notice moves from no step straight to ACCEPT_NOTICE, then to
        // SETUP_FINISHED.
        if (showOnlyMandatory && userPrivacyStatus != null) {
            do {
                current = nextAllowedStep(current);
            } while (!isStepCompleted(userPrivacyStatus, current));
            return current;
        } else {
            return nextAllowedStep(current);
        }
    }

    private static PrivacyStep nextStep(PrivacyStep currentStep) {
        // Null means no step has been chosen yet, so the sequence starts at the EULA.
        if (currentStep == null)
            return PrivacyStep.ACCEPT_EULA;

        switch (currentStep) {
            case ACCEPT_EULA:
                return PrivacyStep.ACCEPT_NOTICE;
            case ACCEPT_NOTICE:
                return PrivacyStep.ACCEPT_CONSENT;
        }

        // ACCEPT_CONSENT and SETUP_FINISHED both end here, so SETUP_FINISHED leads only to itself.
        return PrivacyStep.SETUP_FINISHED;
    }

    private void advanceStep() {
        currentStep = nextRequiredStep(currentStep);
    }

    private static boolean isStepAllowed(PrivacyStep[] steps, PrivacyStep step) {
        if (steps == null)
            return true;
        if (step == PrivacyStep.SETUP_FINISHED)
            return true;

        for (PrivacyStep allowedStep : steps)
            if (step == allowedStep)
                return true;

        return false;
    }

    private void loadStatusAndShowStep() {
        if (userPrivacyStatus == null) {
            // Runs the status query with progress. On success, the first step is chosen from the
            // new status; on failure, an error message is shown and no step is set.
            addLegacySubscription(executeUseCaseWithProgress(new UserPrivacyStatusQuery(), true)
                    .subscribe(userPrivacyStatus -> {
                        this.userPrivacyStatus = userPrivacyStatus;
                        advanceStep();
                        showCurrentStep();
                    }, throwable -> {
                        Timber.e("GetUserPrivacyStatusUseCase error: " + throwable.getMessage());
                        showMessage(R.string.error);
                    }));
        } else {
            showCurrentStep();
        }
    }

    @Override
    public void previousStep() {
        // Moves back one place without applying the allowed or mandatory filters; ACCEPT_EULA and
        // SETUP_FINISHED stay as they are.
        if (currentStep == PrivacyStep.ACCEPT_CONSENT)
            currentStep = PrivacyStep.ACCEPT_NOTICE;
        else if (currentStep == PrivacyStep.ACCEPT_NOTICE)
            currentStep = PrivacyStep.ACCEPT_EULA;
    }

    @Override
    public void onConnectionRestored() {
        loadStatusAndShowStep();
    }

    @Override
    public void acceptEula(int eulaVersion, int age) {
        if (eulaSubscription == null)
            addLegacySubscription(eulaSubscription = Observable.zip(executeUseCaseWithProgress(new AcceptEula(scheduler, eulaVersion, AppInfo.getUserAgent()), true),
                    executeUseCaseWithProgress(new AcceptAge(scheduler, age, AppInfo.getUserAgent()), true),
                    StringFirstOperator.INSTANCE)
                    .take(1)
                    .subscribe(res -> {
                        advanceStep();
                        showCurrentStep();
                        // Clearing the field lets a later call send again.
                        eulaSubscription = null;
                    }, throwable -> {
                        Timber.e("AcceptEulaUseCase error: " + throwable.getMessage());
                        showMessage(R.string.error);
                        eulaSubscription = null;
                    }));
    }

    @Override
    public void resume() {
        super.resume();

        loadStatusAndShowStep();
    }

    @Override
    public SavedState getState() {
        // Captures the status and step so that setState can restore them after the view is
        // recreated.
        return new SavedState(userPrivacyStatus, currentStep);
    }

    @Override
    public void acceptNotice(int noticeVersion) {
        if (noticeSubscription == null) {
            // Same flow as acceptEula with a single request: on success the next step is chosen
            // and shown; on failure the step stays and an error is shown.
            addLegacySubscription(noticeSubscription =
                    executeUseCaseWithProgress(new AcceptPrivacyNotice(scheduler, 1, noticeVersion, AppInfo.getUserAgent()), true)
                            .subscribe(res -> {
                                advanceStep();
                                showCurrentStep();
                                noticeSubscription = null;
                            }, throwable -> {
                                Timber.e("AcceptPrivacyNoticeUseCase error: " + throwable.getMessage());
                                showMessage(R.string.error);
                                noticeSubscription = null;
                            }));
        }
    }

    @Override
    public void acceptConsentGroup(int age, int[] consentTypes, int[] consentValues) {
        if (consentSubscription == null) {
            // Same guard and flow as acceptNotice, sending the age together with the parallel type
            // and value arrays.
            addLegacySubscription(consentSubscription =
                    executeUseCaseWithProgress(new AcceptConsentGroup(scheduler, 1, age, consentTypes, consentValues, AppInfo.getUserAgent()), true)
                            .subscribe(res -> {
                                advanceStep();
                                showCurrentStep();
                                consentSubscription = null;
                            }, throwable -> {
                                Timber.e("AcceptConsentGroupUseCase error: " + throwable.getMessage());
                                showMessage(R.string.error);
                                consentSubscription = null;
                            }));
        }
    }

    @Override
    public void setState(SavedState state) {
        // A null state, as on first creation, keeps the status and step set by the constructor.
        if (state != null) {
            userPrivacyStatus = state.privacyStatus;
            currentStep = state.step;
            showCurrentStep();
        }
    }

    /**
     * Parcelable snapshot of the status and the current step.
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
        private final UserPrivacyStatus privacyStatus;
        private final PrivacyStep step;

        SavedState(UserPrivacyStatus userPrivacyStatus, PrivacyStep step) {
            this.privacyStatus = userPrivacyStatus;
            this.step = step;
        }

        protected SavedState(Parcel in) {
            privacyStatus = in.readParcelable(UserPrivacyStatus.class.getClassLoader());
            // Reads in the same order that writeToParcel writes, with -1 meaning no step yet;
            // because the enum ordinal is stored, reordering the PrivacyStep constants changes
            // what saved values mean.
            int stepOrdinal = in.readInt();
            step = stepOrdinal == -1 ? null : PrivacyStep.values()[stepOrdinal];
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(privacyStatus, flags);
            // Writes the ordinal, or -1 when no step has been chosen.
            dest.writeInt(step == null ? -1 : step.ordinal());
        }
    }
}
