/*
 * Runs the Wi-Fi network list step of the wizard. onCreate registers observers on the view model's
 * live data that open or close dialogs. onViewCreated adds a divider to the list and makes this
 * fragment the lifecycle owner of its binding adapter. Password, failure and status dialogs are
 * built with LayoutFragment.Builder and shown under one shared tag, so observeDismissDialog can
 * look up and dismiss whichever of them is current. The connection-status observer keeps its own
 * reference to its dialog so that it does not stack copies.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.homeautomation.signature.R
import com.prilenia.databinding.WifiPointsBinding4
import com.prilenia.support.MessageDisplay
import com.prilenia.ui8.progressdialog.DialogViewModel
import com.prilenia.ui8.controllers.ControllersListActivity
import com.prilenia.ui8.o1.c.base.BaseViewModelFragment
import com.prilenia.ui8.dialog.BaseVmFragment
import com.prilenia.ui8.dialog.LayoutFragment
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password.WifiPasswordViewModel
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter

class WifiPointsOfAtomFrag :
    BaseViewModelFragment<WifiPointsBinding4, WifiPointsOfAtomViewModel, WifiPointsContract>() {

    override val layoutId: Int = R.layout.fragment_atom_wifi_points
    override fun getViewModelClass(): Class<WifiPointsOfAtomViewModel> =
        WifiPointsOfAtomViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All observers are registered with the fragment as owner, so each is added once per
        // instance and removed when the fragment is destroyed.
        observePasswordDialogs()
        showWifiFailedDialog()
        showConnectionStatusDialog()
        showAlreadyBelongsDialog()
        observeDismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWifiList()
    }

    @SuppressWarnings("ComplexMethod")
    fun observePasswordDialogs() {
        // Only a true value opens the password dialog; false and null are ignored.
        viewContract.networkOpen.observe(
            this,
            Observer { showDialog ->
                if (showDialog == true) {
                    LayoutFragment.Builder<WifiPasswordViewModel>().apply {
                        setLayoutId(R.layout.dialog_set_password_for_wifi)
                        setOwner(this@WifiPointsOfAtomFrag)
                        setVmClass(WifiPasswordViewModel::class.java)
                    }.show(fragmentManager!!, dialogTag)
                }
            }
        )
        viewContract.controllerFound.observe(
            this,
            Observer { showDialog ->
                if (showDialog == true) {
                    val layoutFragment = LayoutFragment.Builder<WifiPasswordViewModel>().apply {
                        setLayoutId(R.layout.dialog_set_password_for_wifi)
                        setOwner(this@WifiPointsOfAtomFrag)
                        setVmClass(WifiPasswordViewModel::class.java)
                    }.show(fragmentManager!!, dialogTag) as LayoutFragment<out WifiPasswordViewModel>

                    // This opens the same password dialog, but filled in as a retry. The earlier
                    // passkey from wifiCredentials goes into both password and passwordWarning,
                    // the incorrect-password text goes into passwordConfirmation, and
                    // passwordValid is set to false.
                    layoutFragment.onViewCreated = {
                        val viewModel = layoutFragment.viewModel as WifiPasswordViewModel
                        viewModel.passwordConfirmation.postValue(getString(R.string.ui8_incorrect_password))
                        viewModel.password.postValue(viewModel.wifiCredentials.passkey)
                        viewModel.passwordWarning.postValue(viewModel.wifiCredentials.passkey)
                        viewModel.passwordValid.postValue(false)
                    }
                }
            }
        )
    }

    fun observeDismissDialog() {
        // Any emitted value dismisses the fragment currently under dialogTag, because showDialog
        // is never checked. If no dialog is found, nothing happens.
        viewContract.wifiReachable.observe(this, Observer { showDialog ->
            fragmentManager?.let {
                val dialog = it.findFragmentByTag(dialogTag)
                if (dialog != null) {
                    (dialog as DialogFragment).dismiss()
                }
            }
        })
    }

    fun showWifiFailedDialog() {
        // Every failureReason emission opens a failure dialog that cannot be cancelled, whatever
        // the emitted value is.
        viewContract.failureReason.observe(
            this,
            Observer { showDialog ->
                val dialogFragment = LayoutFragment.Builder<WifiPointsOfAtomViewModel>()
                dialogFragment.setLayoutId(R.layout.dialog_wifi_connection_failed)
                dialogFragment.setOwner(this)
                dialogFragment.setVmClass(WifiPointsOfAtomViewModel::class.java)
                dialogFragment.setCancelable(false)
                dialogFragment.show(fragmentManager!!, dialogTag)
            }
        )
    }

    fun showAlreadyBelongsDialog() {
        // Every attemptingConnection emission shows the ownership dialog; the emitted value is not
        // used.
        viewContract.attemptingConnection.observe(
            this,
            Observer { showDialog ->
                MessageDisplay.Builder(activity)
                    .setStyle(MessageDisplay.Style.CUSTOM_DIALOG)
                    .setListener(object : MessageDisplay.ButtonClickListener {
                        override fun onButtonClick(buttonType: MessageDisplay.ButtonType) {
                            viewContract.onRetry()
                        }
                    })
                    .setCancelable(false)
                    .setCustomLayout(
                        R.layout.dialog_controller_belongs_to_another_user,
                        DialogViewModel()
                    )
                    .setListener(object : MessageDisplay.ButtonClickListener {
                        override fun onButtonClick(buttonType: MessageDisplay.ButtonType) {
                            closeWizard()
                        }
                    })
                    .show()
            }
        )
    }
    private fun closeWizard() {
        context?.let {
            ControllersListActivity.createIntent(
                it
            )
        }
        activity?.finish()
    }

    fun showConnectionStatusDialog() {
        // This variable is local to the method, but the observer lambda captures it, so it keeps
        // the shown dialog across emissions for this fragment instance.
        var visibilityProgressDialog: BaseVmFragment<*>? = null
        viewContract.connectionSucceeded.observe(
            this,
            Observer {
                connecting ->
                if (connecting == true) {
                    // Show the status dialog only if none is currently attached
                    if (visibilityProgressDialog == null || visibilityProgressDialog!!.isDetached) {
                        val layoutFragment = LayoutFragment.Builder<WifiPointsOfAtomViewModel>()
                        layoutFragment.setLayoutId(R.layout.fragment_atom_connection_status)
                        layoutFragment.setOwner(this)
                        layoutFragment.setVmClass(
                            WifiPointsOfAtomViewModel::class.java,
                            "visibilityProgressDialog"
                        )
                        layoutFragment.setCancelable(false)
                        visibilityProgressDialog = layoutFragment.show(fragmentManager!!, dialogTag)
                    }
                } else {
                    // Every value that is not true, including null, closes the held dialog if it
                    // is added and clears the reference.
                    visibilityProgressDialog?.dismissIfAdded()
                    visibilityProgressDialog = null
                }
            }
        )
    }

    private fun setupWifiList() {
        val dividerItemDecoration =
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        // requireView throws unless the fragment's view exists, so this must run from
        // onViewCreated or later.
        requireView().findViewById<RecyclerView>(com.prilenia.R.id.rv_wifi_points)!!
            .addItemDecoration(dividerItemDecoration)
        val listAdapter =
            requireView().findViewById<RecyclerView>(com.prilenia.R.id.rv_wifi_points)!!.adapter as?
                    BindingRecyclerViewAdapter<*>
        listAdapter?.setLifecycleOwner(this)
    }

    companion object {
        private const val passwordDialogTag = "TAG_DIALOG_PASSWORD_WIFI"

        // Tag under which all dialogs of this screen are shown and looked up
        val dialogTag: String
            get() {
                return passwordDialogTag
            }
    }
}
