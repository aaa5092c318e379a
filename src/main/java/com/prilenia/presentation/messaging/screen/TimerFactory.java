package com.prilenia.presentation.messaging.screen;

import com.prilenia.messaging.BaseView;
import com.prilenia.messaging.MessageQueueContract;

/**
 * Creates the {@link ScreenPresenter} of each screen; the application registers its own through
 * ServiceLocator.registerControllerPresenterFactory.
 */
public interface TimerFactory {

    ScreenPresenter create(BaseView view, MessageQueueContract errorMessagesHandler);
}
