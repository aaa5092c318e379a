package com.prilenia.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.prilenia.model.ListItemComponent;

/**
 * One entry of the dashboard's "My shortcuts" row (my_shortcut_item_layout). The list builder
 * gives each entry only its item id (3 for the mode shortcuts, 4 for the developer mode ones) and
 * no payload, so the row keeps the component it was bound to and shows nothing more.
 */
public class MyShortcutItemLayout extends LinearLayout {

    private ListItemComponent component;

    public MyShortcutItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupValues(ListItemComponent component) {
        this.component = component;
    }
}
