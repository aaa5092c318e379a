/*
 * Shows the manual serial and MAC form and connects it to the presenter. Each edit to a bound
 * field reaches the presenter's setters through property callbacks, and the submit handler starts
 * the presenter's check. The presenter calls back to refill the fields, report invalid fields,
 * toggle loading or announce a detected controller. The view model must exist before the view is
 * inflated, so it is created in onCreate.
 */
package com.prilenia.ui8.addcontroller.manual;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.homeautomation.signature.R;
import com.prilenia.util.FragmentUtils;
import com.prilenia.databinding.ManualAddBinding;
import com.prilenia.ui8.base.ActionItem;
import com.prilenia.ui8.base.BaseActionDialogFragment;
import com.lordemex.data.application.Injection;

import java.util.ArrayList;
import java.util.List;

public class SNMacFragment extends BaseActionDialogFragment<SNMacPresenterContract, ManualField> implements SNMacViewContract {

    private SNMacFields              viewModel;
    private ManualAddBinding binding;

    /**
     * Every change to a bound field is pushed to the presenter, which trims and stores it, so the
     * presenter's copy follows what the user types.
     */
    private void bindListeners() {
        viewModel.sn.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                getPresenter().setSn(viewModel.sn.get());
            }
        });

        viewModel.mac.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                getPresenter().setMac(viewModel.mac.get());
            }
        });
    }

    @Override
    public void setFieldValues(String sn, String mac) {
        // When a value changes, setting a field also fires the callbacks above, which send the
        // value back to the presenter.
        viewModel.sn.set(sn);
        viewModel.mac.set(mac);
    }

    @Override
    protected List<ActionItem> createActions() {
        List<ActionItem> items = new ArrayList<>();
        // Ties each input to its field's ordinal: SN to addressInput and MAC to nameInput.
        items.add(new ActionItem(ManualField.SN.ordinal(), binding.addressInput));
        items.add(new ActionItem(ManualField.MAC.ordinal(), binding.nameInput));
        return items;
    }

    @Override
    protected SNMacPresenterContract createPresenter() {
        return new SNMacPresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView binds it and attaches its callbacks.
        viewModel = new SNMacFields();
        setTitle(R.string.ui8_m_cable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sn_mac_ui8, container, false);

        // The submit handler only forwards to the presenter, which does all the validation.
        binding.setManualHandler(() -> getPresenter().submit());

        binding.setManualModel(viewModel);
        bindListeners();

        // Needs the binding, so it can run only after inflation; the form starts enabled.
        setLoading(false);

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the form each time the fragment starts.
        setLoading(false);
    }

    @Override
    public void tintFieldBackgrounds() {
        Context context = Injection.provideContext();
        binding.addressInput.getBackground().setColorFilter(ContextCompat.getColor(context,
                R.color.edit_text_default_bottom_line), PorterDuff.Mode.SRC_IN);
        binding.nameInput.getBackground().setColorFilter(ContextCompat.getColor(context,
                R.color.edit_text_default_bottom_line), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void notifyDetected(String sn, String mac) {
        // Looks for a DeviceDetectedListener among the parents or the context; if none is found,
        // the detection is dropped.
        DeviceDetectedListener listener = FragmentUtils.findParentOrContext(this, DeviceDetectedListener.class, false);
        if (listener != null) {
            listener.onDeviceDetected(sn, mac);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // While a lookup runs, both inputs are disabled and the submit button cannot be clicked,
        // so a second submit cannot start.
        binding.addressInput.setClickable(!loading);
        binding.addressInput.setEnabled( !loading);

        binding.nameInput.setClickable(!loading);
        binding.nameInput.setEnabled(!loading);

        binding.submitButton.setClickable(!loading);

        binding.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
