/*
 * Draws one toggleable day cell as a text view. Each click flips its checked state, reports the
 * new state to an optional callback and repaints. setChecked repaints without calling the
 * callback, so code can set the state from outside without it being echoed back.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Individual day button.
 */

public final class DayButton extends AppCompatTextView {
    private boolean checked;
    private int index;
    private Function1<? super Boolean, Unit> onCheckedChanged;

    // Applies the default arguments selected by the mask
    public DayButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces attrs with null and bit 4 replaces defStyleAttr with 0, so a
        // mask of 6 builds the button from the context alone.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DayButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zero width with weight 1 makes buttons in a horizontal LinearLayout split the row
        // equally, and -2 is WRAP_CONTENT for the height. The margins and the padding below are
        // raw pixels, not density-scaled.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
        params.weight=1;
        params.topMargin=2;
        params.setMarginEnd(2);
        Unit unit = Unit.INSTANCE;
        setLayoutParams(params);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The state is flipped before the callback runs, so the callback receives the new
                // value: clicking an unchecked button passes true.
                DayButton.this.setChecked(!DayButton.this.isChecked());
                Function1<Boolean, Unit> callback = DayButton.this.getOnCheckedChanged();
                if (callback != null) {
                    Unit invoke = callback.invoke(DayButton.this.isChecked());
                }
                DayButton.refresh(DayButton.this);
            }
        });

        setPadding(5,20,5,20);
        updateAppearance();
    }

    public static final void refresh(DayButton $this) {
        $this.updateAppearance();
    }

    /**
     * Checked buttons get the light text color on the dark selector, and unchecked ones the
     * default day text color on the light selector.
     */
    private final void updateAppearance() {

        int textColorRes;
        int backgroundRes;

        if (checked) {
            textColorRes = R.color.text_light_color;
            backgroundRes = R.drawable.day_dark_selector;
        } else {
            textColorRes = R.color.text_default_day_color;
            backgroundRes = R.drawable.day_light_selector;
        }



        setTextColor(ContextCompat.getColor(getContext(), textColorRes));

        setBackgroundResource(backgroundRes);
    }

    public final int getIndex() {
        return index;
    }

    public final Function1<Boolean, Unit> getOnCheckedChanged() {
        return (Function1<Boolean, Unit>) onCheckedChanged;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final void setChecked(boolean value) {
        checked = value;
        updateAppearance();
    }

    public final void setIndex(int i) {
        index = i;
    }

    public final void setOnCheckedChanged(Function1<? super Boolean, Unit> listener) {
        onCheckedChanged = listener;
    }

}
