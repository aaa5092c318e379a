/*
 * Shows a device's pin codes in a pull-to-refresh list and sends user actions to a
 * PinCodesPresenter built from the device stored in the fragment arguments. The presenter pushes
 * lists into displayPinCodes. That method filters them into PinCodeViewModel rows and hands them
 * to ObservableUtils.refreshItems on the UI thread, keeping the returned Subscription so that a
 * newer list or onDestroy can cancel it. Adding goes through a child AddPinCodeFragment dialog
 * whose result comes back through onPinCodeAdded. Editing opens RestrictionsPinCodeActivity, and
 * deleting asks for confirmation first. newInstance writes the "DEVICE_COMPONENT_EXTRA" argument,
 * and onCreate and createPresenter read it.
 */
package com.prilenia.ui8.devices.pinCodes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.support.MessageDisplay;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.prilenia.databinding.PinCodeListBinding;
import com.prilenia.ui8.devices.pinCodes.addPinCode.AddPinCodeFragment;
import com.prilenia.ui8.devices.pinCodes.restrictions.RestrictionsPinCodeActivity;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;
import rx.Subscription;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PinCodesFragment extends BasePresenterDialogFragment<PinCodesPresenterContract>
        implements PinCodesView, AddPinCodeFragment.OnPinCodeAddedListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared by the list layout and the row updates; onRefresh raises its loading flag and
     * displayPinCodes clears it.
     */
    private final PinCodesViewModel viewModel = new PinCodesViewModel();
    /**
     * Device primary key read from the arguments in onCreate; passed to the add dialog, the
     * restrictions editor and the delete callback.
     */
    private String deviceId;
    /**
     * Reference to the open add dialog so a second openAddPinCode can dismiss it; onCreate
     * restores it by tag after recreation.
     */
    private AddPinCodeFragment addPinCodeFragment;
    /**
     * Pending list refresh; cancelled before each new refresh and in onDestroy.
     */
    private Subscription subscription;

    public static PinCodesFragment newInstance(DeviceWithStaticData deviceComponent) {
        Bundle args = new Bundle();
        PinCodesFragment fragment = new PinCodesFragment();
        args.putParcelable("DEVICE_COMPONENT_EXTRA", deviceComponent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPinCodeAdded(PinCode pinCode) {
        this.getPresenter().addPinCode(pinCode);
    }

    @Override
    public void openAddPinCode(String itemId, String regexPinCode) {
        // Dismisses any dialog still open, so only one add dialog exists under the tag at a time.
        if (this.addPinCodeFragment != null) {
            this.addPinCodeFragment.dismiss();
            this.addPinCodeFragment = null;
        }

        // String.valueOf turns a null deviceId into the text "null".
        this.addPinCodeFragment = AddPinCodeFragment.newInstance(String.valueOf(this.deviceId), itemId, regexPinCode);
        this.addPinCodeFragment.show(this.getChildFragmentManager(), "ADD_PIN_CODE_FRAGMENT");
    }

    @Override
    protected PinCodesPresenterContract createPresenter() {
        DeviceWithStaticData noteComponent = null;
        if (this.getArguments() != null && this.getArguments().containsKey("DEVICE_COMPONENT_EXTRA")) {
            noteComponent = this.getArguments().getParcelable("DEVICE_COMPONENT_EXTRA");
        }

        // The presenter is keyed by the device primary key, the same value onCreate stores in
        // deviceId.
        return new PinCodesPresenter(this, noteComponent.getDevice().idPK);
    }

    @Override
    public void displayPinCodes(List<PinCode> pinCodes) {
        // Clears the refresh indicator first, even when no activity is attached and the list is
        // then not applied.
        this.viewModel.loading.set(false);
        // Cancels a refresh still in progress so an older list cannot overwrite this one.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
        }

        // Only pin codes that have both a user code id and a name are listed
        ArrayList newItems = new ArrayList();
        Iterator iterator = pinCodes.iterator();

        while(true) {
            while(true) {
                PinCode iterPinCode;
                // The loop condition below skips every item whose userCodeId is null, so this
                // do-while ends only on an item that has a user code id or when the input runs
                // out.
                do {
                    // Once every input has been checked, the collected rows are applied on the UI
                    // thread, where the new subscription is also stored; with no activity attached
                    // the list is dropped.
                    if (!iterator.hasNext()) {
                        if (this.getActivity() != null) {
                            PinCodesFragment fragment = this;
                            this.getActivity().runOnUiThread(() -> {
                                this.subscription = ObservableUtils.refreshItems(this.viewModel.items, newItems, fragment);
                            });
                        }

                        return;
                    }

                    iterPinCode = (PinCode)iterator.next();
                } while(iterPinCode.userCodeId == null);

                PinCode nullUserCodePinCode = iterPinCode;
                // Example: given A (userCodeId "1", name "Main", pinCode "1234"), B (userCodeId
                // null) and C (userCodeId "3", name null), only A becomes a row, labelled with the
                // ui7_pinCode string followed by "1234". The row also gets the presenter so it can
                // call back into it.
                if (iterPinCode.name != null) {
                    newItems.add(new PinCodeViewModel(nullUserCodePinCode.userCodeId, String.format("%s %s", this.getString(R.string.ui7_pinCode), nullUserCodePinCode.pinCode), nullUserCodePinCode, false, this.getPresenter()));
                }
            }
        }
    }

    @Override
    public void openPinCodeEditor(PinCode pinCode) {
        // overridePendingTransition must follow startActivity to apply to this transition.
        Intent intent = RestrictionsPinCodeActivity.newIntent(this.getContext(), pinCode, this.deviceId);
        startActivity(intent);
        this.getActivity().overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title and deviceId come from the same parcelled device; without the argument both
        // stay unset.
        if (this.getArguments() != null && this.getArguments().containsKey("DEVICE_COMPONENT_EXTRA")) {
            this.setTitle(((DeviceWithStaticData)this.getArguments().getParcelable("DEVICE_COMPONENT_EXTRA")).getDevice().name);
            this.deviceId = ((DeviceWithStaticData)this.getArguments().getParcelable("DEVICE_COMPONENT_EXTRA")).getDevice().idPK;
        }

        // After recreation the child manager may still hold the add dialog, so the reference is
        // looked up again by the tag openAddPinCode uses.
        if (savedInstanceState != null) {
            this.addPinCodeFragment = (AddPinCodeFragment)this.getChildFragmentManager().findFragmentByTag("ADD_PIN_CODE_FRAGMENT");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same binding variable id as the row binding in PinCodesViewModel.
        PinCodeListBinding binding = (PinCodeListBinding) FragmentUtils.inflateBinding(inflater, R.layout.fragment_pin_codes_ui8, container, 23, this.viewModel);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(inflater.getContext(), 1));
        // The presenter and the view model are bound under the layout's pinCodeModel and
        // pinCodeFilter variables.
        binding.setPinCodeModel(this.getPresenter());
        binding.setPinCodeFilter(this.viewModel);
        binding.refreshLayout.setOnRefreshListener(this);
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // The indicator stays up until the presenter delivers a list to displayPinCodes.
        this.viewModel.loading.set(true);
        this.getPresenter().reloadPinCodes();
    }

    @Override
    public void onDestroy() {
        // Stops a pending list refresh before the fragment goes away.
        if (this.subscription != null) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void confirmDelete(Action1<String> componentCallback) {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(this.getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        builder.setMessageRes(R.string.ui7_deletePinConfirmation);
        builder.setPositiveTextRes(R.string.ui7_controls_ok);
        builder.setNegativeTextRes(R.string.ui7_general_ucase_cancel);
        builder.setTitleRes(R.string.ui7_ConfirmationRequired);
        // Only the positive button acts: it shows the deleted message and then passes deviceId to
        // the callback. The negative button, or cancelling the dialog, does nothing.
        builder.setListener((buttonType) -> {
            if (buttonType == MessageDisplay.ButtonType.POSITIVE) {
                this.showMessage(R.string.ui7_pinCodeDeleted);
                componentCallback.call(this.deviceId);
            }

        });
        builder.setCancelable(true);
        builder.show();
    }
}
