/*
 * Layout with a cancel button whose label and click come from a PaidAccountListener, and a
 * subscription button that opens a fixed web address through an ACTION_VIEW intent.
 */
package com.prilenia.restrictionsfreeversion.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;

public class UpdatePaidAccountLayout extends LinearLayout {

    private PaidAccountListener listener;

    public interface PaidAccountListener {
        void onCancelClicked();

        CharSequence getDismissButtonLabel();
    }

    public UpdatePaidAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Binds only when both the button and the listener exist; it runs at inflation and again in
     * setListener, so the listener may be set before or after inflation.
     */
    private void bindCancelButton() {

        Button cancelButton = findViewById(R.id.cancelButton);
        if (cancelButton != null && listener != null) {
            cancelButton.setText(listener.getDismissButtonLabel());
            cancelButton.setOnClickListener(view -> listener.onCancelClicked());
        }
    }

    private void bindButtons() {
        bindCancelButton();
        Button subscriptionButton = findViewById(R.id.subscriptionButton);
        subscriptionButton.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://account.example"));
            getContext().startActivity(intent);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindButtons();
    }

    public void setListener(PaidAccountListener listener) {
        this.listener = listener;
        bindCancelButton();
    }
}
