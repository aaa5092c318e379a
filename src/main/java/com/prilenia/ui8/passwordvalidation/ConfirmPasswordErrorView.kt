/*
 * Compound view that inflates a data-bound layout into itself and drives it through one
 * PasswordInputState. Its progress field holds a resolved color and its password field holds the
 * message. showError updates both observable fields, so the bound layout refreshes without
 * touching child views.
 */
package com.prilenia.ui8.passwordvalidation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.homeautomation.signature.R
import com.prilenia.databinding.PasswordValidationBinding

class ConfirmPasswordErrorView(context: Context, attrs: AttributeSet?) :
	LinearLayout(context, attrs) {

	private val errors = PasswordInputState()

	init {
		inflate(context)
	}

	private fun inflate(context: Context) {
		DataBindingUtil.inflate<PasswordValidationBinding>(
			LayoutInflater.from(context),
			R.layout.confirm_password_error_view_ui8,
			this,
			true
		).let {
			// The view starts in the default color with an empty message.
			showError(R.color.ui8_confirm_password_default)
			it.setViewModel(errors)
		}
	}

	fun showError(@ColorRes colorError: Int, error: String = "") {
		errors.progress.set(ContextCompat.getColor(context, colorError))
		errors.password.set(error)
	}
}
