/*
 * Presenter side of the consent screen: along with load, submit and select-all, it receives row
 * checks, row clicks and row results from the bound items.
 */
package com.prilenia.ui8.privacy.consent;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem;

public interface AcceptConsentPresenterContract extends Presenter, ConsentItemListener, ResultListener<BindableConsentSimpleItem> {
    void loadData();

    void submitConsent();

    void toggleSelectAll();
}
