/*
 * Lets the user choose the security mode for adding a device, then routes the later steps of that
 * flow. The mode list arrives through the newInstance arguments, and applyModes turns it into
 * view-model flags. The radio group sets encryptionMode, which the presenter reads back through
 * getSelectedMode and getModes. The presenter then calls onModesLoaded or navigateToScan, and the
 * fragment opens either the DSK scanner (after a camera permission dialog when needed) or the CSA
 * code screen. One dialog field holds whichever ChooseDialog is showing, and the integer dialog id
 * passed to it is how chooseYes and chooseNo tell the three dialogs apart.
 */
package com.prilenia.ui8.adddevice.connection;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.DeviceChoiceBinding;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui8.adddevice.AddDeviceNavigator;
import com.prilenia.ui8.adddevice.security.EncryptionType;
import com.prilenia.ui8.adddevice.security.SecurityLevel;
import com.prilenia.ui8.adddevice.security.csacode.CsaCodeFragment;
import com.prilenia.ui8.adddevice.dskentry.DskScanFragment;
import com.prilenia.ui8.adddevice.pairing.connection.DeviceChoiceViewModel;
import com.prilenia.ui8.adddevice.security.s2code.S2CodeFragment;
import com.prilenia.ui8.adddevice.wizard.parent.WizardParentFragment;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.ui8.utils.permission.PermissionResultCallback;

import java.util.Arrays;
import java.util.List;

public class ConnectionFragment extends BasePresenterFragment<ConnectionPresenter> implements ConnectionView, ChoiceDialogListener, PermissionResultCallback, RadioGroup.OnCheckedChangeListener {

    /**
     * View model bound to the layout in onCreateView; applyModes and toggleAdvanced control what
     * the screen shows by setting its observable flags.
     */
    private final DeviceChoiceViewModel flags = new DeviceChoiceViewModel(this);
    private DeviceChoiceBinding binding;
    /**
     * The dialog currently on screen; each of the three show methods dismisses the previous one
     * first, so dialogs never stack.
     */
    private ChooseDialog dialog;
    /**
     * Security levels passed in through the arguments; stays null if the fragment was created
     * without MODES_LIST_KEY.
     */
    private String[] modes;
    private PermissionFlowManager cameraPermissions;

    /**
     * Key data from the s2_request_device_specific_key wizard event, kept so navigateToScan() can
     * still pass it on after the asynchronous permission flow ends.
     */
    private String[] modeCodes;
    /**
     * Set by applyModes when UNAUTHENTICATICATED or S0 is offered without CLIENT_SIDE;
     * toggleAdvanced then flips the encrypted option's visibility together with the advanced
     * section.
     */
    private Boolean authenticationRequired = false;
    /**
     * Matches the first radio option, so getSelectedMode has an answer before the user touches the
     * radio group.
     */
    private EncryptionType encryptionMode = EncryptionType.ENCRYPTED_AND_AUTHENTICATION;

    private AddDeviceNavigator navigator;

    // dialog id 3: camera access denied
    private void showCameraDenied() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new ChooseDialog(getContext(), true);
        dialog.show();
        // Yes on id 3 opens this app's system settings page so the camera can be granted there; no
        // on id 3 goes to S2CodeFragment through navigateToCameraRationale.
        dialog.setupValues(this, 3,
                getResources().getString(R.string.ui8_camera_access_denied),
                getResources().getString(R.string.ui8_camera_access_denied_description)
        );
        dialog.setupButtons(
                getResources().getString(R.string.ui7_general_ucase_Settings),
                getResources().getString(R.string.ui8_enter_pin_code)
        );
    }

    // dialog id 2: camera access request
    private void showCameraRationale() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new ChooseDialog(getContext(), true);
        dialog.show();
        // Uses the default buttons: yes on id 2 starts the runtime permission request, and no on
        // id 2 escalates to showCameraDenied.
        dialog.setupValues(this, 2,
                getResources().getString(R.string.ui8_camera_access),
                getResources().getString(R.string.ui8_camera_access_message)
        );
    }


    private static final String MODES_LIST_KEY = "MODES_LIST_KEY";


    /**
     * The modes travel in the arguments bundle so they survive fragment re-creation; onViewCreated
     * reads them back under MODES_LIST_KEY.
     */
    public static ConnectionFragment newInstance(String[] modes){
        ConnectionFragment connectionFragment = new ConnectionFragment();
        Bundle args = new Bundle();
        args.putStringArray(MODES_LIST_KEY, modes);
        connectionFragment.setArguments(args);
        return connectionFragment;
    }

    private void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app makes the settings intent open this app's own details
        // page, where the camera permission can be changed.
        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
    @Override
    public void navigateToScan(String[] modes) {
        // Reached from the s2_show_device_side_key event; here the key data goes to the CSA code
        // screen rather than to the DSK scanner.
        navigator.showFragment(CsaCodeFragment.newInstance(modes),
                CsaCodeFragment.class.getName());

    }


    @Override
    public String[] getModes() {
        return modes;
    }

    @Override
    public EncryptionType getSelectedMode() {
        return encryptionMode;
    }


    @Override
    protected ConnectionPresenter createPresenter() {
        return new ConnectionPresenterImpl(this);
    }

    /**
     * Opens the QR scanner with the stored modeCodes; it is called only once the camera permission
     * is known to be granted.
     */
    private void navigateToScan(){
        navigator.showFragment(DskScanFragment.newInstance(modeCodes),
                DskScanFragment.class.getName());
    }

    @Override
    public void onModesLoaded(String[] modes) {
        modeCodes = modes;
        // If the camera is already granted, the scanner opens at once; otherwise dialog id 2
        // explains the request before any permission prompt appears.
        if (PermissionFlowManager.isCameraPermissionGranted()) {
            navigateToScan();
        } else {
            showCameraRationale();
        }
    }


    @Override
    public void navigateToWizardNext() {
        // Pops every back-stack entry down to and including the one named
        // WizardParentFragment.TAG, which leaves the wizard.
        getFragmentManager().popBackStack(WizardParentFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any id other than the first two options, including the -1 that RadioGroup sends when
        // cleared, selects UNENCRYPTED.
        if (binding.firstOption.getId() == checkedId) {
            encryptionMode = EncryptionType.ENCRYPTED_AND_AUTHENTICATION;
        } else if (binding.secondOption.getId() == checkedId) {
            encryptionMode = EncryptionType.ENCRYPTED;
        } else {
            encryptionMode = EncryptionType.UNENCRYPTED;
        }

    }

    /**
     * Example: modes holding S0 and ACCESS_CONTROL set both authenticationSupported and
     * authenticationRequired, so the authenticated option is preselected. Modes holding only S0
     * leave authenticationSupported untouched; if it is still false, the encrypted option is shown
     * and the advanced section expanded.
     */
    public void applyModes(String[] modes) {
        List<String> modeList = Arrays.asList(modes);
        // Any one of these three levels marks authentication as supported; this method only ever
        // sets that flag to true.
        if (modeList.contains(SecurityLevel.ACCESS_CONTROL.getValue())
                || modeList.contains(SecurityLevel.AUTHENTICATICATED.getValue())
                || modeList.contains(SecurityLevel.CLIENT_SIDE.getValue())) {
            flags.authenticationSupported.set(true);
        }

        // UNAUTHENTICATICATED or S0 make the advanced toggle also control the encrypted option,
        // unless CLIENT_SIDE is also present.
        if (modeList.contains(SecurityLevel.UNAUTHENTICATICATED.getValue()) || modeList.contains(SecurityLevel.S0.getValue())) {
            if (!modeList.contains(SecurityLevel.CLIENT_SIDE.getValue())) {
                authenticationRequired = true;
            }
        }
        // With authentication supported, the authenticated option is the preselected choice;
        // otherwise the encrypted option is shown with the advanced section already open.
        if (flags.authenticationSupported.get()) {
            flags.authenticatedSelected.set(true);
        } else {
            flags.encryptedVisible.set(true);
            flags.advancedExpanded.set(true);
        }

    }

    @Override
    public void chooseNo(int dialogId) {
        // Declining the camera request (id 2) escalates to the denied dialog; declining the denied
        // dialog (id 3) moves on to S2CodeFragment without using the camera.
        if(dialogId == 2){
            showCameraDenied();
        }else if(dialogId == 3){
            navigateToCameraRationale();
        }
    }

    // dialog ids: 1 unencrypted warning, 2 camera access request, 3 camera access denied
    @Override
    public void chooseYes(int dialogId) {
        // Confirming the warning (id 1) stops secure inclusion through the presenter; id 2 starts
        // the runtime camera request; id 3 opens app settings.
        if(dialogId == 1){
            getPresenter().submit();
        }else if(dialogId == 2){
            cameraPermissions.startPermissionFlow();
        }else if(dialogId == 3){
            openAppSettings();
        }
    }

    @Override
    public void onPermissionGranted() {
        // The permission flow starts only from dialog id 2, which onModesLoaded shows, so
        // modeCodes is already set here.
        navigateToScan();
    }

    @Override
    public void onPermissionDenied(Integer requestCode) {
        // shouldShowRequestPermissionRationale returns false once the user has chosen not to be
        // asked again, and then the denied dialog with its settings route is shown; otherwise the
        // flow moves on to S2CodeFragment.
        if(shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
            navigateToCameraRationale();
        }else{
            showCameraDenied();
        }
    }

    @Override
    public void closeScreen() {
        // Finishes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    public void navigateToCameraRationale() {
        // Shows S2CodeFragment without a key argument, unlike DskScanFragment, which passes the
        // scanned code through newInstance.
        S2CodeFragment fragment = new S2CodeFragment();
             navigator.showFragment(fragment, S2CodeFragment.class.getName());
    }

    public void rotateArrow(boolean up) {
        // When expanded, the icon sits at 0 degrees; when collapsed, it turns 180 degrees around
        // the X axis over 300 ms, with a hardware layer during the animation.
        int angle = up ? 0 : 180;

        binding.icon.animate().withLayer().rotationX(angle).setDuration(300L).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_general_add_device);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = (DeviceChoiceBinding)
                DataBindingUtil.inflate(inflater, R.layout.fragment_s2_select_connection, container, false);
        // Binds the view model and sets the presenter as the handler, so layout events go straight
        // to ConnectionPresenter.
        binding.setViewModel(flags);
        binding.setHandler(getPresenter());
        return binding.getRoot();
    }

    @Override
    public void toggleAdvanced() {
        // The encrypted option toggles only when authenticationRequired is set; both flips start
        // from their current values, so repeated calls alternate.
        if (authenticationRequired) {
            flags.encryptedVisible.set(!flags.encryptedVisible.get());
        }
        flags.advancedExpanded.set(!flags.advancedExpanded.get());
        rotateArrow(flags.advancedExpanded.get());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setNavigationVisible(false);

        // Without MODES_LIST_KEY the flags keep their initial values and modes stays null.
        if (getArguments() != null && getArguments().containsKey(MODES_LIST_KEY)) {
            modes = getArguments().getStringArray(MODES_LIST_KEY);
            applyModes(modes);
        }

        // navigator and cameraPermissions are assigned only here, so navigation and the permission
        // flow work only after the view has been created.
        navigator = FragmentUtils.findParentOrContext(this, AddDeviceNavigator.class, false);
        cameraPermissions = new PermissionFlowManager(getActivity(), this);
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed and replaced by the unencrypted warning, dialog id 1.
        showUnencryptedWarning();
        return true;
    }
    private void showUnencryptedWarning(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }

        dialog = new ChooseDialog(getContext(), true);
        dialog.show();
        dialog.setupValues(this, 1,
                getResources().getString(R.string.ui8_warning),
                getResources().getString(R.string.ui8_unencrypted_warning)
        );
    }
}
