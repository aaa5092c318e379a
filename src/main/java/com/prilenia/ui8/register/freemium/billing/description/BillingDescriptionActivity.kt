/*
 * Presents the billing description bound to BillingDescriptionViewModel and shows each non-null
 * message from the view model as a toast. When the subscription completes, it finishes with
 * RESULT_OK. HubTypesActivity reads that result under its premium-plan request code and moves on
 * to the dashboard.
 */
package com.prilenia.ui8.register.freemium.billing.description

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.databinding.ActivityBillingDescriptionBinding
import com.prilenia.support.MessageDisplay
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.view.extensions.LiveDataExtensions.observeNonNull

class BillingDescriptionActivity : InjectableActivity() {

    lateinit var viewModelFactory: BillingDescriptionViewModelProvider

    /**
     * The same lazy rule applies here: viewModelFactory has to be set before the first viewModel
     * access in onCreate.
     */
    private val viewModel by viewModels<BillingDescriptionViewModel> { viewModelFactory }

    private lateinit var binding: ActivityBillingDescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_billing_description)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        observeResult()
    }

    private fun observeResult() {
        viewModel.subscriptionCompleted.observe(this) {
            // RESULT_OK is what the caller checks, and leaving this screen any other way returns
            // the default cancelled result.
            setResult(RESULT_OK)
            finish()
        }

        observeNonNull(viewModel.messages, this) {
            MessageDisplay.Builder(this@BillingDescriptionActivity).apply {
                setStyle(MessageDisplay.Style.TOAST)
                setMessage(it)
            }.show()
        }
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, BillingDescriptionActivity::class.java)
    }
}
