/*
 * Switches between a pin code list page and a device page inside one container, as its presenter
 * directs through the view interface. onCreateView binds the shared toggle state and the presenter
 * to the layout, then builds or recovers both child fragments. showPinCodesPage and
 * showDevicesPage then flip the toggles and swap the matching child into placeFragment. The device
 * id travels as a string argument and is parsed to an int only when the device fragment is
 * created.
 */
package com.prilenia.ui8.pincodemanagement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.databinding.PinCodeManagementBinding;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.pincodemanagement.pincodes.PinCodeListFragment;
import com.prilenia.ui8.pincodemanagement.pindevices.PinDevicesFragment;

public class PinCodeManagementFragment extends BasePresenterDialogFragment<PinCodeManagementActions> implements PinCodeManagementView {

    private static final String TAG_LIST_FRAGMENT_PIN_CODES = "PIN_CODE_LIST_TAG";
    private static final String TAG_LIST_FRAGMENT_DEVICES = "PIN_DEVICES_LIST_TAG";
    private static final String DEVICE_ID_EXTRA = "DEVICE_ID_EXTRA";

    /**
     * Bound to the layout as its state; each show method leaves exactly one of its two flags true.
     */
    private PageToggles switchState = new PageToggles();

    /**
     * Both children are kept so either page can be swapped back in. initFragments must set them
     * before a show method runs, since replace uses these fields.
     */
    private PinCodeListFragment pinCodesFragment;
    private PinDevicesFragment pinDevicesFragment;

    public static PinCodeManagementFragment newInstance(String id) {
        PinCodeManagementFragment fragment = new PinCodeManagementFragment();
        Bundle b = new Bundle();
        b.putString(DEVICE_ID_EXTRA, id);
        fragment.setArguments(b);

        return fragment;
    }

    // The device id is stored as a string argument
    private static int parseDeviceId(String deviceId) {
        try {
            // For example "12" gives 12, while "abc" or a null argument throws
            // NumberFormatException and gives -1.
            return Integer.parseInt(deviceId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        // On recreation the fragment manager may still hold a child under its tag, and reusing it
        // avoids a second instance. Replace leaves only one child in the container, so the page
        // not last shown may not be found and is then built afresh.
        if (savedInstanceState != null && getFragmentManager() != null) {
            if (getFragmentManager().findFragmentByTag(TAG_LIST_FRAGMENT_PIN_CODES) != null) {
                pinCodesFragment = (PinCodeListFragment) getFragmentManager().findFragmentByTag(TAG_LIST_FRAGMENT_PIN_CODES);
            } else {
                pinCodesFragment = new PinCodeListFragment();
            }

            if (getFragmentManager().findFragmentByTag(TAG_LIST_FRAGMENT_DEVICES) != null) {
                pinDevicesFragment = (PinDevicesFragment) getFragmentManager().findFragmentByTag(TAG_LIST_FRAGMENT_DEVICES);
            } else {
                // A missing argument bundle or key falls back to device id -1.
                pinDevicesFragment = PinDevicesFragment.newInstance(getArguments() != null && getArguments().containsKey(DEVICE_ID_EXTRA) ? parseDeviceId(getArguments().getString(DEVICE_ID_EXTRA)) : -1);
            }
        } else {
            pinCodesFragment = new PinCodeListFragment();
            pinDevicesFragment = PinDevicesFragment.newInstance(getArguments() != null && getArguments().containsKey(DEVICE_ID_EXTRA) ? parseDeviceId(getArguments().getString(DEVICE_ID_EXTRA)) : -1);
        }
        setTitle(R.string.action_settings);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PinCodeManagementBinding binding = (PinCodeManagementBinding) FragmentUtils.inflateBinding(
                inflater, R.layout.fragment_pin_code_management_ui8, container, 23, switchState);

        // The shared toggle state goes to the layout, so flags set by the show methods reach the
        // bound views.
        binding.setState(switchState);

        // The presenter becomes the layout's item, giving bound views access to the page switching
        // actions.
        binding.setItem(getPresenter());

        initFragments(savedInstanceState);

        return binding.getRoot();
    }

    @Override
    protected PinCodeManagementActions createPresenter() {
        return new PinCodeManagementPresenter(this);
    }

    @Override
    public void showPinCodesPage(boolean animate) {
        switchState.devicesVisible.set(false);
        switchState.listVisible.set(true);

        // The presenter asks for animation only when the user picks a page. The pin code page
        // slides in from the left, mirroring the device page, which enters from the right.
        if (animate) {
            FragmentTransaction tx = getFragmentManager().beginTransaction();
            tx.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right);

            // The tag lets initFragments find this child again after recreation.
            tx.replace(R.id.placeFragment, pinCodesFragment, TAG_LIST_FRAGMENT_PIN_CODES).commit();
        } else {
            FragmentTransaction tx = getFragmentManager().beginTransaction();

            tx.replace(R.id.placeFragment, pinCodesFragment, TAG_LIST_FRAGMENT_PIN_CODES).commit();
        }
    }

    @Override
    public void showDevicesPage(boolean animate) {
        switchState.devicesVisible.set(true);
        switchState.listVisible.set(false);

        if (animate) {
            FragmentTransaction tx = getFragmentManager().beginTransaction();
            tx.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);

            tx.replace(R.id.placeFragment, pinDevicesFragment, TAG_LIST_FRAGMENT_DEVICES).commit();
        } else {
            FragmentTransaction tx = getFragmentManager().beginTransaction();
            tx.replace(R.id.placeFragment, pinDevicesFragment, TAG_LIST_FRAGMENT_DEVICES).commit();
        }
    }
}
