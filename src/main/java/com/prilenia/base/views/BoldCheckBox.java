/*
 * Check box that, when inflated from XML, loads the OpenSans regular typeface from app assets
 * through FontLoader and applies it.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.prilenia.util2.FontLoader;

public class BoldCheckBox extends CheckBox {

	public BoldCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	private void applyFont() {
		Typeface tf = FontLoader.loadTypeface(getContext().getAssets(), "fonts/OpenSans_Regular.ttf");
		setTypeface(tf);
	}
}
