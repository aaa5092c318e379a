package com.prilenia.base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the dashboard's cards header (card_page_indicator.xml); CardsHeaderLayout uses it
 * as a plain ViewPager.
 */
public class DashboardViewPager extends ViewPager {

    public DashboardViewPager(Context context) {
        super(context);
    }

    public DashboardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
