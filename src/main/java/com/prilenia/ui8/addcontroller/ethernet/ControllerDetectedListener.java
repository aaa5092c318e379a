/*
 * Callback for handing a detected controller up to whatever hosts the search screen.
 */
package com.prilenia.ui8.addcontroller.ethernet;

import com.prilenia.utils.addcontroller.DetectedControllerData;

public interface ControllerDetectedListener {
	void onControllerDetected(DetectedControllerData detectedControllerData);
}
