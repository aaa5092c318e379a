/*
 * Handles adding an Ezlo controller by binding the layout to its view model and closing the screen
 * when the view model emits a submit event. The factory is not injected in this class. The
 * viewModels delegate first reads it when onCreate binds the view model, after super.onCreate.
 */
package com.prilenia.uipro.learningmode.addezlocontroller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.databinding.EzloControllerBinding
import com.prilenia.activities.base.InjectableActivity
import javax.inject.Inject

class AddEzloControllerActivity : InjectableActivity() {

    @Inject
    lateinit var viewModelFactory: AddEzloControllerViewModelFactory

    private lateinit var binding: EzloControllerBinding

    private val viewModel: AddEzloControllerViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_ezlo_controller)
        binding.setLifecycleOwner(this)
        binding.setEzloItem(viewModel)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.submitEvent.observe(this, Observer {
            // Any submit emission runs the base back handling, whatever value it carries.
            super.onBackPressed()
        })
    }

    companion object {
        /**
         * Static for Java callers, and the intent needs no extras.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AddEzloControllerActivity::class.java)
        }
    }
}
