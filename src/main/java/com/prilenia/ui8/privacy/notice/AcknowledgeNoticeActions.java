/*
 * Presenter-side commands the notice screen calls to reload the notice and track acceptance.
 */
package com.prilenia.ui8.privacy.notice;

import com.prilenia.messaging.Presenter;

public interface AcknowledgeNoticeActions extends Presenter {
	void setAccepted(boolean value);

	void reloadNotice();

	void onContinue();

	void onToggleAccepted();
}
