/*
 * Shows one child entry of the menu list. After inflation it finds its title text and remembers
 * that text's original colors. Each bind sets the title and its selected state, then grays the
 * title or restores the remembered colors.
 */
package com.prilenia.menu.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.drawer.model.MenuChildItem;

public class MenuChildItemLayout extends LinearLayout {

    protected TextView titleView;

    private ColorStateList defaultTitleColors;

    public MenuChildItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initViews() {
        titleView = (TextView) findViewById(R.id.menuTitleTextView);
        // Captured once, so a recycled row that was grayed can get its original color list back.
        defaultTitleColors = titleView.getTextColors();
    }

    public void bind(MenuChildItem item, boolean selected) {

        titleView.setText(item.getTitle());
        titleView.setSelected(selected);
        setEnabled(item.isSelected());
        
        if(!item.isSelected()){
        	titleView.setTextColor(getContext().getResources().getColor(R.color.text_gray_color));
        } else {
        	titleView.setTextColor(defaultTitleColors);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
