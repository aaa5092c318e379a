package com.prilenia.base.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prilenia.util2.FontLoader;

/**
 * Text view that loads the OpenSans regular typeface from app assets and applies it in italics at
 * construction.
 */
public class ItalicTextView extends TextView {

	public ItalicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFont();
	}

	private void applyFont() {
		Typeface tf = FontLoader.loadTypeface(getContext().getAssets(), "fonts/OpenSans_Regular.ttf");
		setTypeface(tf, Typeface.ITALIC);
	}
}
