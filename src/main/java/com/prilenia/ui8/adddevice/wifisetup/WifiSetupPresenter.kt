/*
 * Drives a wizard step that looks up a camera serial number, then loads the Wi-Fi networks the
 * camera sees and shows them for selection. Loading starts from showContent or showEmpty, which
 * both call fetchSerialNumber. A non-empty serial starts two requests: the access-point load and a
 * camera-info request whose MAC address becomes the navigator title. The refreshPending and
 * resetPending flags carry work across pauses, and results reach the view only while the presenter
 * is attached.
 */
package com.prilenia.ui8.adddevice.wifisetup

import android.text.TextUtils
import com.homeautomation.signature.R
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider
import com.prilenia.ui8.adddevice.stepbase.WizardStepPresenter
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem
import com.lordemex.data.service.mios.models.controller.AccessPoint
import com.lordemex.data.service.mios.models.controller.AccessPointList
import com.lordemex.data.service.mios.models.controller.CameraInfoHikVision
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.VeraWizardCommandAction
import com.lordemex.data.utils.RxJavaUtils
import com.lordemex.domain.controller.HikVisionCameraInfoUseCase
import com.lordemex.domain.controller.HikVisionSsidLoader
import com.lordemex.domain.controller.HikVisionWifiLoader
import rx.Subscription

class WifiSetupPresenter(view: AccessPointSelectPresenter, wizardCommandsProvider: WizardViewProvider, item: BaseStepItem, private val mobileDataOnly: Boolean) : WizardStepPresenter<AccessPointSelectPresenter>(view, wizardCommandsProvider, item), AccessPointSelectView {
    private var accessPointSubscription: Subscription? = null
    /**
     * Stays empty until a lookup returns a value, so onItemSelected passes an empty serial if a
     * network is chosen before that.
     */
    var serialNumber: String = ""
    /**
     * Holds the last deduplicated list; a load that yields a null list leaves it unchanged, so the
     * previous networks are shown again.
     */
    private var accessPoints: List<AccessPoint> = emptyList()
    /**
     * Set by showEmpty and cleared only by hideProgress; while it is true, every resume fetches
     * the serial number again.
     */
    private var refreshPending: Boolean = false
    private var resetPending: Boolean = false

    init {
        setLoadingVisible(false)
    }

    private fun fetchSerialNumber() {
        // A failed lookup yields an empty serial number
        addLegacySubscription(this.executeUseCaseWithProgress(HikVisionSsidLoader(), true).onErrorReturn { "" }.subscribe({ valueSerialNumber ->
            this.serialNumber = valueSerialNumber
            // An empty serial, including the failed-lookup case, shows the no-networks message
            // instead of loading networks.
            if (!TextUtils.isEmpty(this.serialNumber)) {
                loadAccessPoints(this.serialNumber)
                fetchMacAddress(this.serialNumber)
            } else if (this.isAttached) {
                view.showSignalStrength(R.string.ui7_vcam_702_no_networks_found)
            }
        }, {
            if (this.isAttached) {
                view.showSignalStrength(R.string.ui7_vcam_702_no_networks_found)
            }
        }))
    }

    private fun fetchMacAddress(serialNumber: String) {
        this.addRequestDisposable(HikVisionCameraInfoUseCase(serialNumber).execute().subscribe({ cameraInfoHikVision: CameraInfoHikVision? ->
            val macAddress: String? = cameraInfoHikVision?.macAddress
            if (macAddress != null) {
                navigator.showTitle(macAddress)
            }
        }, Throwable::printStackTrace))
    }

    private fun loadAccessPoints(serialNumber: String) {
        // Cancels a load still in flight, so an older response cannot replace the list from a
        // newer request, for example when showEmpty and resume both fetch.
        if (RxJavaUtils.isSubscribed(accessPointSubscription)) {
            RxJavaUtils.unSubscribe(accessPointSubscription)
        }

        this.accessPointSubscription = this.executeUseCaseWithProgress(HikVisionWifiLoader(serialNumber), true).subscribe({ accessPointList: AccessPointList? ->
            val objectList: List<AccessPoint>? = accessPointList?.getAccessPoint()
            if (objectList != null) {
                // Keep only the first access point of each SSID
                val accessPointSet: MutableSet<String?> = HashSet()
                val uniqueAccessPoints: MutableList<AccessPoint> = ArrayList()

                for (accessPoint in objectList as ArrayList<AccessPoint>) {
                    // add returns false for a repeated SSID. For SSIDs A, B, A the result is the
                    // first A, then B, in that order; all null SSIDs collapse into one entry.
                    if (accessPointSet.add(accessPoint.getSsid())) {
                        uniqueAccessPoints.add(accessPoint)
                    }
                }

                this.accessPoints = uniqueAccessPoints.toMutableList()
            }

            // Runs even when the loaded list was null, in which case the previously stored
            // accessPoints are shown.
            if (this.isAttached) {
                view.setWifiEnabled(true)
                view.showAccessPoints(accessPoints)
            }
        }, {
            if (this.isAttached) {
                // The error message depends on the constructor flag: the mobile-data hint when
                // mobileDataOnly is true, otherwise the no-networks text.
                if (this.mobileDataOnly) {
                    view.showSignalStrength(R.string.ui8_atom_switch_off_mobile_data)
                } else {
                    view.showSignalStrength(R.string.ui7_vcam_702_no_networks_found)
                }
            }
        }).also {
            // Registers the subscription with addLegacySubscription as well as keeping it in
            // accessPointSubscription for the cancel check above.
            if (it != null) {
                addLegacySubscription(it)
            }
        }
    }

    /**
     * Reports the step id to the navigator's counter; does nothing when there is no step item.
     */
    override public fun showProgress() {
        val item: BaseStepItem? = stepItem
        if (item != null) {
            this.navigator.setCount(item.stepId)
        }
    }

    override public fun onItemSelected(item: AccessPoint) {
        view.onAccessPointChosen(item, serialNumber)
    }

    /**
     * Runs the same go-to-step action as hideProgress.
     */
    override public fun showRetry() {
        navigator.runAction(VeraWizardCommandAction().apply { type = VeraWizardCommandAction.WizardCommandActionType.ACTION_GO_TO_STEP; argument = "2" })
    }

    override public fun showEmpty() {
        this.refreshPending = true
        fetchSerialNumber()
    }

    override public fun showContent() {
        fetchSerialNumber()
    }

    override fun resume() {
        super.resume()
        // The rescan runs before the refetch. It runs only if the last setScanning call passed
        // true, and only once per such call because the flag is cleared here.
        if (this.resetPending) {
            view.onRescan()
            this.resetPending = false
        }

        if (this.refreshPending) {
             fetchSerialNumber()
        }
    }

    override fun setScanning(scanning: Boolean) {
        this.resetPending = scanning
    }

    override fun hideProgress() {
        // Clears the pending refresh before leaving the step, so a later resume does not fetch
        // again.
        this.refreshPending = false
        navigator.runAction(VeraWizardCommandAction().apply { type = VeraWizardCommandAction.WizardCommandActionType.ACTION_GO_TO_STEP; argument = "2" })
    }

    /**
     * Re-shows the last known list rather than an error message.
     */
    override fun showError() {
        if (this.isAttached) {
            view.showAccessPoints(accessPoints)
        }
    }
}
