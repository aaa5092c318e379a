package com.prilenia.cameras.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui.callbacks.RetryDialogListener;

/**
 * The yes/no dialog with a third button. Like the other two, it dismisses the dialog, then passes
 * chooseIndex to the listener's chooseRetry when the listener is a RetryDialogListener.
 */
public class CameraChooseDialog extends ChooseDialog {

    private Button retryButton;
    private ChoiceDialogListener listener;

    public CameraChooseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        retryButton = (Button) findViewById(R.id.retryButton);
        retryButton.setVisibility(View.VISIBLE);
        retryButton.setOnClickListener(v -> {
            dismiss();

            if (listener instanceof RetryDialogListener)
                ((RetryDialogListener) listener).chooseRetry(chooseIndex);
        });
    }

    @Override
    public void setupValues(ChoiceDialogListener chooseInterface, int chooseIndex, String title, String message) {
        super.setupValues(chooseInterface, chooseIndex, title, message);
        this.listener = chooseInterface;
    }

    /**
     * Like the other button texts, it needs the dialog to have been shown first.
     */
    public void setRetryButtonText(String text) {
        retryButton.setText(text);
    }
}
