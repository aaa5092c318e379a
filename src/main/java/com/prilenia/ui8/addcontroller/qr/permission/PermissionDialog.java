/*
 * Builds the dialog from a message kept in its arguments bundle, which the framework restores when
 * it recreates the fragment. The listener is picked up when the fragment attaches, and is used by
 * the positive button and by cancelling.
 */
package com.prilenia.ui8.addcontroller.qr.permission;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.homeautomation.signature.R;

/**
 * Explains why a denied permission is needed. The positive button sends the user to the app's
 * settings, the negative one (or cancelling the dialog) reports the denial. The host activity
 * receives the answer when it implements PermissionListener.
 */
public class PermissionDialog extends DialogFragment {
    private static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    private PermissionListener listener;

    /**
     * The message goes into the arguments rather than a constructor parameter, because a recreated
     * fragment is rebuilt through its no-argument constructor and gets only its saved arguments
     * back.
     */
    public static PermissionDialog newInstance(String message) {
        PermissionDialog dialog = new PermissionDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // When the host does not implement PermissionListener, listener stays null and both
        // buttons only close the dialog.
        if (context instanceof PermissionListener) {
            listener = (PermissionListener) context;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog created without newInstance has no arguments, so message is null and no text is
        // shown.
        String message = getArguments() == null ? null : getArguments().getString(EXTRA_MESSAGE);
        // The negative button calls cancel() rather than dismissing, so it reaches onCancel just
        // as Back or a tap outside does, and all three report the denial the same way.
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ui8_open_settings, (dialog, which) -> {
                    if (listener != null) {
                        listener.openAppSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .create();
    }

    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        // The positive button only dismisses, so choosing settings never reaches here and never
        // reports a denial.
        if (listener != null) {
            listener.onPermissionDenied();
        }
    }
}
