/*
 * Presenter contract for the account setup form. The fragment hands it to the layout binding,
 * forwards edited text to the on...Changed methods, and passes camera, gallery, user type and
 * controller results to the on...Selected methods.
 */
package com.prilenia.ui8.register.manual;

import android.net.Uri;

import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.register.ManualSetupListener;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.ArrayList;

public interface SetupAccountInfoPresenter extends Presenter, ManualSetupListener {
    void onCancelClicked();

    void onControllersClicked();

    void onControllersSelected(ArrayList<String> controllerNames);

    void onEmailChanged(String newEmail);

    void onFirstNameChanged(String firstName);

    void onLastNameChanged(String lastName);

    void onNextClicked();

    void onPasswordClicked();

    void onPhotoClicked();

    void onPhotoSelected(Uri selectedPhotoUri);

    void onTermsClicked();

    void onUserTypeClicked();

    void onUserTypeSelected(Identity.Permission type);
}
