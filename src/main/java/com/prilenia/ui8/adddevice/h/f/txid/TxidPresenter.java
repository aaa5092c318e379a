package com.prilenia.ui8.adddevice.h.f.txid;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.ui8.adddevice.wizard.WizardViewProvider;
import com.prilenia.ui8.adddevice.stepbase.WizardStepPresenter;
import com.prilenia.ui8.adddevice.wizard.contract.BaseStepItem;

public class TxidPresenter extends WizardStepPresenter<TxidScreen> implements TxidStepView {

    TxidPresenter(TxidScreen screen, WizardViewProvider viewProvider, BaseStepItem baseStepItem) {
        super(screen, viewProvider, baseStepItem);
    }

    /**
     * The order of checks is: blank input gives the mandatory error, non-digits give the numeric
     * error, and otherwise the digits are passed on. For example, "12-34 56" becomes "123456".
     */
    @Override
    public void submitTxid(String txid) {
        String txtToSearch = txid.trim();
        if (TextUtils.isEmpty(txtToSearch)) {
            view.showError(R.string.ui7_lprf_txid_mandatory);
            return;
        }

        // Dashes and spaces are stripped from the untrimmed input. Other whitespace remains and
        // fails the digit check.
        txtToSearch = txid.replace("-", "").replace(" ", "");
        if (!TextUtils.isDigitsOnly(txtToSearch)) {
            view.showError(R.string.ui7_lprf_numeric_txid);
            return;
        }

        // The second argument is the step the wizard moves on from once the node is added
        // (setCount), so this step's own id leads to the next step.
        callback.showInput(txtToSearch, stepItem.stepId);
    }
}
