/*
 * Hosts the firmware update card. It reads the update data from its arguments, builds the
 * presenter from it, and implements the view callbacks by writing to a data-bound view model or
 * showing dialogs. The layout is bound both to the view model and to the presenter. When a
 * resource flag enables it, a FirmwarePopup shows the same view model and presenter on each resume
 * and is dismissed on pause. Without the arguments that newInstance sets, createPresenter returns
 * null.
 */
package com.prilenia.dashboard.fragments.firmwareupdate;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.dashboard.components.FirmwareUpdateData;
import com.prilenia.dashboard.list.FirmwarePopup;
import com.prilenia.databinding.FirmwareUpdateCardFragmentBinding;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.lordemex.data.application.Injection;

import rx.functions.Action0;
import rx.functions.Action1;

public class FirmwareUpdateFragment extends BasePresenterFragment<FirmwareUpdatePresenter> implements FirmwareUpdateView {
    /**
     * Shared by the bound layout and the popup, so a state change reaches both.
     */
    private final FirmwareUpdateViewModel viewModel = new FirmwareUpdateViewModel();
    private FirmwarePopup updateStatusMonitor;

    private FirmwareUpdateData getFirmwareUpdateData() {
        // Returns null when the fragment has no arguments or no entry under "updateData".
        return getArguments() == null ? null : (FirmwareUpdateData) getArguments().getParcelable("updateData");
    }

    private boolean isPopupDisplayed() {
        // Read again on each call, so view creation, pause and resume all check the current
        // resource value.
        return Injection.provideContext().getResources().getBoolean(R.bool.isFirmwareUpdatePopupDisplayed);
    }

    public static FirmwareUpdateFragment newInstance(FirmwareUpdateData data) {
        FirmwareUpdateFragment fragment = new FirmwareUpdateFragment();
        Bundle args = new Bundle();
        args.putParcelable("updateData", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FirmwareUpdatePresenter createPresenter() {
        FirmwareUpdateData data = getFirmwareUpdateData();
        // No presenter is created when no update data was supplied.
        return data == null ? null : new FirmwareUpdatePresenterImpl(this, data);
    }

    @Override
    public void setUpdating(boolean value) {
        viewModel.updating.set(value);
    }

    @Override
    public void showUpdateInProgress(Action0 onFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        builder.setTitle(R.string.ui8_m_controller_software_update_in_progress_title);
        builder.setMessage(R.string.ui8_m_controller_software_update_in_progress_content);
        builder.setPositiveButton(android.R.string.yes, (dialogInterface, which) -> onFinish.call());
        // The dialog cannot be cancelled, so it closes only through its one button, which runs
        // onFinish.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void confirmUpdate(Action1<Boolean> callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogTheme);
        builder.setMessage(R.string.ui8_m_update_controller_software_now);
        // Both buttons use the same check, so the positive button reports true and the negative
        // one reports false. The dialog can still be cancelled, and then neither button runs and
        // the callback is never called.
        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> callback.call(which == DialogInterface.BUTTON_POSITIVE));
        builder.setNegativeButton(android.R.string.no, (dialog, which) -> callback.call(which == DialogInterface.BUTTON_POSITIVE));
        builder.show();
    }

    @Override
    public void setStatusMessage(String message) {
        viewModel.statusMessage.set(message);
    }

    @Override
    public void openControllersList() {
        // Skipped while detached, because no context is available to build the intent.
        if (getContext() != null) {
            startActivity(ControllersListActivity.createIntent(getContext()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FirmwareUpdateCardFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.firmware_update_card_fragment, container, false);

        // The popup flag is copied into the view model each time the view is created, before
        // binding.
        viewModel.popupDisplayed.set(isPopupDisplayed());
        binding.setViewModel(viewModel);
        // The presenter is bound as the item model, so the layout can call it directly.
        binding.setItemViewModel(getPresenter());

        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // Only dismisses a popup that already exists and is enabled by the flag.
        if (getContext() != null && updateStatusMonitor != null && isPopupDisplayed()) {
            updateStatusMonitor.dismiss();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = getContext();
        if (context != null && isPopupDisplayed()) {
            // The popup is created once and then reused on later resumes.
            if(updateStatusMonitor == null) {
                updateStatusMonitor = new FirmwarePopup(context);
            }
            updateStatusMonitor.show(viewModel, getPresenter());
        }
    }
}
