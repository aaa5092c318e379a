package com.stepstone.stepper.internal.widget.rtl;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener that RtlListenerFactory hands out when the layout is right-to-left
 * (ms_rtlEnabled). Nothing in the app registers it on a pager, so it reacts to no page event.
 */
public class RtlPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
