/*
 * Actions the screen can ask for: confirm first, then format.
 */
package com.prilenia.devices.activities.storageCameraSettings;

import com.prilenia.messaging.Presenter;

public interface CameraStoragePresenter extends Presenter
{
	public void formatSdCard();

	public void requestFormatConfirmation();
}
