/*
 * Holds display values taken from an AlarmType2: the background resource is resolved to a color
 * through the given Context, and two integer fields are copied straight from the type.
 */
package com.prilenia.dashboard.list;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.prilenia.cards.types.AlarmType2;

public class ButtonStyle {

    public final int backgroundColor;
    public final int width;
    public final int height;

    public ButtonStyle(AlarmType2 type , Context context) {
        this.height = type.iconRes;
        this.width = type.titleRes;
        this.backgroundColor = ContextCompat.getColor(context,type.backgroundRes);
    }


}
