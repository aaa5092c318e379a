/*
 * Shows a dialog with no title and a transparent background, bound to one credentials field. Its
 * handler passes the field's current text to the presenter. The presenter then calls back
 * showInputError for a rejected address, or dismissDialog when the request finishes. The binding
 * is only created in onCreateDialog, so showInputError checks it for null before touching any
 * view.
 */
package com.prilenia.ui8.login.forgotusername;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.prilenia.messaging.BasePresenterDialogFragment;
import com.prilenia.databinding.ForgotUsernameDialogBinding;
import com.prilenia.devicehelpers.DeviceViewHelper;

public class ForgotUsernameDialog extends BasePresenterDialogFragment<ForgotUsernamePresenter> implements ForgotUsernameView {
    private ForgotUsernameDialogBinding binding;

    @Override
    public void dismissDialog() {
        super.dismiss();
    }

    @Override
    public Dialog onCreateDialog (final Bundle savedInstanceState) {
        // getActivity() must be non-null here, because both the inflater and the dialog's context
        // come from the hosting activity.
        final LayoutInflater inflater = getActivity().getLayoutInflater();

        // setup binding
        binding = ForgotUsernameDialogBinding.inflate(inflater);

        // setup view model
        ForgotUsernameHolder holder = new ForgotUsernameHolder();
        binding.setViewModel(holder);

        // setup dialog handler
        binding.setHandler(() -> {
            // Reads the text at the moment of the tap, not when the dialog was built, so the
            // latest edit is sent.
            getPresenter().sendForgotUsername(binding.getViewModel().credentials.valueObservable.get());
        });

        final AlertDialog alertDialog = new AlertDialog.Builder(inflater.getContext())
                .setView(binding.getRoot())
                .create();
        // requestFeature has to run before the dialog's content is installed, which happens when
        // it is first shown, so it is called between create() and the return.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return alertDialog;
    }

    @Override
    public void showInputError() {
        if (binding != null) {
            // Hides the keyboard, then shakes the username layout to flag the rejected input.
            DeviceViewHelper.INSTANCE.hideSoftKeyboard(getView());
            DeviceViewHelper.INSTANCE.shakeView(binding.usernameLayout);
        }
    }

    @Override
    protected ForgotUsernamePresenter createPresenter () {
        return new ForgotUsernamePresenterImpl(this);
    }
}
