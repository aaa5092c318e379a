/*
 * Loads permit data and site settings on construction, turns them into one of three view states,
 * and saves the permit number, expiration date and acceptance flag. Both loads start in the
 * constructor and share pendingRequests. beginRequest shows the progress bar on the first request,
 * and onRequestFinished hides it once the count returns to zero. Errors on either load are
 * replaced by empty defaults, so each subscription still reaches onRequestFinished. Ticking
 * acceptance goes through a confirm dialog before saving, while unticking saves at once.
 */
package com.prilenia.ui8.services.permitInformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.util2.DateFormats;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.services.RapidResponseSettingsRequest;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.domain.usecase2.AcceptPermitInfoAction;
import com.lordemex.domain.usecase2.GetPermitInfoAction;
import com.lordemex.domain.usecase2.GetRapidResponseSettingsAction;
import com.lordemex.domain.usecase2.PutPermitInfoAction;

import java.text.ParseException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Presenter layer for permit information screen
 */


public final class PermitInformationPresenterImpl extends BasePresenter<PermitInformationView> implements PermitInformationPresenter{

    /**
     * Values from the first site's settings; they stay null until loadSettings delivers them, or
     * when the site lacks them.
     */
    private Integer permitInfoAccepted;
    private Integer permitTypeRequired;
    private ServicesStatusRequest.PermitInfo permitInfo;
    /**
     * Count of outstanding loads; updateViewState uses zero to decide whether the fallback state
     * may be shown.
     */
    private int pendingRequests = 0;

    public PermitInformationPresenterImpl(@NonNull PermitInformationView view) {
        super(view);
        loadPermitInfo();
        loadSettings();
    }


    private void onRequestFinished() {
        pendingRequests--;
        if (pendingRequests == 0) {
            showProgressBar(false);
        }
    }

    /**
     * permitTypeRequired maps 0 to accepted, 1 or 2 to pending, and 3 to not required. A null or
     * other value shows the accepted state only once no loads are pending; until then the current
     * state is left as it is.
     */
    private void updateViewState() {
        this.view.setPermitAccepted(NumberUtils.toBoolean(permitInfoAccepted));
        if(permitTypeRequired != null) {
            switch (permitTypeRequired) {
                case 0:
                    this.view.showAcceptedState();
                    return;
                case 1:
                case 2:
                    this.view.showPendingState();
                    return;
                case 3:
                    this.view.showNotRequiredState();
                    return;
                default:
                    break;
            }
        }

        if (pendingRequests == 0) {
            this.view.showAcceptedState();
        }
    }


    private void populateFields() {
        if (this.permitInfo != null) {
            String permitNumber = this.permitInfo.permitNumber;
            if (permitNumber != null) {
                view.setPermitNumber(permitNumber);
            }

            Long expirationDate = this.permitInfo.expirationDate;
            if (expirationDate != null) {
                // The stored value is in seconds and the view expects milliseconds, e.g. 86400
                // becomes 86,400,000. savePermitInfo divides by 1000 on the way back.
                long value = expirationDate * 1000L;
                view.setPermitDate(value);
            }
        }

    }


    private void loadPermitInfo() {


        beginRequest();

        addLegacySubscription(execute(new GetPermitInfoAction())
                .onErrorReturn(error -> {
                    // Default with an empty number and no date, so the subscriber below still runs
                    // and the request count stays balanced.
                    return new ServicesStatusRequest.PermitInfo("", null);
                })
                .subscribe((permitInfo) -> {
                    setPermitInfo(permitInfo);
                    onRequestFinished();
                    populateFields();
                }));
    }

    private void loadSettings() {

        beginRequest();
        addLegacySubscription(execute(new GetRapidResponseSettingsAction())
                .onErrorReturn(error -> {
                    return new RapidResponseSettingsRequest.Response(CollectionsKt.emptyList());
                })
                .subscribe(response -> {
                    if (response != null) {
                        List<RapidResponseSettingsRequest.Address> sites = response.sites;
                        // Only the first site is read; a null or empty list leaves the earlier
                        // settings untouched.
                        if (sites != null && !sites.isEmpty()) {
                            RapidResponseSettingsRequest.Address site = sites.get(0);
                            if (site != null) {
                                setPermitTypeRequired(site.permitTypeRequired);
                                setPermitInfoAccepted(site.permitInfoAccepted);
                                setValidPermit(site.validPermit);
                            }
                        }
                    }
                    // Decrementing first lets updateViewState see zero and use the accepted
                    // fallback when this was the last load.
                    onRequestFinished();
                    updateViewState();
                }));


    }

    private void beginRequest() {
        // Progress is shown only on the step from zero to one outstanding request.
        if (pendingRequests == 0) {
            showProgressBar(true);
        }
        this.pendingRequests++;
    }

    public void setPermitTypeRequired(Integer permitTypeRequired) {
        this.permitTypeRequired = permitTypeRequired;
    }

    @Override
    public void savePermitInfo(@NonNull String permitNumber, @NonNull String dateValue) {

        Long expirationDate = null;

        // A blank number shows a validation message and sends nothing.
        if (StringsKt.isBlank(permitNumber)) {
            showMessage(R.string.ui7_permit_number_validation_error);
            return;
        }

        if (!StringsKt.isBlank(dateValue)) {
            try {
                // The parsed milliseconds are sent as seconds. A blank date sends a null
                // expiration, and an unparsable one throws out of this call.
                expirationDate = DateFormats.usDate.parse(dateValue).getTime() / 1000L;
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
        }

        addLegacySubscription(
                executeUseCaseWithProgress(new PutPermitInfoAction(permitNumber, expirationDate), true)
                        .subscribe((response) -> {
                            showMessage(R.string.ui7_dataSaved);
                        })
        );

    }

    @Override
    public void handleAcceptance(boolean accepted) {

        // Ticking only opens the confirm dialog, whose chooseYes performs the save; unticking
        // saves 0 straight away.
        if (accepted) {
            view.showConfirmDialog();
        } else {
            saveAcceptance(accepted);
        }

    }

    @Override
    public void resume() {
        super.resume();
        this.updateViewState();
    }

    @Override
    public void chooseNo(int i) {
        // Declining reverts the checkbox and closes the dialog without saving.
        view.setPermitAccepted(false);
        view.dismissConfirmDialog();
    }

    @Override
    public void chooseYes(int i) {
        saveAcceptance(true);
    }

    @Override
    public void close() {
        view.close();
    }

    public final void saveAcceptance(boolean accepted) {

        String pkDevice;
        Controller activeController = Injection.provideController();

        // pkDevice falls back to a single space when the controller, its inner controller or its
        // device key is null.
        if (activeController != null && activeController.getController() != null && activeController.getController().pKDevice != null) {
            pkDevice = activeController.getController().pKDevice;
        } else {
            pkDevice = " ";
        }

        // Acceptance is sent as 1 or 0, and success shows the data-saved message.
        addLegacySubscription(
                executeUseCaseWithProgress(new AcceptPermitInfoAction(pkDevice,(accepted) ? 1 : 0), true)
                        .subscribe((response) -> showMessage(R.string.ui7_dataSaved)));
    }



    @Override
    public void onDateSelected(@NonNull String dateValue) {
        view.showDatePicker(dateValue);
    }


    public void setValidPermit(@Nullable Integer validPermit) {
        return;
    }

    public void setPermitInfo(@Nullable ServicesStatusRequest.PermitInfo permitInfo) {
        this.permitInfo = permitInfo;
    }

    public void setPermitInfoAccepted(@Nullable Integer permitInfoAccepted) {
        this.permitInfoAccepted = permitInfoAccepted;
    }
}
