package com.prilenia.ui8.services.details.description;

import com.prilenia.messaging.BaseView;

/**
 * Service Description View
 */

public interface DescriptionView extends BaseView {
    /**
     * Updates view state
     * @param state state object
     */
    void setState(DescriptionState state);

    /**
     * Updates the title
     * @param title title value
     */
    void showTitle(String title);
}
