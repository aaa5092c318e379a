/*
 * Joins the presenter lifecycle with two callbacks: a tapped controller row and the manual-setup
 * request.
 */
package com.prilenia.ui8.account.users.details.controllers;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.register.ManualSetupListener;
import com.lordemex.data.service.mios.models.configuration.Controller;

public interface ControllersListPresenter
    extends
        Presenter,
        ResultListener<Controller.Simple>,
        ManualSetupListener
{

}
