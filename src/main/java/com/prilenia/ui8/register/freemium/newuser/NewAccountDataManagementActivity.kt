/*
 * Walks a new user through three fragment steps in contentFrame, each added to the back stack:
 * EULA, privacy notice, then consent groups. Fragment callbacks pass the user's actions to the
 * view model. Its eulaAccepted, privacyAccepted and consentAccepted LiveData then decide when the
 * next step appears. Accepted consent opens the hub types screen and reports a new account
 * creation. A load error or an unavailable notice closes the whole flow.
 */
package com.prilenia.ui8.register.freemium.newuser

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.activities.BaseToolbarActivity
import com.prilenia.databinding.FreemiumNewUserBinding
import com.prilenia.ui8.privacy.consent.AcceptConsentFragment
import com.prilenia.ui8.privacy.eula.AcceptEulaFragment
import com.prilenia.ui8.privacy.notice.AcknowledgeNoticeFragment
import com.prilenia.ui8.register.freemium.connecthub.HubTypesActivity
import com.prilenia.util.FragmentUtils
import com.lordemex.data.accounts.AccountConnectionEvents

/**
 * Collect data management consent settings for a new user.
 */
class NewAccountDataManagementActivity : BaseToolbarActivity(), AcceptEulaFragment.PolicyLinkListener, AcknowledgeNoticeFragment.AcknowledgeNoticeListener, AcceptConsentFragment.AcceptConsentListener  {
    private lateinit var binding: FreemiumNewUserBinding
    private val viewModel: NewAccountViewModel by viewModels{
        NewAccountViewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_account_data_management)
        binding.lifecycleOwner = this
        binding.setHandler(viewModel)
        observeViewModel()
        // savedInstanceState is null only on a fresh start. After recreation the fragment manager
        // restores the existing steps, so adding the EULA again would stack a duplicate.
        if (savedInstanceState == null) {
            showEulaFragment()
        }
    }

    private fun openHubTypes() {
        startActivity(HubTypesActivity.createIntent(this@NewAccountDataManagementActivity))
        // Called right after startActivity so the slide animation applies to that launch.
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
        // The account creation event is reported only once the next screen has been started.
        AccountConnectionEvents.getInstance().onNewAccountCreation()
    }

    private fun observeViewModel() {
        // Any click event acts as a back press, whatever value it carries, which pops the current
        // step off the back stack.
        viewModel.clickEvent.observe(this) {
            onBackPressed()
        }
        viewModel.eulaAccepted.observe(this) {
            // A false value is ignored, so the user stays on the current step. A recreated screen
            // gets the last value again, and its restored steps stay as they are.
            if (it && supportFragmentManager.findFragmentByTag("ACKNOWLEDGE_NOTICE_FRAGMENT") == null) {
                showNoticeFragment()
            }
        }
        viewModel.privacyAccepted.observe(this) {
            // The same tag check as the notice step keeps a redelivered true from adding a second
            // consent fragment.
            if (it && supportFragmentManager.findFragmentByTag("ACCEPT_CONSENT_GROUP_FRAGMENT") == null) {
                showConsentGroupFragment()
            }
        }
        viewModel.consentAccepted.observe(this) {
            // A true value moves on to hub types, while a false value leaves the consent step on
            // screen.
            if (it) {
                openHubTypes()
            }
        }
    }

    private fun showConsentGroupFragment() {
        val fragment = AcceptConsentFragment.newInstance(null, true, true)
        FragmentUtils.showFragmentWithBackStack(fragment, "ACCEPT_CONSENT_GROUP_FRAGMENT", supportFragmentManager, R.id.contentFrame)
    }

    private fun showEulaFragment() {
        FragmentUtils.showFragmentWithBackStack(AcceptEulaFragment.newInstance(null, true), "ACCEPT_EULA_FRAGMENT_TAG", supportFragmentManager, R.id.contentFrame)
    }

    private fun showNoticeFragment() {
        val fragment = AcknowledgeNoticeFragment.newInstance(null, true)
        FragmentUtils.showFragmentWithBackStack(fragment, "ACKNOWLEDGE_NOTICE_FRAGMENT", supportFragmentManager, R.id.contentFrame)
    }

    /**
     * Granted and revoked consent ids go to the view model with their group, and the result comes
     * back through consentAccepted.
     */
    override fun onConsentSaved(policyGroup: Int, grantedConsents: IntArray, revokedConsents: IntArray) {
        viewModel.acceptConsentGroup(policyGroup, grantedConsents, revokedConsents)
    }

    /**
     * A policy link click is what accepts the EULA here. eulaAccepted then decides whether the
     * notice step is shown.
     */
    override fun onPolicyLinkClick(index: Int, link: Int) {
        viewModel.acceptEula(index, link)
    }

    /**
     * The whole flow ends here instead of returning to the EULA step.
     */
    override fun onNoticeUnavailable() {
        finish()
    }

    /**
     * The opened notice's index is passed on, and privacyAccepted then decides whether the consent
     * step follows.
     */
    override fun onNoticeOpened(index: Int) {
        viewModel.acceptPrivacyNotice(index)
    }

    override fun onLoadError() {
        finish()
    }

    companion object {
        /**
         * Create a new intent.
         *
         * @param context used to create intent
         * @return the intent
         */
        @JvmStatic
        fun createIntent(context : Context) : Intent {
            // The intent carries no extras, so the flow always begins at the EULA step.
            return Intent(context, NewAccountDataManagementActivity::class.java)
        }
    }

}
