package com.prilenia.ui8.adddevice.h.f.txid;

import com.prilenia.support.ResultListener;
import com.prilenia.support.ValueListener;
import com.prilenia.messaging.Presenter;

/**
 * Presenter contract for the Txid step, driven by TxidFragment.
 */
public interface TxidStepView
        extends Presenter, ResultListener, ValueListener {

    /**
     * txid must be non-null, because the presenter trims it before validating.
     */
    void submitTxid(String txid);
}
