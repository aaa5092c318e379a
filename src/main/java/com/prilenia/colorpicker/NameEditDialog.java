/*
 * Shows a dialog for editing one line of text, prefilled from an optional listener, capped at a
 * length limit and checked by an optional validator. onCreate inflates the layout and calls
 * initViews, which binds the views, opens the soft keyboard and wires the buttons. Save trims the
 * text, validates it and hands it back through the listener; cancel only closes the dialog.
 */
package com.prilenia.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.homeautomation.signature.R;
import com.prilenia.ui.callbacks.TextInputListener;

import java.util.Objects;

public class NameEditDialog extends Dialog {

    /**
     * Source of the initial text and receiver of the submitted text; when null, the field starts
     * empty and save just closes the dialog.
     */
    @Nullable
    private final TextInputListener component;

    /**
     * Returns an error message for invalid input; a null or empty result means the name is
     * accepted.
     */
    @Nullable
    private final NameValidator validator;

    private EditText nameEditText;
    private InputMethodManager inputMethodManager;
    private View cancelButton;
    private View saveButton;
    private String name;
    private final Context context;
    private final int maxLength;

    public interface NameValidator{
        String validate(String name);
    }

    public NameEditDialog(final Context context, @Nullable final TextInputListener component, @Nullable final NameValidator validator){
        // Defaults the length limit to 30 characters.
        this(context, component, validator, 30);
    }

    public NameEditDialog(final Context context, @Nullable final TextInputListener component, @Nullable final NameValidator validator, final int maxLength){
        super(context);
        this.context = context;
        this.component = component;
        this.validator = validator;
        this.maxLength = maxLength;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == cancelButton) {
                hideKeyboard();
                dismiss();
            } else if (view == saveButton) {
                // The validator sees the trimmed text, so " Kitchen " is checked as "Kitchen"; on
                // an error a toast shows it and the dialog stays open for another try.
                if(validator != null) {
                    final String error = validator.validate(nameEditText.getText().toString().trim());
                    if(TextUtils.isEmpty(error)) {
                        saveName();
                    } else {
                        Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                    }
                } else {
                    saveName();
                }
            }
        }
    };


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fires only when the length is exactly the configured limit.
            if (s.length() == maxLength) {
                Toast.makeText(context, context.getString(R.string.ui7_room_name_max_characters_allowed), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Passes the same trimmed text to the listener and closes; with no listener the input is
     * dropped.
     */
    private void saveName() {
        if(component != null) {
            component.onTextSubmitted(nameEditText.getText().toString().trim());
        }
        hideKeyboard();
        dismiss();
    }

    /**
     * Relies on nameEditText, so it works only after initViews has run from onCreate.
     */
    public void hideKeyboard() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);
    }

    public void initViews() {

        nameEditText = findViewById(R.id.nameEditText);

        final TextView titledDialogEditText = findViewById(R.id.titledDialogEditText);

        if(component != null) {
            nameEditText.setText(component.getInputText());

                // Puts the cursor after the prefilled text; the length check skips setSelection
                // when the listener supplied nothing.
                if (nameEditText.getText() != null && nameEditText.getText().toString().length() > 0) {
                    nameEditText.setSelection(nameEditText.getText().toString().length());
                }
        }
        nameEditText.requestFocus();
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(inputMethodManager).showSoftInput(nameEditText, InputMethodManager.SHOW_IMPLICIT);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        // The filter is added after the prefilled text is set, so it caps later edits; with the
        // default limit, typing stops at 30 characters.
        nameEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        // The title changes only when setName was given a non-empty value before onCreate; later
        // calls leave the shown title as it is.
        if (name != null && name.length() > 0) {
            titledDialogEditText.setText(name);
        }
        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(clickListener);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setOnClickListener(clickListener);

        nameEditText.setSelectAllOnFocus(true);
        // Attached last, so setting the prefilled text above does not trigger the limit toast.
        nameEditText.addTextChangedListener(textWatcher);
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_name);

        initViews();
    }

}
