/*
 * Shows a dialog for creating or editing a pin code and choosing the devices it applies to. The
 * pin code and device list arrive as arguments and go to the presenter. The presenter pushes them
 * back through showPinCode and showDevices into the bound view model. After a save, the saved pin
 * codes go to a PinCodeListener found among the parents or the context.
 */
package com.prilenia.ui8.pincodemanagement.editor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.homeautomation.signature.R;
import com.prilenia.databinding.PinCodeListBinding2;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.support.ResultListener;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.lordemex.data.models.devices.pincodes.DevicePinManagementModel;
import com.lordemex.data.models.devices.pincodes.PinCode;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class PinCodeEditorFragment extends BasePresenterDialogFragment<PinCodeEditorActions> implements PinCodeEditorView {

    private static final String EXTRA_PIN_CODE_MODEL = "EXTRA_PIN_CODE_MODEL";
    private static final String EXTRA_DEVICES_MODEL = "EXTRA_DEVICES_MODEL";

    private PinCodeEditorViewModel viewModel = new PinCodeEditorViewModel();

    private Subscription subscription;

    public static PinCodeEditorFragment newInstance(PinCode model, List<DevicePinManagementModel> devices) {
        PinCodeEditorFragment fragment = new PinCodeEditorFragment();
        Bundle b = new Bundle();
        b.putParcelable(EXTRA_PIN_CODE_MODEL, model);
        // The list must be an ArrayList at runtime, since it is cast before being stored.
        b.putParcelableArrayList(EXTRA_DEVICES_MODEL, (ArrayList) devices);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    protected PinCodeEditorActions createPresenter() {
        PinCode pinCode = null;
        List<DevicePinManagementModel> devices = null;

        if (getArguments() != null) {
            // Missing arguments leave pinCode null, which the presenter treats as creating a new
            // pin code.
            pinCode = getArguments().containsKey(EXTRA_PIN_CODE_MODEL) ? getArguments().getParcelable(EXTRA_PIN_CODE_MODEL) : null;
            devices = getArguments().containsKey(EXTRA_DEVICES_MODEL) ? getArguments().getParcelableArrayList(EXTRA_DEVICES_MODEL) : null;
        }

        return new PinCodeEditorPresenter(this, pinCode, devices);
    }

    @Override
    public void showDevices(List<DevicePinManagementModel> devices) {
        // Any earlier refresh is unsubscribed before a new one starts, so only the newest refresh
        // stays subscribed.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        List<DeviceItemViewModel> items = new ArrayList<>();
        for (DevicePinManagementModel model : devices) {
            // The presenter is each row's listener, so a row's result callback reaches its
            // onReceived.
            items.add(new DeviceItemViewModel((ResultListener) getPresenter(), model));
        }
        updateItems(items);
    }

    @Override
    public void showPinCode(final PinCode pinCode) {
        // For example, name "Front" and pin "1234" give the title "Front - 1234".
        viewModel.title.set(pinCode.name + " - " + pinCode.pinCode);
        viewModel.name.set(pinCode.name);
        viewModel.pin.set(pinCode.pinCode);
        // Enabled starts false in the view model and is set only here, when an existing pin code
        // is shown.
        viewModel.enabled.set(true);
    }

    @Override
    public void onPinCodesSaved(List<PinCode> pinCodes) {
        // If no listener is found, the saved pin codes are not passed on, but the title is still
        // applied.
        PinCodeListener listener = FragmentUtils.findParentOrContext(this, PinCodeListener.class, false);
        if (listener != null) {
            listener.onPinCodesChanged(pinCodes);
        }
        applyTitle();
    }

    /**
     * Shows the view model's current title as the dialog's title.
     */
    private void applyTitle() {
        setTitle(viewModel.title.get());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog95);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PinCodeListBinding2 binding = (PinCodeListBinding2) FragmentUtils.inflateBinding(
                inflater, R.layout.fragment_add_pin_code_management_center_ui8, container, 23, viewModel);

        binding.setPinCodeItem(viewModel);
        binding.setPinCodeEntry(getPresenter());
        binding.list.addItemDecoration(new DividerItemDecoration(inflater.getContext(), LinearLayoutManager.VERTICAL));
        // Starts with the create title; showPinCode overwrites it if an existing pin code is shown
        // afterwards.
        viewModel.title.set(getString(R.string.ui7_create_new_pin_code));

        return binding.getRoot();
    }

    private void updateItems(final List<DeviceItemViewModel> items) {
        if (getActivity() != null) {
            // The bound list is refreshed on the UI thread. With no activity, nothing is refreshed
            // and the subscription field keeps its old value.
            getActivity().runOnUiThread(() -> subscription = ObservableUtils.refreshItems(viewModel.items, items, this));
        }
    }

    /**
     * Implemented by a parent or the context to receive pin codes after a successful save.
     */
    public interface PinCodeListener {
        void onPinCodesChanged(List<PinCode> pinCodes);
    }
}
