/*
 * Runs the manual camera test screen: inputs for IP, username, password and camera name, a preview
 * image and a status area, all bound to a TestCameraViewModel. A TestCameraPresenter is built from
 * the fragment arguments and is given this fragment as its first argument. The overridden view
 * methods write into the view model, and getCredentials reads the four inputs back out. The IP
 * list and the room/device picker open as child dialogs on the child back stack, and a selection
 * pops that stack before being passed to the presenter. Moving forward or reporting a save goes to
 * whichever WizardListener FragmentUtils finds for this fragment.
 */
package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.homeautomation.signature.R;
import com.prilenia.common.binding.ImageBindingAdapter;
import com.prilenia.databinding.FragmentTestCameraBinding;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.adddevice.WizardListener;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.kitdevice.KitDeviceFragment;
import com.prilenia.ui8.adddevice.wizard.devices.kit.iplist.IpListFragment;
import com.prilenia.ui8.base.ActionItem;
import com.prilenia.ui8.base.BaseActionDialogFragment;
import com.prilenia.colorpicker.NameEditDialog;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIp;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * The second type argument ties the action items built in createActions to CredentialField; each
 * item's id is the ordinal of one CredentialField constant.
 */
public class TestCameraFragment extends BaseActionDialogFragment<TestCameraContract, CredentialField>
        implements TestCameraView, IpListFragment.IpSelectedListener, KitDeviceFragment.OnDeviceSelectedListener {
    public static final String TAG = TestCameraFragment.class.getName();
    /**
     * Bundle keys shared by newInstance, which writes both values, and the two getters, which read
     * them back for createPresenter.
     */
    private static final String PARAM_TEST_CAMERA_IP = "camera_ip";
    private static final String PARAM_WIZARD = "wizard_parameters";
    /**
     * Null until onCreateView runs, which is why createActions and setCameraUrl check it before
     * using it.
     */
    private FragmentTestCameraBinding binding;
    /**
     * Holds the dialog opened by close(); onPause hides its keyboard and onDestroyView dismisses
     * it and drops the reference.
     */
    private NameEditDialog progressDialog;
    /**
     * Assigned in onCreateView, and the setters below use it without a null check, so they assume
     * the view has already been created.
     */
    private TestCameraViewModel viewModel;

    /**
     * Both values travel as parcelables in the arguments bundle, so they are still there when the
     * system recreates the fragment; createPresenter reads them back through the getters.
     */
    public static TestCameraFragment newInstance(ControllerReportedIp ip, WizardParameters parameters) {
        TestCameraFragment fragment = new TestCameraFragment();
        Bundle params = new Bundle();
        params.putParcelable(PARAM_TEST_CAMERA_IP, ip);
        params.putParcelable(PARAM_WIZARD, parameters);
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Returns null when the fragment has no arguments or the key is absent, for example when it
     * was built without newInstance; the presenter then receives null.
     */
    private ControllerReportedIp getCameraIp() {
        if (getArguments() != null && getArguments().containsKey(PARAM_TEST_CAMERA_IP)) {
            return getArguments().getParcelable(PARAM_TEST_CAMERA_IP);
        }
        return null;
    }

    private WizardParameters getWizardParameters() {
        if (getArguments() != null && getArguments().containsKey(PARAM_WIZARD)) {
            return getArguments().getParcelable(PARAM_WIZARD);
        }
        return null;
    }

    @Override
    public void close() {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The presenter is passed as both of the dialog's listener arguments, so whatever the
        // dialog reports goes to the presenter.
        progressDialog = new NameEditDialog(getContext(), getPresenter(), getPresenter());
        progressDialog.setName(getString(R.string.ui7_general_new_room));
        // Not cancelable: a back press or an outside touch cannot close it, so it stays until the
        // dialog itself or onDestroyView dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void setIpAddress(String ip) {
        // Written into the same field that getCredentials reads as the first credential value.
        viewModel.ipAddress.valueObservable.set(ip);
    }

    @Override
    public void showNextStep() {
        // Looks up a WizardListener through FragmentUtils; if none is found the call does nothing.
        WizardListener listener = FragmentUtils.findParentOrContext(this, WizardListener.class, false);
        if (listener != null) {
            listener.showNextStep();
        }
    }

    @Override
    @SuppressLint("CommitTransaction")
    public void showRoomPicker() {
        // The picker is shown through the child fragment manager with a back-stack entry, so
        // onBackPressed and onDeviceChosen can close it by popping that stack. DialogFragment.show
        // with a transaction commits it, which is why the lint warning is suppressed.
        DialogFragment f = KitDeviceFragment.newInstance();
        androidx.fragment.app.FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        trans.addToBackStack(KitDeviceFragment.TAG);
        f.show(trans, KitDeviceFragment.TAG);
    }

    @Override
    public void setTestPassed(boolean passed) {
        viewModel.enabled.set(passed);
    }

    @Override
    public void setDeviceName(String name) {
        viewModel.statusText.set(name);
    }

    @Override
    protected List<ActionItem> createActions() {
        List<ActionItem> items = new ArrayList<>();
        if (binding != null) {
            items.add(new ActionItem(CredentialField.CAMERA_IP.ordinal(), binding.cameraIpInput));
            items.add(new ActionItem(CredentialField.USERNAME.ordinal(), binding.usernameInput));
            items.add(new ActionItem(CredentialField.PASSWORD.ordinal(), binding.passwordInput));
            items.add(new ActionItem(CredentialField.CAMERA_NAME.ordinal(), binding.cameraNameLayout.nameInput));
        }
        return items;
    }

    @Override
    public void setCameraUrl(String url) {
        if (binding != null) {
            // The loading icon is shown while the image loads; calls made before the view exists
            // are ignored.
            ImageBindingAdapter.loadImage(binding.cameraPreview, url, R.drawable.loading_icon);
        }
    }

    @Override
    public void setSubtitle(String title) {
        // The name field's title is also what getCredentials returns as the camera name.
        viewModel.nameField.title.valueObservable.set(title);
    }

    @Override
    public void showRooms(List<Room> rooms, int activeRoomIndex) {
        viewModel.nameField.dropdownOptions.clear();
        // Each room maps to exactly one label, and a null room becomes the no-room string instead
        // of being dropped. The list therefore stays the same length as rooms, so activeRoomIndex
        // still points at the right entry. The blocking call runs the mapping at once on the
        // calling thread.
        viewModel.nameField.dropdownOptions.addAll(Observable.from(rooms)
                .map(room -> room != null ? room.name : getString(R.string.general_ucase_no_room))
                .toList().toBlocking().firstOrDefault(Collections.emptyList()));
        viewModel.nameField.selectedIndex.set(activeRoomIndex);
    }

    @Override
    public TestCameraCredentials getCredentials() {
        // Takes a snapshot of the current input values in the order IP, username, password, camera
        // name.
        return new TestCameraCredentials(
                viewModel.ipAddress.valueObservable.get(),
                viewModel.username.valueObservable.get(),
                viewModel.password.valueObservable.get(),
                viewModel.nameField.title.valueObservable.get()
        );
    }

    @Override
    public void setStatus(ViewStatus status) {
        // Only visible is set for HIDDEN; the view model's callback on visible then clears loading
        // and error. In the same way, setting loading or error to true clears the other one, so
        // only VISIBLE_OK has to reset both by hand.
        switch (status) {
            case HIDDEN:
                viewModel.visible.set(false);
                break;
            case VISIBLE_LOADING:
                viewModel.visible.set(true);
                viewModel.loading.set(true);
                break;
            case VISIBLE_ERROR:
                viewModel.visible.set(true);
                viewModel.error.set(true);
                break;
            case VISIBLE_OK:
                viewModel.visible.set(true);
                viewModel.error.set(false);
                viewModel.loading.set(false);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the IP list the same way showRoomPicker opens its picker; onIpSelected pops the entry
     * again.
     */
    @SuppressLint("CommitTransaction")
    public void showIpList() {
        DialogFragment f = IpListFragment.newInstance();
        androidx.fragment.app.FragmentTransaction trans = getChildFragmentManager().beginTransaction();
        trans.addToBackStack(IpListFragment.TAG);
        f.show(trans, IpListFragment.TAG);
    }

    @Override
    protected TestCameraContract createPresenter() {
        // Either argument may be null if the arguments bundle lacks it (see getCameraIp).
        return new TestCameraPresenter(this, getCameraIp(), getWizardParameters());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_wizard_manual_install);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is created before inflation because the binding receives it as a
        // variable; the presenter is passed in as its StepItemListener.
        TestCameraViewModel viewModel = new TestCameraViewModel(getPresenter());
        this.viewModel = viewModel;
        // 23: data binding variable id the view model is bound to
        binding = (FragmentTestCameraBinding) FragmentUtils
                .inflateBinding(inflater, R.layout.fragment_test_camera, container, 23, viewModel);
        binding.setPresenter(getPresenter());
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Hides the dialog's keyboard when the screen loses focus, but leaves the dialog open.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hideKeyboard();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Dismissed here because the dialog was created with this fragment's context. Clearing the
        // field means a later close() starts from nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroyView();
    }

    public boolean onBackPressed() {
        androidx.fragment.app.FragmentManager fm = getChildFragmentManager();
        // Pops a child dialog first, if one is open, and returns true to report the back press as
        // handled. It returns false only when nothing is on the child back stack, leaving the
        // caller to handle the press.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onIpSelected(ControllerReportedIp ip) {
        // Pops the IP list before passing the choice on, so the picker is gone before the
        // presenter reacts.
        getChildFragmentManager().popBackStack();
        getPresenter().onIpSelected(ip);
    }

    @Override
    public void onDeviceChosen(KitDevice device) {
        // Same order as onIpSelected: the picker is closed first, then the presenter receives the
        // device.
        getChildFragmentManager().popBackStack();
        getPresenter().onKitDeviceSelected(device);
    }

    /**
     * Closes the screen the way the back button does.
     */
    @Override
    public void dismiss() {
        requireActivity().onBackPressed();
    }

    @Override
    public void showSaved() {
        // Uses the same listener lookup as showNextStep, and likewise does nothing when no
        // listener is found.
        WizardListener listener = FragmentUtils.findParentOrContext(this, WizardListener.class, false);
        if (listener != null) {
            listener.showSaved();
        }
    }
}
