/*
 * Text input layout that, when its action fires, puts its EditText into an error state and keeps
 * that state until the user next edits the text. onAction sets the shared hasError flag, tells the
 * optional ErrorListener and attaches a one-shot ErrorClearingWatcher. The first text change then
 * clears the flag, resets the state and tells the listener. While the flag is set,
 * drawableStateChanged reapplies the error state after each drawable state change.
 */
package com.prilenia.ui8.base.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.shared.text.SimpleTextWatcher;
import com.prilenia.ui8.base.ActionItem.Actionable;

public class TextInputLayoutWithError extends TextInputLayout implements Actionable {

	/**
	 * Set by onAction and cleared by ErrorClearingWatcher. drawableStateChanged reads it to decide
	 * whether to reapply the error state.
	 */
	private boolean hasError;
	private ErrorListener errorListener;

	public TextInputLayoutWithError(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	protected void notifyErrorCleared() {
		if(errorListener != null) {
			errorListener.onErrorCleared();
		}
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (hasError) {
			OldBaseTextBindingMethods.setErrorState(getEditText(), true);
		}
	}

	// Shows the error state until the user edits the text
	@Override
	public void onAction() {
		hasError = true;
		if(errorListener != null) {
			errorListener.onErrorShown();
		}
		EditText editText = getEditText();
		if(editText != null) {
			OldBaseTextBindingMethods.setErrorState(editText, true);
			// Each onAction call adds another watcher. On the next edit every watcher added so far
			// clears the error and then removes itself.
			editText.addTextChangedListener(new ErrorClearingWatcher(editText));
		}
	}

	@Override
	public void passwordVisibilityToggleRequested(boolean shouldSkipAnimations) {
		EditText editText = getEditText();
		// Moves the cursor to the end of any non-empty text before toggling. The
		// shouldSkipAnimations argument is not passed on; false is always passed to the
		// superclass.
		if (editText != null && editText.getText() != null && editText.getText().toString().length() > 0) {
			editText.setSelection(editText.getText().toString().length());
		}
		super.passwordVisibilityToggleRequested(false);
	}

	public void setErrorListener(ErrorListener errorListener) {
		this.errorListener = errorListener;
	}

	private class ErrorClearingWatcher extends SimpleTextWatcher {
		private final EditText editText;

		ErrorClearingWatcher(EditText editText) {
			this.editText = editText;
		}

		private void clearError() {
			hasError = false;
			// Resets the state on the layout's current EditText rather than on the stored one.
			OldBaseTextBindingMethods.setErrorState(getEditText(), false);
			notifyErrorCleared();
		}

		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			clearError();
			// Removal is posted so that it runs after this callback returns. The watcher acts on
			// only the first change after it was attached.
			editText.post(() -> editText.removeTextChangedListener(ErrorClearingWatcher.this));
		}
	}

	public interface ErrorListener {
		void onErrorShown();
		void onErrorCleared();
	}

}
