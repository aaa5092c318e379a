/*
 * Dialog for entering a new pin code name and value. newInstance stores the device number, item id
 * and pin regex in the arguments. onCreateView fills the view model's deviceId from them and binds
 * the view model and presenter, while createPresenter passes the item id and regex to
 * AddPinCodeDialogPresenter. When the presenter reports a save, the dialog notifies the nearest
 * OnPinCodeAddedListener, which PinCodesFragment implements, and dismisses itself.
 */
package com.prilenia.ui8.devices.pinCodes.addPinCode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.BasePinCodeBinding;
import com.prilenia.ui8.bundle.RegexPattern;
import com.lordemex.data.models.devices.pincodes.PinCode;

public class AddPinCodeFragment extends BasePresenterDialogFragment<AddPinCodePresenter> implements AddPinCodeView {
    /**
     * Same instance the presenter reads and restores through getViewModel.
     */
    private AddPinCodeViewModel viewModel = new AddPinCodeViewModel();
    private BasePinCodeBinding binding;

    public static AddPinCodeFragment newInstance(String deviceNumber, String itemId, String regexPinCode) {
        Bundle args = new Bundle();
        AddPinCodeFragment fragment = new AddPinCodeFragment();
        args.putCharSequence("EXTRA_DEVICE_NUMBER", deviceNumber);
        args.putCharSequence("EXTRA_ITEM_ID", itemId);
        args.putCharSequence("EXTRA_REGEX_PIN_CODE", regexPinCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPinCodeSaved(PinCode pinCode) {
        this.showMessage(R.string.ui7_new_pin_code_created);
        // PinCodesFragment shows this dialog from its child fragment manager, so that fragment is
        // the parent found here and forwards the pin code to its presenter.
        OnPinCodeAddedListener listener = FragmentUtils.findParentOrContext(this, OnPinCodeAddedListener.class, false);
        if (listener != null) {
            listener.onPinCodeAdded(pinCode);
        }

        // Dismissed even when no listener is found.
        this.dismiss();
    }

    @Override
    public AddPinCodeViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_pin_code_ui8, container, false);
        // deviceId is set only when a device number argument exists; otherwise it stays "".
        if (this.getArguments() != null && this.getArguments().containsKey("EXTRA_DEVICE_NUMBER")) {
            this.viewModel.deviceId.set(this.getArguments().getString("EXTRA_DEVICE_NUMBER"));
            // An item id, when given, replaces the device number
            if (this.getArguments().containsKey("EXTRA_ITEM_ID") && this.getArguments().getString("EXTRA_ITEM_ID") != null) {
                this.viewModel.deviceId.set(this.getArguments().getString("EXTRA_ITEM_ID"));
            }
        }

        this.binding.setViewModel(this.viewModel);
        this.binding.setPresenter(this.getPresenter());
        return this.binding.getRoot();
    }

    @Override
    protected AddPinCodePresenter createPresenter() {
        String itemId = "";
        // The default regex applies only when the item id key is absent. newInstance always writes
        // that key, so dialogs created through it take both values from the arguments, even null
        // ones.
        String regexPinCode = RegexPattern.REGEX_PIN_CODE.getPattern();
        if (this.getArguments().containsKey("EXTRA_ITEM_ID")) {
            itemId = this.getArguments().getString("EXTRA_ITEM_ID");
            regexPinCode = this.getArguments().getString("EXTRA_REGEX_PIN_CODE");
        }

        return new AddPinCodeDialogPresenter(this, itemId, regexPinCode);
    }

    @Override
    public void setViewModel(AddPinCodeViewModel viewModel) {
        // Needs binding, which exists only after onCreateView.
        this.binding.setViewModel(viewModel);
    }

    /**
     * Implemented by the host that should receive the saved pin code.
     */
    public interface OnPinCodeAddedListener {
        void onPinCodeAdded(PinCode pinCode);
    }
}
