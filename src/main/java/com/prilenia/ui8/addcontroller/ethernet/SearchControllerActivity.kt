/*
 * Hosts the controller search screen in a single-fragment activity. When a controller is reported
 * through the listener callback, it records that controller and moves on to the congratulation
 * screen.
 */
package com.prilenia.ui8.addcontroller.ethernet

import com.homeautomation.signature.R
import com.prilenia.ui8.SingleFragmentActivity
import com.prilenia.ui8.addcontroller.eula.CongratulationActivity
import com.prilenia.ui8.analytics.SelectedControllerStore
import com.prilenia.utils.addcontroller.DetectedControllerData

class SearchControllerActivity : SingleFragmentActivity(), ControllerDetectedListener {
    override fun getLayoutId(): Int =
        R.layout.activity_search_controller_ui8


    override fun onControllerDetected(controllerData: DetectedControllerData) {
        val passedIntent = intent
        if (passedIntent != null) {

            // The detected name, IP and MAC are stored before the next screen starts.
            SelectedControllerStore.saveSelectedController(controllerData.name, controllerData.ipAddress, controllerData.macAddress)

            // The launching intent must carry a Class under "returnClass". It is passed on
            // unchanged with the detected data.
            val eulaIntent = CongratulationActivity.createDirectionIntent(
                    this,
                    passedIntent.getSerializableExtra("returnClass") as Class<*>,
                    controllerData)

            startActivity(eulaIntent)
            // Finishing here takes the search screen off the back stack.
            finish()
        }

    }
}
