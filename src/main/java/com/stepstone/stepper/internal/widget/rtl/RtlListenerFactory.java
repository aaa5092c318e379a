/*
 * Returns an RTL page-change listener when the ms_rtlEnabled resource is true, else null, so
 * callers must check for null.
 */
package com.stepstone.stepper.internal.widget.rtl;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.stepstone.stepper.R;

public final class RtlListenerFactory {

    public static ViewPager.OnPageChangeListener createRtlListener(Context context) {
        return context.getResources().getBoolean(R.bool.ms_rtlEnabled) ? new RtlPageChangeListener() : null;
    }

}
