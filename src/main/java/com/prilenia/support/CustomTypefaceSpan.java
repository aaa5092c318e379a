/*
 * Span that replaces the paint's typeface with a given one. It applies during both measuring and
 * drawing, so measured widths match the rendered text.
 */
package com.prilenia.support;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    private void applyTypeface(Paint paint) {
        Typeface oldTypeface = paint.getTypeface();
        int style, oldStyle;
        // A paint without a typeface counts as style 0, so nothing gets emulated.
        if (oldTypeface == null)
            oldStyle = 0;
        else
            oldStyle = oldTypeface.getStyle();
        // Styles the new typeface lacks are emulated on the paint.
        style = oldStyle & ~typeface.getStyle();
        // Example: an old style of BOLD_ITALIC (3) with an ITALIC typeface (2) gives 3 & ~2 = 1,
        // so only fake bold is added.
        if ((style & Typeface.BOLD) != 0)
            paint.setFakeBoldText(true);
        if ((style & Typeface.ITALIC) != 0)
            paint.setTextSkewX(-0.25f);
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }
}
