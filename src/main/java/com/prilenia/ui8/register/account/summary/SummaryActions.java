/*
 * User actions on the account summary step: close and done.
 */
package com.prilenia.ui8.register.account.summary;

import com.prilenia.ui8.register.account.StepView;

public interface SummaryActions extends StepView {

    void onCloseClicked();

    void onDoneClicked();
}
