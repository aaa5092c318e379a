/*
 * Edit text that loads the OpenSans regular typeface from app assets through FontLoader and
 * applies it when inflated from XML.
 */
package com.prilenia.base.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.prilenia.util2.FontLoader;

public class RegularEditText extends EditText {

    /**
     * Only the XML-inflation constructor exists, so this view is created from layouts.
     */
    public RegularEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    private void applyFont() {
        Typeface tf = FontLoader.loadTypeface(getContext().getAssets(), "fonts/OpenSans_Regular.ttf");
        setTypeface(tf);
    }
}
