/*
 * Validates scanned QR codes against the expected DSK codes and reports the result to the view.
 * onBarcodesScanned checks each detected barcode with QrCodeValidator and stores the masked form
 * of any match. publishDsk later passes that stored value on to the device key prompt. Wizard
 * events received after resume end the wizard or close the screen, and submit stops secure
 * inclusion.
 */
package com.prilenia.ui8.adddevice.dskentry;

import com.google.android.gms.vision.barcode.Barcode;
import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeGraphic;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.lordemex.domain.controller.pairing.QrCodeValidator;

import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

public class DskScanPresenterImpl extends BasePresenter<DskScanView> implements DskScanPresenter {

    @Inject
    QrCodeValidator scanUseCase;
    @Inject
    WizardInteractor interactor;

    private String[] codes;
    /**
     * Starts empty; publishDsk sends whatever was stored last.
     */
    private String scannedCode = "";

    DskScanPresenterImpl(DskScanView j6CredentialsEntryView){
        super(j6CredentialsEntryView);
        // Injection runs in the constructor, so both injected fields are ready before any
        // callback.
        ComponentHolder.getLearningModeInjector().inject(this);
    }

    @Override
    public void onBarcodesScanned(Set<BarcodeGraphic> barcodeGraphics){
        // Each barcode in the set is judged on its own. A match overwrites scannedCode, so the
        // last match wins, and any null or non-matching barcode raises the incorrect-code dialog,
        // even in a set that also held a match.
        Iterator<BarcodeGraphic> iterator = barcodeGraphics.iterator();
        while (iterator.hasNext()){
            Barcode barcode = iterator.next().getBarcode();
            if (barcode != null && scanUseCase.isValidWithDsk(barcode.rawValue, codes)) {
                // Only the masked form is stored and shown.
                scannedCode = scanUseCase.maskDsk(barcode.rawValue);
                view.showScannedCode(scannedCode);
            }else{
                view.showIncorrectDsk();
            }
        }
    }

    @Override
    public void setDskCodes(String[] codes){
        this.codes = codes;
    }

    @Override
    public void resume() {
        super.resume();
        // The handler returns null for every event and acts on just three event names.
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
                }
            }
            return null;
        });
    }

    /**
     * Passes the last matching code, masked, to the device key prompt.
     */
    public void publishDsk() {
        view.showDeviceKeyPrompt(scannedCode);
    }

    @Override
    public void submit() {
        // The progress bar shows until a wizard event hides it; on failure the screen closes.
        showProgressBar(true, R.string.ui7_loading_please_wait);

        addRequestDisposable(interactor.stopSecurityInclude()
                .subscribe(returnObject -> {
                }, throwable -> {
                    throwable.printStackTrace();
                    view.closeScreen();
                }));
    }
}
