/*
 * Shows a non-cancelable progress dialog with a transparent window and an optional title and
 * message. showMessage shows the dialog first so that onCreate has inflated the layout before the
 * text views are looked up. Each text view is hidden when its text is null or empty.
 */
package com.prilenia.base.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.homeautomation.signature.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // The feature is requested in the constructor so it is set before onCreate calls
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void showMessage(String title, String message) {
        this.show();
        TextView tvMessage = (TextView)findViewById(R.id.tv_message);
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
            if (title!= null && title.length() > 0) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }
        if (tvMessage != null) {
            tvMessage.setText(message);
            if (message != null && message.length() > 0) {
                tvMessage.setVisibility(View.VISIBLE);
            } else {
                tvMessage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dismiss() {
        // The dismiss is skipped when the dialog is not showing or has no window, so calling it
        // twice, or before show, does nothing.
        if (this.isShowing() && this.getWindow() != null) {
            super.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // empty background color
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        this.setContentView(R.layout.dialog_progress);

        this.setCancelable(false);
    }

}
