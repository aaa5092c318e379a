/*
 * Login presenter that binds the given view through the base presenter and adds no behaviour of
 * its own.
 */
package com.prilenia.ui8.login;

import com.prilenia.messaging.BasePresenter;

public class LoginPresenterImpl extends BasePresenter< LoginView > implements LoginPresenter
{
	protected LoginPresenterImpl( LoginView view )
	{
		super( view );
	}
}
