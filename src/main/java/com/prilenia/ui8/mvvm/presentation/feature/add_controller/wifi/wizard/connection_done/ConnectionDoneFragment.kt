/*
 * Shows the last step of the Wi-Fi controller wizard. Once the view exists, it copies two values
 * from the fragment arguments into the view model's live data and passes the stored IsPlugHub
 * preference to the view model. Its ready check never lets the wizard continue: it navigates to
 * Finish and returns false.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done

import android.os.Bundle
import android.view.View
import com.homeautomation.signature.R
import com.prilenia.databinding.WifiConnectionDoneBinding
import com.prilenia.ui8.bundle.BundleParamsKt
import com.prilenia.ui8.o1.c.base.BaseViewModelFragment
import com.prilenia.ui8.o1.c.base.ReadyCheck
import com.prilenia.ui8.navigation.Destination
import com.lordemex.data.persistence.Persister
import com.lordemex.data.persistence.SharedPreferencePersister

class ConnectionDoneFragment :
    BaseViewModelFragment<WifiConnectionDoneBinding, ConnectionDoneViewModel, ConnectionDoneView>(),
    ReadyCheck {

    override val layoutId: Int = R.layout.fragment_atom_wifi_connection_done
    override fun getViewModelClass(): Class<ConnectionDoneViewModel> = ConnectionDoneViewModel::class.java


    /**
     * Each value is posted only when arguments exist and the getter returns non-null. The
     * getSerialOfAtom value goes to controllerIdLiveData and the getMaccAddressOfAtom value goes
     * to controllerNameLiveData.
     */
    private fun applyArgumentsToViewModel() {
        arguments?.let(BundleParamsKt::getSerialOfAtom)?.let {
            viewContract.controllerIdLiveData.postValue(it)
        }
        arguments?.let(BundleParamsKt::getMaccAddressOfAtom)?.let {
            viewContract.controllerNameLiveData.postValue(it)
        }
    }

    override fun isReady(): Boolean {
        navigator.navigate(
            Destination.Action2.Finish()
        )
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyArgumentsToViewModel()

        // If the preference is missing, updateForDeviceType is skipped. Otherwise toBoolean gives
        // true only for "true" in any letter case, and every other stored text gives false.
        SharedPreferencePersister.getInstance().get(Persister.Keys.IsPlugHub)?.toBoolean()?.let {
            viewContract.updateForDeviceType(it)
        }
    }

}
