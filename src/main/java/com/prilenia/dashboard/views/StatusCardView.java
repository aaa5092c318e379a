/*
 * Builds a vertical card with a centered percent text, then a SeekBar whose range is 0 to 100,
 * then a row holding the current value on the left and the total on the right. The constructor
 * creates and adds all the child views once. Each public setter then writes straight to one of
 * those views, so callers can fill them in any order after construction. setEnabled also passes
 * the enabled state down to the bar.
 */
package com.prilenia.dashboard.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Panel status card: the used share as a 0 to 100 bar with its percent text, then the current and
 * the total value. The card layout holds only this view, so the views are built here;
 * StatusCardFragment fills them.
 */
public class StatusCardView extends LinearLayout {
    /**
     * These fields are final and assigned in the constructor, so every setter can reach its view
     * without a null check.
     */
    private final TextView progressValueText;
    private final SeekBar seekBar;
    private final TextView currentValueText;
    private final TextView totalValueText;
    private StatusInfoType cardType;

    /**
     * The order of the addView calls sets the vertical stacking: the percent text on top, then the
     * bar, then the row of values.
     */
    public StatusCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        progressValueText = new TextView(context);
        progressValueText.setGravity(Gravity.CENTER);
        addView(progressValueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        // A maximum of 100 makes the progress a percent. ProgressBar clamps out-of-range values,
        // so setSeekBarProgress(150) shows a full bar and -5 shows an empty one.
        seekBar.setMax(100);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout values = new LinearLayout(context);
        values.setOrientation(HORIZONTAL);
        currentValueText = new TextView(context);
        // A width of 0 with weight 1 on both texts splits the row in half, whatever the length of
        // each text.
        values.addView(currentValueText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        totalValueText = new TextView(context);
        // END gravity pushes the total to the far edge of its half, so it lines up opposite the
        // current value.
        totalValueText.setGravity(Gravity.END);
        values.addView(totalValueText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(values, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCardType(StatusInfoType cardType) {
        this.cardType = cardType;
    }

    /**
     * The bar follows the card, so it is disabled while the fragment animates it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // ViewGroup.setEnabled does not pass the state to its children, so without this line the
        // bar would stay draggable while the card is disabled.
        seekBar.setEnabled(enabled);
    }

    /**
     * Expects a percent from 0 to 100, because the maximum was set to 100 in the constructor.
     */
    public void setSeekBarProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public void setSeekBarColor(int color) {
        // valueOf gives one color for every state, so the track and the thumb keep the same tint
        // whether enabled, pressed or disabled.
        ColorStateList tint = ColorStateList.valueOf(color);
        seekBar.setProgressTintList(tint);
        seekBar.setThumbTintList(tint);
    }

    public void setProgressValue(CharSequence value) {
        progressValueText.setText(value);
    }

    public void setProgressValueTextColor(int color) {
        progressValueText.setTextColor(color);
    }

    public void setCurrentValue(CharSequence value) {
        currentValueText.setText(value);
    }

    /**
     * The size is in sp.
     */
    public void setCurrentValueTextSize(float size) {
        // SP units scale with the user's font-size setting; passing 24 gives 24sp, not 24 pixels.
        currentValueText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setCurrentValueTypeface(Typeface typeface) {
        currentValueText.setTypeface(typeface);
    }

    public void setCurrentValueTextColor(int color) {
        currentValueText.setTextColor(color);
    }

    public void setTotalValue(CharSequence value) {
        totalValueText.setText(value);
    }
}
