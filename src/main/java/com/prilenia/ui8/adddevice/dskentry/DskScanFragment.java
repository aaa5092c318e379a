/*
 * Scans a device's QR code with the camera and checks it against the DSK codes passed in through
 * newInstance. QrCameraController delivers detections to onDetected, which hands them to the
 * presenter. The presenter answers with showScannedCode for a match or showIncorrectDsk otherwise.
 * The camera controller is rebuilt with each view and follows the fragment's pause, resume and
 * destroy. Back and the incorrect-code dialog can both stop secure inclusion, and wizard events
 * from the presenter either leave the wizard or close the activity.
 */
package com.prilenia.ui8.adddevice.dskentry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.GoogleApiAvailability;
import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.QrScanBindingBase;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeGraphic;
import com.prilenia.ui8.adddevice.AddDeviceNavigator;
import com.prilenia.ui8.adddevice.security.s2code.S2CodeFragment;
import com.prilenia.ui8.adddevice.wizard.parent.WizardParentFragment;
import com.prilenia.ui8.utils.QrCameraController;

import java.util.Set;

public class DskScanFragment extends BasePresenterFragment<DskScanPresenter> implements DskScanView, QrCameraController.ScannerListener, ChoiceDialogListener {
    private QrScanBindingBase binding;
    private QrCameraController qrScanner;
    /**
     * Holds the dialog on screen; dialog ids 0 and 1 tell chooseYes and chooseNo which dialog
     * answered.
     */
    private ChooseDialog dialog;
    private AddDeviceNavigator navigator;

    // dialog id 0: unencrypted warning
    private void showUnencryptedWarning(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new ChooseDialog(getContext(), true);
        dialog.show();
        // Yes on this warning (id 0) stops secure inclusion through the presenter.
        dialog.setupValues(this, 0,
                getResources().getString(R.string.ui8_warning),
                getResources().getString(R.string.ui8_unencrypted_warning)
        );
    }
    @Override
    public void showScannedCode(String code) {
        binding.scannedCodeText.setText(code);
    }


    /**
     * onViewCreated reads these arguments without a null check, so the fragment has to be created
     * through this method.
     */
    public static DskScanFragment newInstance(String[] s2Codes) {

        Bundle args = new Bundle();
        args.putStringArray(DSK_CODE_KEY, s2Codes);
        DskScanFragment fragment = new DskScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String DSK_CODE_KEY = "DSK_CODE_KEY";

    public DskScanFragment() {
    }

    @Override
    public void onDetected(Set<BarcodeGraphic> barcodeGraphics) {
        // Every detection is passed straight through; the presenter does the validation.
        getPresenter().onBarcodesScanned(barcodeGraphics);
    }

    @Override
    public void onPlayServicesError(int playServicesStatus) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // Shows the Play Services error dialog for the given status code.
        googleApiAvailability.getErrorDialog(getActivity(), playServicesStatus, 9001).show();
    }

    @Override
    public void onCameraPermissionMissing() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_general_add_device);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (QrScanBindingBase)
                DataBindingUtil.inflate(inflater, R.layout.fragment_s2_qrscan, container, false);
        // The cast holds because createPresenter always returns DskScanPresenterImpl.
        binding.setHandler((DskScanPresenterImpl) getPresenter());

        // onCreateView can run again for the same fragment instance, for example on return from
        // the back stack. The previous controller's preview is stopped before a new controller is
        // built on the new binding's views.
        if (qrScanner != null) {
            qrScanner.stopPreview();
        }
        qrScanner = new QrCameraController(getContext(), binding.cameraPreview, binding.graphicOverlay, this);
        return binding.getRoot();
    }


    @Override
    protected DskScanPresenter createPresenter() {
        return new DskScanPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The preview is stopped here as well as before each rebuild in onCreateView.
        if (qrScanner != null) {
            qrScanner.stopPreview();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume go to the controller; it is null until the first onCreateView.
        if (qrScanner != null) {
            qrScanner.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (qrScanner != null) {
            qrScanner.onResume();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationVisible(false);

        // The presenter needs the expected codes before the first scan arrives.
        getPresenter().setDskCodes(getArguments().getStringArray(DSK_CODE_KEY));
        navigator = FragmentUtils.findParentOrContext(this, AddDeviceNavigator.class, false);

    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed and shows the unencrypted warning, dialog id 0.
        showUnencryptedWarning();
        return true;
    }

    @Override
    public void showDeviceKeyPrompt(String code) {
        // The masked code from publishDsk goes to S2CodeFragment.
        navigator.showFragment(S2CodeFragment.newInstance(code),
                S2CodeFragment.class.getName());

    }

    // dialog id 1: incorrect DSK
    @Override
    public void chooseNo(int dialogId) {
        // No on the incorrect-code dialog (id 1) stops secure inclusion; yes on id 1 takes no
        // action here.
        if (dialogId == 1){
                getPresenter().submit();
                return;
        }
    }

    @Override
    public void chooseYes(int dialogId) {
        // Yes on the unencrypted warning (id 0) stops secure inclusion; no on id 0 takes no
        // action.
        if(dialogId == 0){
            getPresenter().submit();
            return;
        }
    }

    @Override
    public void navigateToWizardNext() {
        // Pops every back-stack entry down to and including WizardParentFragment.TAG.
        getFragmentManager().popBackStack(WizardParentFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    @Override
    public void showIncorrectDsk() {
        // Unlike the other dialogs, an open dialog is kept rather than replaced, so a run of bad
        // detections shows one warning instead of reopening it for each detection.
        if(dialog != null && dialog.isShowing()){
            return;
        }
        dialog = new ChooseDialog(getContext(), true);
        dialog.show();
        dialog.setupValues(this, 1,
                getResources().getString(R.string.ui8_warning),
                getResources().getString(R.string.ui8_incorrect_dsk)
        );
        dialog.setupButtons(
                getResources().getString(R.string.ui8_rescan_qr_code),
                getResources().getString(R.string.kContinue)
        );
    }
}
