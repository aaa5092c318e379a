/*
 * Presenter contract for the login screen; it adds nothing to the base Presenter.
 */
package com.prilenia.ui8.login;

import com.prilenia.messaging.Presenter;

public interface LoginPresenter extends Presenter
{
}
