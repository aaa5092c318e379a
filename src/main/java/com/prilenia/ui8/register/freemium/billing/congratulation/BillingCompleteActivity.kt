/*
 * Shows the billing-complete screen bound to BillingCompleteViewModel. Each time its completed
 * LiveData emits, it resolves the dashboard intent asynchronously and starts it.
 */
package com.prilenia.ui8.register.freemium.billing.congratulation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.databinding.CongratulationBinding
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.uipro.dashboard.utils.DashboardNavigator

class BillingCompleteActivity : InjectableActivity() {

    /**
     * The factory lambda runs lazily on the first access of viewModel, so viewModelFactory must be
     * assigned before onCreate binds the view model, or the lateinit read throws.
     */
    private val viewModel by viewModels<BillingCompleteViewModel> { viewModelFactory }
    lateinit var viewModelFactory: BillingCompleteViewModelProvider
    private lateinit var binding: CongratulationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_billing_complete)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        viewModel.completed.observe(this) {
            // Starts whatever dashboard intent the navigator emits for this activity, once for
            // each completed emission.
            DashboardNavigator.resolveDashboardIntentForActivity(this).subscribe {
                startActivity(it)
            }
        }
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, BillingCompleteActivity::class.java)
        }
    }
}
