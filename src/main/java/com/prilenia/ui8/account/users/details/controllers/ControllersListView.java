/*
 * Lets the presenter update the controller picker: show the loaded list with its checked ids, set
 * one row, enable Done, and hand back the final selected ids.
 */
package com.prilenia.ui8.account.users.details.controllers;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.configuration.Controller;

import java.util.Collection;
import java.util.List;

public interface ControllersListView
    extends
        BaseView
{
    void setDoneEnabled(boolean enabled);
    void setControllerChecked(Controller.Simple controller, boolean checked);
    void showControllers(List<Controller.Simple> selectedControllers, Collection<String> selectedIds);
    void returnResult(Collection<String> selectedIds);
}
