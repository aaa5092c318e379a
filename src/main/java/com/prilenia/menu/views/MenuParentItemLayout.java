/*
 * Draws a top-level menu entry whose look depends on whether it has children. bind sets the title,
 * then picks icon, background and text color for one of three cases: expanded group, collapsed
 * group, or entry with no children. Last, an item whose own flag is off is disabled and its text
 * grayed. initViews, run from onFinishInflate, must have found the title before bind is called.
 */
package com.prilenia.menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.drawer.model.MenuGroupItem;

public class MenuParentItemLayout extends LinearLayout {

    protected TextView titleView;

    public MenuParentItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initViews() {
        titleView = (TextView) findViewById(R.id.menuTitleTextView);
    }

    public void bind(MenuGroupItem item, boolean selected) {

        titleView.setText(item.getHeader().getTitle());

        // A null child list and an empty one both count as a leaf, so the icon reflects the entry
        // itself rather than an expand or collapse state.
        if (item.getChildren() != null && item.getChildren().size() != 0) {
            // Expanded groups use a fixed highlighted style, and the selected argument is ignored
            // here.
            if (item.isExpanded()) {

                titleView.setBackgroundColor(getContext().getResources().getColor(R.color.client_color));
                titleView.setTextColor(getContext().getResources().getColor(R.color.text_light_color));
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.minus_active, 0);

            } else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.menu_parent_icon_selector, 0);
                titleView.setBackgroundResource(R.drawable.item_light_selector);

                // Collapsed groups show the selected state through the text color only.
                if(selected){
                    titleView.setTextColor(getContext().getResources().getColor(R.color.client_color));
                }else{
                    titleView.setTextColor(getContext().getResources().getColor(R.color.text_normal_color));    
                }
            }

        } else {

            // Item id 6 gets the logout icon
            if(item.getHeader().getChildId() == 6){
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.menu_logout_icon_selector, 0);
            }else {
                titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.menu_child_icon_selector, 0);
            }

            titleView.setBackgroundResource(R.drawable.item_light_selector);

            if(selected){
                titleView.setTextColor(getContext().getResources().getColor(R.color.menu_item_selected_color));
            }else{
                titleView.setTextColor(getContext().getResources().getColor(R.color.text_normal_color));    
            }
        }

        setEnabled(item.isSelected());
        
        // Runs after every branch, so the gray color overrides whatever text color was set above.
        if(!item.isSelected()){
        	titleView.setTextColor(getContext().getResources().getColor(R.color.text_gray_color));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }
}
