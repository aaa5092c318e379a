/*
 * Collects a code digit by digit in a row of input fields and passes the screen's events to
 * DskCodeViewModel. onCreate injects the factory and binds the layout to the view model. It then
 * adds the observers and the watchers that move focus between fields. The view model decides when
 * the code is submitted or loading starts, and the activity reacts by going back or by opening
 * IncludingControllerActivity.
 */
package com.prilenia.uipro.learningmode.dskcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.databinding.DskCodeBinding
import com.prilenia.activities.BaseContractActivity
import com.prilenia.ui8.di.holder.ComponentHolder
import com.prilenia.uipro.learningmode.includingcontroller.IncludingControllerActivity
import javax.inject.Inject

class DskCodeActivity : BaseContractActivity() {

    /**
     * Set by the learning-mode injector in onCreate. The viewModels delegate reads it lazily, so
     * it must be set before viewModel is first accessed.
     */
    @Inject
    lateinit var viewModelFactory: DskCodeViewModelFactory
    private lateinit var binding: DskCodeBinding
    /**
     * Built on first access with viewModelFactory and kept across configuration changes by the
     * viewModels delegate.
     */
    private val viewModel: DskCodeViewModel by viewModels { viewModelFactory }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the binding receives the view model, because that first access builds
        // the view model with the injected factory.
        ComponentHolder.getLearningModeInjector().inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dsk_code)
        // Lets LiveData values bound in the layout refresh while this activity is active.
        binding.lifecycleOwner = this
        binding.setDskCodeViewModel(viewModel)
        observeViewModel()
        setupTextWatchers()
    }

    private fun observeViewModel() {
        // Any emission, whatever its value, runs the base back behavior and leaves this screen.
        viewModel.submitClicked.observe(this, Observer {
            super.onBackPressed()
        })

        // Every loadingState emission opens IncludingControllerActivity, whether its value is true
        // or false.
        viewModel.loadingState.observe(this, Observer {
            startActivity(IncludingControllerActivity.createIntent(this))
        })
    }

    // Moves focus to the next code field once a digit has been entered
    private fun setupTextWatchers() {

        // The four watchers form a chain from et1 to et2, et3, et4 and et5. et5 has no watcher, so
        // focus stays there after the last entry. Clearing a field leaves focus where it is.
        binding.et1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.et2.requestFocus()
                }
            }
        })

        binding.et2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.et3.requestFocus()
                }
            }
        })


        binding.et3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.et4.requestFocus()
                }
            }
        })


        binding.et4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isNotEmpty()) {
                    binding.et5.requestFocus()
                }
            }
        })

    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context?) = Intent(context, DskCodeActivity::class.java)
    }
}
