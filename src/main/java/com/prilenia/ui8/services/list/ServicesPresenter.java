/*
 * Presenter for the services list that also receives chosen options as a ResultListener.
 */
package com.prilenia.ui8.services.list;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;

public interface ServicesPresenter extends Presenter, ResultListener<ServiceOption> {
  }
