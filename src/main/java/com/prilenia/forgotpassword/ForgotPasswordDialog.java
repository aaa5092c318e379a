/*
 * Asks for a user name and requests a password reset for it through an AsyncLoader with trigger 1.
 * onLoadStarted shows a loading dialog and captures the typed name, loadData sends the reset and
 * returns a non-null marker only on success, and onLoadFinished turns that result into error or
 * success UI. After a success the same button acts as OK and closes the dialog. bindViews must run
 * after setContentView, because the click listeners use the views it looks up.
 */
package com.prilenia.forgotpassword;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.async.AsyncLoader;
import com.prilenia.async.LoadListener;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.helpers.PasswordReset;
import com.prilenia.ui.listeners.InternetCheckClickListener;

public class ForgotPasswordDialog extends Dialog implements LoadListener {
    public ForgotPasswordDialog(Context context) {
        super(context);
        this.context = context;
    }
    
    /* PUBLIC ***************************************************************************************/
    
    @Override
    public Object loadData(int triggerId) {
        // Only trigger 1 does any work; any other trigger, or a failed reset, returns null, which
        // onLoadFinished reads as failure.
        switch (triggerId) {
            case 1:
                if (PasswordReset.sendPasswordReset(userName)) {
                    // The object carries no data; being non-null is the only success signal.
                    return new Object();
                }
                break;
            default:
                break;
        }
        return null;
    }
    
    @Override
    public void onLoadStarted(int triggerId) {
        // Drops any loading dialog still showing from an earlier run, so only one is on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new LoadingDialog(context);
        progressDialog.showMessage(
                context.getString(R.string.ui7_please_wait),
                context.getString(R.string.kLoading));
        // Cleared first so that a trigger other than 1 does not reuse the name from a previous
        // request.
        userName = "";
        
        if (triggerId == 1) {
            // The name is captured here, so loadData works from this value rather than from the
            // view; old error and success messages are hidden for the new attempt.
            userName = userNameField.getText().toString();
            errorText.setVisibility(View.GONE);
            successText.setVisibility(View.GONE);
        }
    }
    
    /* PROTECTED ************************************************************************************/
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to be called before setContentView, or Android throws because
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_forgot_password);
        bindViews();
    }
    
    /* PRIVATE **************************************************************************************/
    
    private final InternetCheckClickListener cancelListener = new InternetCheckClickListener() {
        @Override
        protected void clickEvent(View v) {
            dismiss();
        }
    };
    private LoadingDialog progressDialog;
    
    private String userName;
    private final InternetCheckClickListener getPasswordListener = new InternetCheckClickListener() {
        @Override
        protected void clickEvent(View v) {
            // An empty field shows the required-fields error instead of starting a request.
            if (userNameField.length() > 0) {
                // The success text becomes visible only after a successful reset, when this button
                // has been relabelled OK, so a click then closes the dialog instead of sending
                // again.
                if (!successText.isShown()) {
                    new AsyncLoader(ForgotPasswordDialog.this, 1).execute();
                }
                else {
                    dismiss();
                }
            }
            else {
                errorText.setText(R.string.ui7_fillAllRequiredFields);
                errorText.setVisibility(View.VISIBLE);
            }
        }
    };
    private EditText userNameField;
    private TextView errorText;
    private TextView successText;
    private Button getPasswordButton;
    private Button cancelButton;
    private Context context;
    
    private void bindViews() {
        TextView title = findViewById(R.id.titleTextView);
        if (title != null) { title.setText(R.string.ui7_forgotPassword); }
        userNameField = findViewById(R.id.userNameText);
        errorText = findViewById(R.id.errorTextView);
        successText = findViewById(R.id.successTextView);
        getPasswordButton = findViewById(R.id.getPasswordButton);
        cancelButton = findViewById(R.id.cancelButton);
        getPasswordButton.setOnClickListener(getPasswordListener);
        cancelButton.setOnClickListener(cancelListener);
        // Typing any text hides an error that is showing; clearing the field does not bring the
        // error back.
        userNameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    errorText.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void afterTextChanged(Editable bar) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }
    
    @Override
    public void onLoadFinished(int triggerId, Object data) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (triggerId == 1) {
            if (data == null) {
                errorText.setText(R.string.ui7_password_reset_failure);
                errorText.setVisibility(View.VISIBLE);
            }
            else {
                // With cancel hidden, the button relabelled OK and the success text visible, the
                // next click on the main button takes the dismiss branch in getPasswordListener.
                cancelButton.setVisibility(View.GONE);
                getPasswordButton.setText(R.string.ui7_controls_ok);
                successText.setVisibility(View.VISIBLE);
            }
        }
    }
}
