/*
 * Single-fragment host for the Ethernet controller search. When a controller is reported, it saves
 * it as the selected controller and moves on to the congratulation screen.
 */
package com.prilenia.ui8.addcontroller.ethernet;

import com.homeautomation.signature.R;
import com.prilenia.ui8.SingleFragmentActivity;
import com.prilenia.ui8.analytics.SelectedControllerStore;
import com.prilenia.ui8.addcontroller.eula.CongratulationActivity;
import com.prilenia.utils.addcontroller.DetectedControllerData;

public class RegisterSearchControllerActivity extends SingleFragmentActivity implements ControllerDetectedListener {
	@Override
	public int getLayoutId() {
		return R.layout.activity_search_controller_ui8;
	}

	@Override
	public void onControllerDetected(DetectedControllerData detectedControllerData) {
		// The name, IP address and MAC are saved before the next screen starts.
		SelectedControllerStore.saveSelectedController(detectedControllerData.name, detectedControllerData.ipAddress, detectedControllerData.macAddress);
		startActivity(CongratulationActivity.createIntent(this));
		// Finishing removes the search screen from the back stack, so Back from the next screen
		// does not return here.
		finish();
	}
}
