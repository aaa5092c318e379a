/*
 * Shows the controller's unit settings through a bound view model: name, pkDevice, timezone and
 * address. The presenter pushes values in through the setter callbacks, which write the observable
 * fields the layout reads. The layout sends user actions back to the presenter, which is bound as
 * the handler. After a name is saved, the host's drawer menu is refreshed; the current address can
 * also be opened on the location screen.
 */
package com.prilenia.ui8.unitsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.homeautomation.signature.R
import com.prilenia.BR
import com.prilenia.helpers.AppUtils
import com.prilenia.messaging.BasePresenterFragment
import com.prilenia.util.FragmentUtils
import com.prilenia.databinding.UnitSettingsBinding
import com.prilenia.ui8.register.account.location.updateLocation.UpdateLocationActivity
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress

class UnitSettingsFragment : BasePresenterFragment<UnitSettingsPresenter>(), UnitSettingsView {

  private val viewModel: UnitSettingsViewModel = UnitSettingsViewModel()

  override fun showAddressOnMap(currentAddress: AppAddress) {
    // Nothing starts when the fragment is not attached to a context.
    context?.let {
      it.startActivity(UpdateLocationActivity.createIntent(it, currentAddress))
    }
  }

  companion object Factory {
    fun newInstance(): UnitSettingsFragment {
      return UnitSettingsFragment()
    }
  }

  override fun createPresenter(): UnitSettingsPresenter {
    return UnitSettingsPresenterImpl(this)
  }

  override fun showPermissionError() {
    activity?.also {
      // The denial message is skipped when the activity is missing or already destroyed.
      if (!it.isDestroyed) {
        AppUtils.showPermissionDenied(it)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val binding = FragmentUtils.inflateBinding<UnitSettingsBinding>(inflater, R.layout.fragment_unit_settings, container, BR.viewModel, viewModel)

    binding.setHandler(presenter)
    binding.setViewModel(viewModel)
    return binding.root
  }

  override fun setName(nameController: String) {
    viewModel.name.set(nameController)
  }

  override fun onNameSaved() {
    activity?.also {
      // Running on the UI thread lets the presenter call this from any thread. The cast expects
      // the host to be UnitSettingsActivity, whose drawer menu then reloads the controller name.
      it.runOnUiThread {
        (activity as UnitSettingsActivity).menuFragment.updateControllerName()
      }
    }
  }

  override fun setPkDevice(controllerSn: String) {
    viewModel.pkDevice.set(controllerSn)
  }

  override fun setTimezone(location: String) {
    viewModel.timezone.set(location)
  }

  override fun setAddress(address: String) {
    viewModel.address.set(address)
  }
}
