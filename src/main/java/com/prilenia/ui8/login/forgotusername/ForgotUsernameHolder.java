/*
 * Data-binding model holding the single input field of the forgot-username dialog.
 */
package com.prilenia.ui8.login.forgotusername;

import com.prilenia.ui8.register.manual.ManualFieldViewModel;

public class ForgotUsernameHolder {
    public final ManualFieldViewModel credentials = new ManualFieldViewModel();
}
