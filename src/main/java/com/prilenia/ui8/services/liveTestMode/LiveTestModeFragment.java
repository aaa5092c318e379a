/*
 * Renders live test mode through data binding and acts as the view for LiveTestModePresenterImpl.
 * When the presenter is created, the mode is read from the fragment's arguments. The presenter and
 * a LiveTestModeState holder are bound into the layout, and the state's two flags flip when the
 * presenter reports live mode. Exit goes through a ChooseDialog whose yes button asks the
 * presenter to go live. Back either cancels or finishes with RESULT_OK, depending on whether the
 * live controls are still shown.
 */
package com.prilenia.ui8.services.liveTestMode;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.databinding.FragmentLiveTestModeBinding;
import com.prilenia.ui.callbacks.ChoiceDialogListener;

public class LiveTestModeFragment extends BasePresenterFragment<LiveTestModePresenter> implements LiveTestModeView, ChoiceDialogListener {

    /**
     * Starts with live controls shown and the test-ended section hidden; handleBackPress reads the
     * first flag to pick the activity result.
     */
    private LiveTestModeState state = new LiveTestModeState();
    /**
     * Built in onViewCreated, so showExitDialog may only run once the view exists.
     */
    private ChooseDialog exitDialog;

    public static LiveTestModeFragment newInstance(int liveTestMode) {
        LiveTestModeFragment fragment = new LiveTestModeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LiveTestModeActivity.TAG_LIVE_TEST_MODE, liveTestMode);
        fragment.setArguments(bundle);
        return fragment;

    }

    private void showExitDialog() {
        exitDialog.show();
        // Passes this fragment as the listener, so the dialog's buttons reach chooseYes and
        // chooseNo; neither of those checks the popup id 0.
        exitDialog.setupValues(this,
                0,
                getString(R.string.ui8_exit_live_test_mode),
                getString(R.string.ui8_exit_live_test_mode_description));
        exitDialog.setYesButtonText(getString(R.string.ui8_go_live));
        exitDialog.setNoButtonText(getString(R.string.ui7_general_ucase_cancel));
    }

    @Override
    public void showLiveMode() {
        // After this switch, the live controls are hidden and the test-ended section is shown, so
        // a later back press ends with RESULT_OK instead of RESULT_CANCELED.
        state.liveControlsVisible.set(false);
        state.testEndedVisible.set(true);
    }

    @Override
    protected LiveTestModePresenter createPresenter() {
        // Falls back to mode 0 when there are no arguments or they lack the key.
        int liveTestMode = 0;
        if (getArguments() != null && getArguments().containsKey(LiveTestModeActivity.TAG_LIVE_TEST_MODE)) {
            liveTestMode = getArguments().getInt(LiveTestModeActivity.TAG_LIVE_TEST_MODE);
        }
        return new LiveTestModePresenterImpl(this, liveTestMode);
    }

    public void handleBackPress() {
        // While the test controls are still visible, back counts as cancelling (RESULT_CANCELED).
        // After showLiveMode has run, back finishes with RESULT_OK.
        if (state.liveControlsVisible.get()) {
            onCancel();
        } else {
            finishOk();
        }
    }

    @Override
    public void promptExit() {
        showExitDialog();
    }

    @Override
    public void finishOk() {
        // When the fragment is detached, getActivity is null and nothing happens.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void chooseNo(int popUpId) {
        exitDialog.dismiss();
    }

    @Override
    public void chooseYes(int popUpId) {
        // The exit dialog is not dismissed here; the presenter runs the cancel action and then
        // updates the view.
        getPresenter().onGoLiveConfirmed();
    }

    @Override
    public void onCancel() {
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_CANCELED);
            getActivity().finish();
        }
    }

    @Override
    public void showTestEndedDialog() {
        // A new dialog is made on each call and closes only through its confirm button.
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.show();
        confirmDialog.setTitleAndMessage(
                getString(R.string.ui8_dialog_title_test_mode_has_ended), getString(R.string.ui8_dialog_text_live_mode_test_ended)
        );
        confirmDialog.setConfirmListener(confirmDialog::dismiss);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentLiveTestModeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_test_mode, container, false);
        // The layout receives the presenter and the shared state object, so later changes to the
        // state's observables update the bound views without rebinding.
        binding.setPresenter(getPresenter());
        binding.setState(state);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        exitDialog = new ChooseDialog(getActivity());
    }
}
