/*
 * Empty view type for the rights screen, adding nothing to BaseView.
 */
package com.prilenia.ui8.privacy.rights;

import com.prilenia.messaging.BaseView;

public interface RightsView extends BaseView {
}
