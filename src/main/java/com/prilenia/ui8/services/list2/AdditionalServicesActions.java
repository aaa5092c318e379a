package com.prilenia.ui8.services.list2;

import com.prilenia.util2.RefreshListener;
import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.services.models.DetailsService;

/**
 * Calls the additional-services screen sends to its presenter: reloads, the outcomes of the
 * validation screens, service picks and refresh events.
 */
public interface AdditionalServicesActions extends Presenter, ResultListener<DetailsService>, RefreshListener {
	void refresh();

	void onEmailValidationResult(boolean success);

	void onLocationValidationResult(boolean success);
}
