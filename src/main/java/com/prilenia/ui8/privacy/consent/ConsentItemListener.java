/*
 * Callbacks a consent row sends when its checkbox changes or when it is clicked.
 */
package com.prilenia.ui8.privacy.consent;

import com.lordemex.data.service.mios.models.privacy.ConsentItem;

public interface ConsentItemListener {
    void onItemChecked(ConsentItem tag, boolean accepted);

    void onItemClicked(ConsentItem tag);
}
