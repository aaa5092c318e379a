/*
 * Shows a list of controller platforms to add and reacts to the user's pick. onActivityCreated
 * reads the caller class and hub type from the host activity, filters ControllerModels' type names
 * into ControllerWifi items and binds them to the list. A pick either opens voice assistant
 * enrollment for Amazon or Google, or passes a cable or wireless ConnectionType to viewContract;
 * in both cases the IsPlugHub preference is rewritten. A successful enrollment result, matched by
 * request code 1, shows a congratulations dialog.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.TextView

import com.prilenia.R
import com.prilenia.base.views.ConfirmDialog
import com.prilenia.databinding.LinearListBinding
import com.prilenia.ui8.o1.c.base.BaseViewModelFragment
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerActivity
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.ConnectionType
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.ReturnClassProvider
import com.prilenia.ui8.utils.ControllerModels
import com.prilenia.ui8.voiceassistants.voienrollment.VoiceAssistantEnrollmentActivity
import com.lordemex.data.persistence.Persister
import com.lordemex.data.persistence.SharedPreferencePersister
import com.lordemex.data.service.mios.mqtt.models.ControllerWifi

open class SelectConnectionTypeFragment : BaseViewModelFragment<LinearListBinding, ConnectionSelectionFragment, ConnectionSelectionView>() {

    override val layoutId: Int = com.homeautomation.signature.R.layout.fragment_select_connection_type
    override fun getViewModelClass(): Class<ConnectionSelectionFragment> =
        ConnectionSelectionFragment::class.java

    /**
     * Starts empty, which selects the unfiltered list; it is replaced only when the host is
     * AddControllerActivity.
     */
    private var hubType: String? = ""

    /**
     * Set once a hub type narrows the list; it hides descriptionTV and is passed to the adapter.
     */
    private var showDescription: Boolean = false

    /**
     * Platform names are compared ignoring case, with equals when handling a pick and with
     * contains when filtering for a hub type.
     */
    private val ATOM_PLATFORM = "atom"
    private val PLUGHUB_PLATFORM = "plughub"
    private val AMAZON_PLATFORM = "amazon"
    private val GOOGLE_PLATFORM = "google"

    /**
     * Kept so that a new congratulations dialog can dismiss the previous one.
     */
    private var congratsDialog: ConfirmDialog? = null

    private fun addWifiPlatform(platform: String, list: ArrayList<ControllerWifi>) {
        val controllerWifi = ControllerWifi()
        controllerWifi.platform = platform
        list.add(controllerWifi)
    }

    /**
     * Example: platform "PlugHub" gives WIRELESS and stores "true"; "atom" gives WIRELESS and
     * stores "false"; any other non-voice name falls back to CABLE and stores "false".
     */
    fun onControllerSelected(controllerWifi: ControllerWifi) {
        var isPlugHub = false
        var connectionType = ConnectionType.CABLE
        // Voice assistants open their enrollment flow instead of a connection type
        if (controllerWifi.platform.equals(AMAZON_PLATFORM, ignoreCase = true) ||
            controllerWifi.platform.equals(GOOGLE_PLATFORM, ignoreCase = true)) {
            startVoiceEnrollment(controllerWifi.platform.equals(AMAZON_PLATFORM, ignoreCase = true))
        } else {
            if (ATOM_PLATFORM.equals(controllerWifi.platform, ignoreCase = true)) {
                connectionType = ConnectionType.WIRELESS
            } else if (PLUGHUB_PLATFORM.equals(controllerWifi.platform, ignoreCase = true)) {
                isPlugHub = true
                connectionType = ConnectionType.WIRELESS
            }
            viewContract.selectConnectionType(connectionType)
        }
        // Runs for voice assistant picks too, where isPlugHub stays false.
        SharedPreferencePersister.getInstance().set(Persister.Keys.IsPlugHub, isPlugHub.toString())
    }

    private fun startVoiceEnrollment(isAmazonPlatform: Boolean) {
        val title = getString(if (isAmazonPlatform) com.homeautomation.signature.R.string.amazon_alexa else com.homeautomation.signature.R.string.google_home)
        val url = getString(if (isAmazonPlatform) com.homeautomation.signature.R.string.amazon_alexa_link else com.homeautomation.signature.R.string.google_home_link)
        val intent = VoiceAssistantEnrollmentActivity.createIntent(
            context,
            title,
            url,
            false
        )
        // Request code 1 must match the check in onActivityResult, or the congratulations dialog
        // never appears.
        startActivityForResult(intent, 1)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val returnClassProvider = activity as? ReturnClassProvider
        if (returnClassProvider != null) {
            viewContract.setReturnClass(returnClassProvider.getReturnClass())
        }

        // Any other host leaves hubType empty, so the unfiltered list is built.
        if (getActivity() is AddControllerActivity) {
            hubType = activity?.intent?.getStringExtra("HUB_TYPE_KEY")
        }

        val controllerTypes = ControllerModels.getControllerTypeNames()
        val result = ArrayList<ControllerWifi>()
        for (controllerName in controllerTypes) {
            // Without a hub type, plughub is dropped unless showPlugHubInControllersList is true,
            // and names equal to amazon or google are never listed.
            if (hubType == null || hubType!!.isEmpty()) {
                if (context?.resources?.getBoolean(com.homeautomation.signature.R.bool.showPlugHubInControllersList) != true &&
                    controllerName.equals(PLUGHUB_PLATFORM, ignoreCase = true)) {
                    continue
                }

                if (!controllerName.equals(AMAZON_PLATFORM, ignoreCase = true) && !controllerName.equals(
                        GOOGLE_PLATFORM,
                        ignoreCase = true
                    )) {

                    addWifiPlatform(controllerName, result)
                }
            } else {
                // With a hub type, a value containing "Ezlo" keeps names containing atom or
                // plughub, and any other value keeps only names containing "Sercomm". Example:
                // hubType "Ezlo Plus" lists only the atom and plughub entries.
                showDescription = true
                if (hubType != null) {
                    if (hubType!!.contains("Ezlo", ignoreCase = true)) {
                        if (controllerName.contains(ATOM_PLATFORM, ignoreCase = true) || controllerName.contains(PLUGHUB_PLATFORM, ignoreCase = true)) {
                            addWifiPlatform(controllerName, result)
                        }
                    } else if (controllerName.contains("Sercomm", ignoreCase = true)) {
                        addWifiPlatform(controllerName, result)
                    }
                }
            }

        }

        // descriptionTV is hidden once the hub type branch has run; it stays visible for the
        // unfiltered list, or when there are no type names to loop over.
        requireView().findViewById<TextView>(R.id.descriptionTV)!!.visibility =
            if (showDescription) View.GONE else View.VISIBLE

        val adapter = ControllerWifiAdapter(result, showDescription)
        val mainControllerList = requireView().findViewById<ListView>(R.id.mainControllerList)!!
        mainControllerList.adapter = adapter
        requireView().findViewById<ListView>(R.id.mainControllerList)!!.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The clicked row's item is cast to ControllerWifi and handled exactly like a
                    // user pick.
                    onControllerSelected(parent!!.getItemAtPosition(position) as ControllerWifi)
                }
            }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the enrollment started by startVoiceEnrollment uses code 1; other results are
        // ignored here.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showAccountCreatedDialog()
        }
    }

    private fun showAccountCreatedDialog() {
        // Dismissing the previous dialog first keeps at most one congratulations dialog open.
        congratsDialog?.dismiss()
        val dialog = ConfirmDialog(context)
        dialog.show()
        dialog.setTitleAndMessage(getString(com.homeautomation.signature.R.string.ui8_m_congratulations),
            getString(com.homeautomation.signature.R.string.ui8_account_created)
        )
        congratsDialog = dialog
    }
}
