/*
 * Button that, when inflated, applies the OpenSans regular typeface from app assets and forces a
 * single line of text with no minimum height.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.prilenia.util2.FontLoader;

public class RegularButton extends AppCompatButton {

	public RegularButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	private void applyFont() {
		Typeface tf = FontLoader.loadTypeface(getContext().getAssets(), "fonts/OpenSans_Regular.ttf");
		setTypeface(tf);
		// Drops the view's own minimum height constraint.
		setMinimumHeight(0);
		setMaxLines(1);
		setSingleLine(true);
	}
}
