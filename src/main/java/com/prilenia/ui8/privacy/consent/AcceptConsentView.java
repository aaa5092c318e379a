/*
 * Calls the consent presenter makes on its screen: replacing rows, setting which rows are checked,
 * reporting whether accepting is allowed, and handing off a save or a load failure.
 */
package com.prilenia.ui8.privacy.consent;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.privacy.consent.items.ConsentListItem;
import com.lordemex.data.service.mios.models.privacy.ConsentItem;

import java.util.List;

public interface AcceptConsentView extends BaseView {
    void saveConsent(int idGroup, int[] acceptedItems, int[] unacceptedItems);

    void updateSelection(boolean allAccepted, boolean canChangeState);

    void showLoadError();

    void setAcceptedItems(List<ConsentItem> acceptedItems);

    void setItems(List<ConsentListItem> items);

    void setItemChecked(ConsentItem tag, boolean newValue);
}
