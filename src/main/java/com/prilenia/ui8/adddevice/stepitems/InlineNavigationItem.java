/*
 * A step row for inline navigation, holding the navigation data, its title and the listener to
 * notify.
 */
package com.prilenia.ui8.adddevice.stepitems;

import com.prilenia.support.ValueListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.KitInlineNavigation;

public class InlineNavigationItem extends WizardStepItem {

    public final KitInlineNavigation navigation;
    public final String title;
    /**
     * WizardStepPresenter is such a listener; its onValue runs the navigation's commands in order.
     */
    public final ValueListener<KitInlineNavigation> listener;

    public InlineNavigationItem(KitInlineNavigation navigationItem, String title, ValueListener<KitInlineNavigation> listener) {
        navigation = navigationItem;
        this.title = title;
        this.listener = listener;
    }

}
