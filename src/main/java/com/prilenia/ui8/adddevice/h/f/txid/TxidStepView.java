/*
 * Presenter contract for the transaction-id step. Besides button results and inline-navigation
 * values, it takes the raw entered text through submitTxid, where validation happens.
 */
package com.prilenia.ui8.adddevice.h.f.txid;

import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitButton;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;

public interface TxidStepView
        extends Presenter, ResultListener<KitButton>, ValueListener<KitInlineNavigation> {

    void submitTxid(String txid);
}
