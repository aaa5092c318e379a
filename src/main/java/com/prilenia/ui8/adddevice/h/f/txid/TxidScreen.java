/*
 * Screen contract for the transaction-id step: it receives button presses and shows an error given
 * as a string resource id.
 */
package com.prilenia.ui8.adddevice.h.f.txid;

import com.prilenia.support.ResultListener;
import com.prilenia.ui8.adddevice.stepbase.WizardStepView;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;

public interface TxidScreen
        extends WizardStepView, ResultListener<KitButton> {

    void showError(int message);
}
