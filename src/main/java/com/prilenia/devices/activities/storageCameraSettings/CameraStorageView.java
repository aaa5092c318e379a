/*
 * Calls the presenter makes on the screen: each setter changes one shown part,
 * showFormatConfirmDialog asks the user, and answers return through the inherited choice dialog
 * listener methods.
 */
package com.prilenia.devices.activities.storageCameraSettings;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui.callbacks.ChoiceDialogListener;

public interface CameraStorageView extends BaseView, ChoiceDialogListener
{
	public void setProgressVisible(boolean visible);

	public void setTitle2(int stringResId, String state);

	public void setPositiveText(int stringResId);

	public void setActionVisible(boolean visible);

	public void showFormatConfirmDialog();

	public void setMessage(int stringResId);

	public void setCancelVisible(boolean visible);

	public void setPositiveVisible(boolean visible);
}
