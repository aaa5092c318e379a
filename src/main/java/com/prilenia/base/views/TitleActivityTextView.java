/*
 * Title text view that loads the OpenSans regular typeface from app assets and turns on uniform
 * auto-sizing, so the text scales to fit the view's bounds.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.prilenia.util2.FontLoader;

public class TitleActivityTextView extends TextView {

	public TitleActivityTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	private void applyFont() {
		Typeface tf = FontLoader.loadTypeface(getContext().getAssets(), "fonts/OpenSans_Regular.ttf");
		setTypeface(tf);
		// Goes through TextViewCompat so auto-sizing also works on platform versions without
		// built-in support.
		TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
	}
}
