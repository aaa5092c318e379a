/*
 * Hosts the privacy step screens and passes user actions on to PrivacySettingsPresenter.
 * newInstance stores the status, the step filter and the button flags in the arguments, and
 * createPresenter and onCreateView read them back. The presenter calls showEula, showNotice or
 * showConsentGroup, each of which pushes a child fragment onto this fragment's back stack. The
 * child's callbacks come back here and go to the presenter as acceptEula, acceptNotice or
 * acceptConsentGroup. A back press pops a child screen together with previousStep, and
 * onSetupFinished tells the hosting Listener.
 */
package com.prilenia.ui8.privacy.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.privacy.consent.AcceptConsentFragment;
import com.prilenia.ui8.privacy.eula.AcceptEulaFragment;
import com.prilenia.ui8.privacy.notice.AcknowledgeNoticeFragment;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.privacy.ConsentGroup;
import com.lordemex.data.service.mios.models.privacy.EulaContent;
import com.lordemex.data.service.mios.models.privacy.PrivacyNotice;
import com.lordemex.data.service.mios.models.privacy.UserPrivacyStatus;

public class PrivacySettingsFragment extends BasePresenterFragment<PrivacySettingsView> implements PrivacyStepsView, AcknowledgeNoticeFragment.AcknowledgeNoticeListener, AcceptConsentFragment.AcceptConsentListener, AcceptEulaFragment.PolicyLinkListener {

    /**
     * Copied from the arguments in onCreateView and handed to each child step fragment.
     */
    private boolean showFooterButton;
    private boolean showContinueButton;
    /**
     * True when no network was available as the view was created; hideStickyMessage uses it to ask
     * the presenter to load again.
     */
    private boolean offline;

    public static PrivacySettingsFragment newInstance(@Nullable UserPrivacyStatus userPrivacyStatus,
                                                      boolean showOnlyMandatory,
                                                      @Nullable PrivacyStep[] allowedSteps,
                                                      boolean showFooterButton,
                                                      boolean showContinueButton) {
        PrivacySettingsFragment fragment = new PrivacySettingsFragment();

        Bundle args = new Bundle();
        // Null values are left out of the bundle, so createPresenter reads them back as null.
        if (userPrivacyStatus != null)
            args.putParcelable("USER_PRIVACY_STATUS_INTENT_EXTRA", userPrivacyStatus);
        if (allowedSteps != null)
            args.putSerializable("PRIVACY_DATA_ALLOWED_STEPS_INTENT_EXTRA", allowedSteps);
        args.putBoolean("SHOW_ONLY_MANDATORY_STEPS_INTENT_EXTRA", showOnlyMandatory);
        args.putBoolean("SHOW_FOOTER_BUTTON", showFooterButton);
        args.putBoolean("SHOW_BUTTON_CONTINUE", showContinueButton);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected PrivacySettingsView createPresenter() {
        UserPrivacyStatus userPrivacyStatus = null;
        PrivacyStep[] allowedSteps = null;
        boolean showOnlyMandatory = false;
        if (getArguments() != null) {
            userPrivacyStatus = getArguments().getParcelable("USER_PRIVACY_STATUS_INTENT_EXTRA");
            showOnlyMandatory = getArguments().getBoolean("SHOW_ONLY_MANDATORY_STEPS_INTENT_EXTRA", false);
            allowedSteps = (PrivacyStep[]) getArguments().getSerializable("PRIVACY_DATA_ALLOWED_STEPS_INTENT_EXTRA");
        }

        // Only the status, the mandatory flag and the step filter reach the presenter; the button
        // flags stay with this fragment.
        return new PrivacySettingsPresenter(this, userPrivacyStatus, showOnlyMandatory, allowedSteps);
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void hideStickyMessage() {
        super.hideStickyMessage();
        // When the view was created offline, hiding the sticky message calls onConnectionRestored,
        // which loads the status if needed and shows the current step.
        if (getPresenter() != null && offline)
            getPresenter().onConnectionRestored();
    }

    @Override
    public void onSetupFinished() {
        // Looks for a Listener among the parent fragments or the context; if none is found, the
        // finish is not reported.
        Listener activity = FragmentUtils.findParentOrContext(this, Listener.class, false);
        if (activity != null)
            activity.onFinished();
    }

    @Override
    public void showNotice(PrivacyNotice notice) {
        // Each step is added to the child back stack, so a back press can return to the screen
        // before it.
        FragmentUtils.showFragmentWithBackStack(AcknowledgeNoticeFragment.newInstance(notice, showFooterButton), "ACKNOWLEDGE_NOTICE_FRAGMENT",
                getChildFragmentManager(), R.id.contentFrame);
    }

    @Override
    public void onNoticeUnavailable() {

    }

    @Override
    public void showEula(EulaContent eula) {
        FragmentUtils.showFragmentWithBackStack(
                AcceptEulaFragment.newInstance(eula, showFooterButton),
                "ACCEPT_EULA_FRAGMENT",
                getChildFragmentManager(), R.id.contentFrame);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.showFooterButton = getArguments().getBoolean("SHOW_FOOTER_BUTTON", false);
            this.showContinueButton = getArguments().getBoolean("SHOW_BUTTON_CONTINUE", false);
        }
        offline = !Injection.provideNetworkConnectionUpdates().isConnectedToNetwork();

        return inflater.inflate(R.layout.single_fragment, container, false);
    }

    @Override
    public void showConsentGroup(ConsentGroup consentGroup) {
        // Only the consent screen also gets the continue-button flag.
        FragmentUtils.showFragmentWithBackStack(AcceptConsentFragment.newInstance(consentGroup, showFooterButton, showContinueButton),
                "ACCEPT_CONSENT_GROUP_FRAGMENT",
                getChildFragmentManager(), R.id.contentFrame);
    }

    @Override
    public void onNoticeOpened(int noticeVersion) {
        // The presenter sends the acceptance and, on success, moves on to the next step and shows
        // it.
        getPresenter().acceptNotice(noticeVersion);
    }

    @Override
    public void onConsentSaved(int age, int[] consentTypes, int[] consentValues) {
        getPresenter().acceptConsentGroup(age, consentTypes, consentValues);
    }

    @Override
    public void onPolicyLinkClick(int eulaVersion, int age) {
        // The EULA screen reports both the EULA version and the age, and the presenter sends them
        // as two requests.
        getPresenter().acceptEula(eulaVersion, age);
    }

    @Override
    public boolean onBackPressed() {
        // The presenter's step moves back only together with the child fragment it shows.
        if (getChildFragmentManager().getBackStackEntryCount() > 1 && !getChildFragmentManager().isStateSaved()) {
            // Reached only when a step beyond the first child screen is showing and the state is
            // not yet saved, since the fragment manager refuses back stack changes after that.
            getPresenter().previousStep();
            getChildFragmentManager().popBackStack();
            return true;
        }
        // Returning false lets the host handle the back press, as happens on the first step.
        return false;
    }

    /**
     * Implemented by the hosting activity so it learns when the presenter reaches SETUP_FINISHED.
     */
    public interface Listener {
        void onFinished();
    }
}
