/*
 * Builds an account-listening activation bound to the given view.
 */
package com.prilenia.messaging;

public interface PresenterFactory {
    AccountListenerActivation create(final BaseView view);
}
