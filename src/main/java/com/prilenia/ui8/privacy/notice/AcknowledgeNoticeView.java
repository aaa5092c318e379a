/*
 * Calls a presenter makes on the notice screen to show text, checkbox state and navigation
 * outcomes.
 */
package com.prilenia.ui8.privacy.notice;

import com.prilenia.messaging.BaseView;

public interface AcknowledgeNoticeView extends BaseView {
	void setTitle3(CharSequence translatabletitle3);

	void setDescription(CharSequence description);

	void setAcceptedChecked(boolean b);

	void openNotice(int pkNotice);

	void showLoadError();
}
