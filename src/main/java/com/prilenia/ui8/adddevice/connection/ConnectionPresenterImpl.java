/*
 * Carries the security-mode screen's choices to the wizard and turns wizard events into
 * navigation. submitSelectedModes reads the mode list and the selected EncryptionType from the
 * view, then sends the filtered list through the interactor; submit stops secure inclusion
 * instead. Neither request acts on success, so each step forward comes from the wizard events
 * subscribed in resume. Those handlers hide the progress bar and call the matching view method,
 * and errors from either request close the screen.
 */
package com.prilenia.ui8.adddevice.connection;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.adddevice.security.EncryptionType;
import com.prilenia.ui8.adddevice.security.SecurityLevel;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.WizardInteractor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class ConnectionPresenterImpl extends BasePresenter<ConnectionView> implements ConnectionPresenter {

    /**
     * Filled by the injector call in resume, so it is not usable before the first resume.
     */
    @Inject
    WizardInteractor interactor;

    ConnectionPresenterImpl(ConnectionView view) {
        super(view);
    }

    @Override
    public void onToggleAdvanced() {
        view.toggleAdvanced();
    }

    @Override
    public void resume() {
        super.resume();
        // Injection has to come before the subscription, because this is the only place the
        // interactor field gets filled.
        ComponentHolder.getLearningModeInjector().inject(this);
        addDisposable(
                interactor.onWizardEvent(wizardEvent -> {
                    if (wizardEvent.getEvent() != null) {
                        switch (wizardEvent.getEvent()) {
                            case "include_finished": {
                                showProgressBar(false);
                                view.navigateToWizardNext();
                                break;
                            }
                            case "include_finished_error":
                            case "action_busy": {
                                showProgressBar(false);
                                view.closeScreen();
                                break;
                            }
                            // The event's key carries the mode codes for the DSK scanner; the next
                            // event instead routes its key to the CSA code screen.
                            case "s2_request_device_specific_key": {
                                showProgressBar(false);
                                view.onModesLoaded(wizardEvent.getKey());
                                break;
                            }
                            case "s2_show_device_side_key": {
                                showProgressBar(false);
                                view.navigateToScan( wizardEvent.getKey());
                                break;
                            }
                        }
                    }
                    // The listener has to return a value; null is returned for every event.
                    return null;
                }));
    }

    @Override
    public void onLoadModes(){
        submitSelectedModes();
    }

    /**
     * Example with UNAUTHENTICATICATED, S0 and ACCESS_CONTROL offered:
     * ENCRYPTED_AND_AUTHENTICATION sends all three, ENCRYPTED sends UNAUTHENTICATICATED then S0,
     * and UNENCRYPTED sends an empty array.
     */
    public void submitSelectedModes() {
        showProgressBar(true, R.string.ui7_loading_please_wait);
        Collection<String> modes = new ArrayList<>();
        // view.getModes() must not be null, because Arrays.asList rejects a null array.
        List<String> items = Arrays.asList(view.getModes());
        if(view.getSelectedMode() == EncryptionType.ENCRYPTED_AND_AUTHENTICATION) {
            modes = items;
        }else if(view.getSelectedMode() == EncryptionType.ENCRYPTED) {
            if(items.contains(SecurityLevel.UNAUTHENTICATICATED.getValue())){
                modes.add(SecurityLevel.UNAUTHENTICATICATED.getValue());
            }
            if(items.contains(SecurityLevel.S0.getValue())){
                modes.add(SecurityLevel.S0.getValue());
            }
        }

        // The success handler is empty, so the progress bar stays up until a wizard event in
        // resume hides it; on failure the screen closes.
        addRequestDisposable(
                interactor.selectAuthenticationMode(modes.toArray(new String[modes.size()]))
                        .subscribe(returnObject -> {
                        }, throwable -> {
                            throwable.printStackTrace();
                            view.closeScreen();
                        })
        );
    }



    @Override
    public void submit(){
        // Called when the user confirms the unencrypted warning; on failure the screen closes.
        showProgressBar(true, R.string.ui7_loading_please_wait);

        addRequestDisposable(interactor.stopSecurityInclude()
                .subscribe(returnObject -> {
                }, throwable -> {
                    throwable.printStackTrace();
                    view.closeScreen();
                }));
    }
}
