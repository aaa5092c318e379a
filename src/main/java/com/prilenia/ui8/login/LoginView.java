/*
 * View contract for the login screen; it adds nothing to BaseView.
 */
package com.prilenia.ui8.login;

import com.prilenia.messaging.BaseView;

public interface LoginView extends BaseView
{
}
