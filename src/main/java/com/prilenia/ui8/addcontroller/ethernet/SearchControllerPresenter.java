/*
 * Presenter contract for the controller search, which has a single action that starts a search.
 */
package com.prilenia.ui8.addcontroller.ethernet;

import com.prilenia.messaging.Presenter;

public interface SearchControllerPresenter extends Presenter{
	void searchControllers();
}
