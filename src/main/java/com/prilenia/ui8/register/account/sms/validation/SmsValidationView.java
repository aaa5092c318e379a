/*
 * What the SMS presenter may do to its screen: toggle the loading and validating flags, empty the
 * code field, and select an input through SelectionListener.
 */
package com.prilenia.ui8.register.account.sms.validation;

import com.prilenia.ui8.base.SelectionListener;
import com.prilenia.ui8.register.account.DeferredFinishView;

public interface SmsValidationView extends DeferredFinishView,SelectionListener<ValidationStep>{
    void setLoading(boolean show);

    void setValidating(boolean validating);

    void clearCode();
}
