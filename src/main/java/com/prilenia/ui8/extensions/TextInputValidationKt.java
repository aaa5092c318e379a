/*
 * Validates the current text of a Material TextInputLayout with a Validator and shows the outcome.
 * Success clears the error message and removes colour filters from the field's compound drawables.
 * Failure can show the exception's message resource, tint those drawables red and play a shake
 * animation. The returned boolean tells the caller whether the input passed.
 */
package com.prilenia.ui8.extensions;

import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.R;
import com.prilenia.ui8.validation.Validator;
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.ValidationException;

public final class TextInputValidationKt {
  public static final boolean validateInput(TextInputLayout textInputLayout, Validator<CharSequence> validatorComposer, boolean showError, boolean shake) {
    try {
      // A missing EditText or null text is validated as the empty string.
      EditText inputField = textInputLayout.getEditText();
      String string;
      if (inputField != null) {
        Editable text = inputField.getText();
        if (text != null) {
          string = text.toString();
        } else {
          string = "";
        }
      } else {
        string = "";
      }
      // Failure is signalled by a thrown ValidationException. Only that type is caught; any other
      // exception propagates to the caller.
      validatorComposer.validateOrThrow((CharSequence)string);
      // Clearing the error and the filters resets visual state left by an earlier failed
      // validation.
      textInputLayout.setError((CharSequence)null);
      EditText editText = textInputLayout.getEditText();
      Drawable[] drawables;
      if (editText != null) {
        drawables = editText.getCompoundDrawables();
      } else {
        drawables = null;
      }
      if (drawables == null) {
        drawables = new Drawable[0];
      }
      Drawable drawable = null;
      int length = drawables.length;
      // getCompoundDrawables returns the left, top, right and bottom slots, and any slot may be
      // null.
      for (int i = 0; i < length; i++ ) {
        drawable = drawables[i];
        if (drawable != null)  drawable.setColorFilter((ColorFilter)null);
      }
      return true;
    } catch (ValidationException e) {
      if (showError) {
        // The exception carries a string resource id, which is resolved through the layout's
        // context.
        Object object = textInputLayout.getContext().getText(e.getReasonId());
        textInputLayout.setError((CharSequence)object);
        EditText editText = textInputLayout.getEditText();
        Drawable[] drawables;
        if (editText != null) {
          drawables = editText.getCompoundDrawables();
        } else {
          drawables = null;
        }
        if (drawables == null) {
          drawables = new Drawable[0];
        }
        Drawable drawable = null;
        int length = drawables.length;
        for (int i = 0; i < length; i++ ) {
          drawable = drawables[i];
          // SRC_IN paints each drawable solid in the red colour while keeping its shape.
          if (drawable != null)  drawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(textInputLayout.getContext(), R.color.ui8_red_color), PorterDuff.Mode.SRC_IN));
        }
      }
      // Shaking is independent of showError, so a field can shake without showing a message.
      if (shake)  {
        Animation animation = AnimationUtils.loadAnimation(textInputLayout.getContext(), R.anim.anim_shake);
        textInputLayout.startAnimation(animation);
      }
      return false;
    }
  }

  // Bits 2 and 4 of the mask select the default (false) for showError and shake.
  public static boolean validateInputDefaults(TextInputLayout textInputLayout, Validator validator, boolean showError, boolean shake, int mask, Object object) {
    // For example, mask 6 forces both options to false, while mask 0 uses the passed values
    // unchanged.
    return validateInput(textInputLayout, validator, (mask & 2) != 0 ? false : showError, (mask & 4) != 0 ? false : shake);
  }
}
