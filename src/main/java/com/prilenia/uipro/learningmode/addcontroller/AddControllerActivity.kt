/*
 * Handles adding a controller in learning mode by injecting a view model factory, binding the
 * layout to the view model and navigating on its LiveData events. A start of inclusion either
 * returns to the previous screen or opens the device list, depending on the ERROR_KEY extra set
 * through createIntent. A cancel request opens AddEzloControllerActivity and a finished inclusion
 * opens IncludingControllerActivity.
 */
package com.prilenia.uipro.learningmode.addcontroller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.activities.BaseContractActivity
import com.prilenia.databinding.LearningModeAddControllerBinding
import com.prilenia.devices.list.DevicesActivity
import com.prilenia.ui8.di.holder.ComponentHolder
import com.prilenia.uipro.learningmode.addezlocontroller.AddEzloControllerActivity
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerActivity
import javax.inject.Inject

class AddControllerActivity : BaseContractActivity() {

    @Inject
    lateinit var viewModelFactory: AddControllerViewModelFactory

    private lateinit var binding: LearningModeAddControllerBinding

    private val viewModel: AddControllerViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before viewModel is first read, because the
        // viewModels delegate uses viewModelFactory lazily and an unset lateinit would throw.
        ComponentHolder.getLearningModeInjector().inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_learning_mode_add_controller)
        // Without a lifecycle owner the layout would not update when the bound LiveData changes.
        binding.setLifecycleOwner(this)
        binding.setAddControllerViewModel(viewModel)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.inclusionStarted.observe(this, Observer { it: Boolean? ->
            // When opened after an error, go to the device list instead of going back
            if (intent != null && intent.getBooleanExtra(ERROR_KEY, false)) {
                startActivity(Intent(this, DevicesActivity::class.java))
            } else {
                // The qualified super call runs the base activity's back handling.
                super@AddControllerActivity.onBackPressed()
            }
        })

        // The emitted value is ignored, and any emission, even false, triggers navigation.
        viewModel.cancelRequested.observe(this, Observer { it: Boolean? ->
            startActivity(AddEzloControllerActivity.createIntent(this))
        })

        viewModel.inclusionFinished.observe(this, Observer { it: Boolean? ->
            startActivity(IncludingControllerActivity.createIntent(this))
        })
    }

    companion object {
        private const val ERROR_KEY = "ERROR_KEY"

        @JvmStatic
        fun createIntent(context: Context, error: Boolean): Intent {
            val intent = Intent(context, AddControllerActivity::class.java)
            intent.putExtra(ERROR_KEY, error)
            return intent
        }
    }

}
