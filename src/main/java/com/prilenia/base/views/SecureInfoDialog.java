package com.prilenia.base.views;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.ui.callbacks.ChoiceDialogListener;

/**
 * Tells the user that the controller runs with secure mode off, lists the installed plugins that
 * are not remote friendly (argument "RemoteFriendlyPlugins", one title a line) and offers to open
 * the security settings. Both buttons close the dialog and report choice 3 to the listener.
 */
public class SecureInfoDialog extends DialogFragment {
    private ChoiceDialogListener choiceDialogListener;

    public void setChoiceDialogListener(ChoiceDialogListener choiceDialogListener) {
        this.choiceDialogListener = choiceDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ChooseDialog dialog = new ChooseDialog(getActivity());
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onStart() {
        // ChooseDialog finds its views when it is first shown, so the texts are set from here on.
        super.onStart();
        ChooseDialog dialog = (ChooseDialog) getDialog();
        String plugins = getArguments() == null ? null : getArguments().getString("RemoteFriendlyPlugins");
        String message = getString(R.string.ui7_secure_mode_off);
        if (!TextUtils.isEmpty(plugins)) {
            message = message + "\n\n" + plugins;
        }
        dialog.setupValues(choiceDialogListener, 3, getString(R.string.ui7_secure_unsecure), message);
        dialog.setNoButtonText(getString(R.string.ui7_secure_check_later));
        dialog.setYesButtonText(getString(R.string.ui7_secure_continue));
    }
}
