/*
 * View contract the reset presenter drives: field error codes 0 and 1, closing the dialog, and a
 * yes/no confirmation callback.
 */
package com.prilenia.ui8.login.resetpassword;

import com.prilenia.messaging.BaseView;

import rx.functions.Action1;

public interface ResetPasswordView extends BaseView
{
	void showValidationError( int field );

	void dismissDialog();

	void showConfirmDialog( Action1< Boolean > cb );
}
