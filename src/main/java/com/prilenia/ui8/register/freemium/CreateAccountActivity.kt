/*
 * Shows the account creation screen, binds its layout to CreateAccountViewModel and reacts to that
 * model's LiveData. A true value on loading3 records a new-account event and opens the next
 * registration screen. clickEvent navigates back, and messages are shown as toasts. Edits to the
 * two email fields tell the model which field changed last.
 */
package com.prilenia.ui8.register.freemium

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.databinding.FreemiumRegisterBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.activities.base.InjectableActivity
import com.prilenia.ui8.common.mvvm.binding.BindingComponentImpl
import com.prilenia.ui8.register.freemium.newuser.NewAccountDataManagementActivity
import com.lordemex.data.accounts.AccountConnectionEvents

class CreateAccountActivity : InjectableActivity() {

    /**
     * Must be assigned before viewModel is first read in onCreate, or the lazy delegate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: CreateAccountViewModelFactory

    private val viewModel: CreateAccountViewModel by viewModels { viewModelFactory }

    private lateinit var binding: FreemiumRegisterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflation so that the layout's binding adapters resolve through
        // BindingComponentImpl.
        DataBindingUtil.setDefaultComponent(BindingComponentImpl())
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_account)
        // Without a lifecycle owner, views bound to LiveData in the layout would not refresh.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        observeViewModel()
        addTextWatchers()
    }

    private fun observeViewModel() {
        viewModel.loading3.observe(this, Observer {
            // The keyboard is hidden on every emission, false included, but only true moves on to
            // the next screen.
            DeviceViewHelper.hideSoftKeyboard(binding.submitButton)
            if (it) {
                AccountConnectionEvents.getInstance().onNewAccountCreation()
                startActivity(NewAccountDataManagementActivity.createIntent(this))
            }
        })

        viewModel.clickEvent.observe(this, Observer {
            onBackPressed()
        })

        viewModel.messages.observe(this, Observer {
            showToastMessage(it)
        })
    }

    private fun addTextWatchers() {
        binding.emailET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // The main email field reports true and the confirmation field reports false, so
                // the model knows which one was edited.
                viewModel.setNewUser(true)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        binding.confirmationEmailET.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                viewModel.setNewUser(false)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
    }

}
