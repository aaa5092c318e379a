/*
 * When the view model fires openWifiSettingsEvent, this fragment asks for the Wi-Fi state and fine
 * location permissions. It opens Wi-Fi settings through the view model only when both permissions
 * are granted and a location provider is on. Each permission result is mapped to one Boolean, and
 * TruthyFilter drops false values, so the success callback runs only for true. If permissions are
 * granted but location is off, the user is sent to the location settings instead.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.databinding.PlugInAtomWizardBinding
import com.prilenia.ui8.extensions.PermissionsKt.requestPermissions
import com.prilenia.ui8.extensions.RxSubscribeKt.subscribeWithCallback
import com.prilenia.ui8.o1.c.base.BaseViewModelFragment
import com.prilenia.ui8.navigation.Destination
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import timber.log.Timber

class AddAtomFrag :
    BaseViewModelFragment<PlugInAtomWizardBinding, PlugInAtomViewModel, PlugInAtomView>() {

    override val layoutId = R.layout.fragment_add_atom
    override fun getViewModelClass(): Class<PlugInAtomViewModel> = PlugInAtomViewModel::class.java


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer is registered in onCreate with the fragment as lifecycle owner, so it is
        // added once per fragment instance rather than on every view recreation.
        observeWifiState()
    }

    fun observeWifiState() {
        viewContract.openWifiSettingsEvent.observe(
            this, Observer {
                // Every event starts a new permission request and subscription. The returned
                // Disposable is not kept here, because the subscription is tracked through
                // disposables.
                checkWifiPermissions()
            }
        )
    }

    /**
     * Wi-Fi settings open only when both permissions are granted and the GPS or network location
     * provider is enabled.
     */
    private fun checkWifiPermissions(): Disposable {
        val onCheckPermissionCallback: Observable<Boolean> =
            requestPermissions(
                this,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
                .map {
                    val isPermissionsGranted = it.granted
                    val locationManager = activity?.applicationContext?.getSystemService(
                        Context.LOCATION_SERVICE
                    ) as LocationManager
                    // An enabled GPS or network provider counts as location being on.
                    val isLocationEnabled =
                        locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

                    Timber.d(
                        "checkWifiPermissionsAndroidPie isPermissionsGranted: " + isPermissionsGranted +
                                " isLocationEnabled: " + isLocationEnabled + " }} "
                    )
                    // Location services are off although permissions were granted: let the user enable them
                    if (isPermissionsGranted && !isLocationEnabled) {
                        navigator.navigate(Destination.Action2.OpenAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    // Granted with location off: location settings open, the result is false, and
                    // nothing more happens. Granted with location on: the result is true and Wi-Fi
                    // settings open. Denied: the result is false and there is no navigation.
                    return@map (isLocationEnabled && isPermissionsGranted)
                }
                .filter(TruthyFilter)

        // The lambda gets the values that passed the filter, so it runs only for true results. The
        // disposables container is passed with it.
        return subscribeWithCallback(
            onCheckPermissionCallback,
            {
                viewContract.openWifiSettings()
            },
            disposables
        )
    }

    /**
     * Passes each Boolean through unchanged, so only true values reach the subscriber.
     */
    private object TruthyFilter : Predicate<Boolean> {
        override fun test(it: Boolean): Boolean {
            return it
        }
    }
}
