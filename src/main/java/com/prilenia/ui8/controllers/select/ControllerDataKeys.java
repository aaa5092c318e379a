/*
 * Holds the shared key string used to store detected controller data.
 */
package com.prilenia.ui8.controllers.select;

public interface ControllerDataKeys {
	static String createDetectedDataKey() {
		return "Controller_detected_data";
	}

	String detectedDataKey = createDetectedDataKey();
}
