/*
 * Shows a single-button message dialog whose message is rendered as HTML with clickable links,
 * choosing one of two layouts from a constructor flag. onCreate inflates the layout and binds the
 * title, message, separator and OK button, so the setter methods need the dialog to have been
 * created first. Pressing OK dismisses the dialog and then calls the confirm listener if one is
 * set. The title-less variants hide both the title and the separating line.
 */
package com.prilenia.base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.prilenia.util.HtmlUtils;

public class ConfirmDialog extends Dialog {

    /**
     * This listener is optional, and when it is null OK only closes the dialog.
     */
    protected ConfirmDialogListener confirmListener;

    protected TextView titleTextView;
    protected TextView messageTextView;
    private Button okButton;
    private boolean isUi8Layout;
    protected View separatingLineView;

    public ConfirmDialog(Context context) {
        super(context);
    }

    protected void initViews() {
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        messageTextView = (TextView) findViewById(R.id.messageTextView);
        separatingLineView = findViewById(R.id.separatingLineView);
        okButton = (Button) findViewById(R.id.okButton);

        okButton.setOnClickListener(v -> {
            dismiss();

            if (confirmListener != null)
                confirmListener.confirmAction();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove background color
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(isUi8Layout){
            setContentView(R.layout.dialog_alert_ui8);
        }
        else{
            setContentView(R.layout.dialog_alert);
        }
        initViews();
    }

    public void setOkButtonText(String text) {
        okButton.setText(text);
    }

    public void setConfirmListener(ConfirmDialogListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTitleAndMessage(String title, String message) {
        // A null title hides both the title and the separator, but an empty string keeps them
        // visible with no text.
        if (title != null) {
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
        }

        else {
            titleTextView.setVisibility(View.GONE);
            separatingLineView.setVisibility(View.GONE);
        }

        // Plain text is set first so a null or empty message still clears the view; only non-empty
        // text is parsed as HTML and made link-clickable through LinkMovementMethod.
        messageTextView.setText(message);
        if (message != null && message.length() > 0) {
            messageTextView.setText(HtmlUtils.toSpanned(message));
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Title and message follow the rules of setTitleAndMessage, and the button text is set
     * afterwards.
     */
    public void setTitleMessageAndButton(String title, String message, String buttonText) {
        setTitleAndMessage(title, message);
        okButton.setText(buttonText);
    }

    public void setMessageOnly(String message) {
        titleTextView.setVisibility(View.GONE);

        // The null check lets this method work with a layout that has no separating line view.
        if (separatingLineView != null)
            separatingLineView.setVisibility(View.GONE);


        messageTextView.setText(message);
        if (message != null && message.length() > 0) {
            messageTextView.setText(HtmlUtils.toSpanned(message));
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public void setMessageAndButton(String message, String buttonText) {
        titleTextView.setVisibility(View.GONE);
        separatingLineView.setVisibility(View.GONE);

        messageTextView.setText(message);
        if (message != null && message.length() > 0) {
            messageTextView.setText(HtmlUtils.toSpanned(message));
            messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        okButton.setText(buttonText);
    }

    /**
     * Only a true flag is stored; false leaves the field at its default, which gives the standard
     * layout. The flag is read in onCreate, so it has to be set here.
     */
    public ConfirmDialog(final Context context, boolean isUi8Layout) {
        super(context);
        if (isUi8Layout) this.isUi8Layout = true;
    }

}
