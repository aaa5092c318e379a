/*
 * Feeds an ExpandableListView from the SideMenuController's section list. A group position indexes
 * getMenuSections, and a child position indexes that section's children. Views are inflated once
 * and rebound on reuse. Selection is shown by comparing the controller's selected indices with
 * item ids, not with list positions. The controller's list is read on every call and never cached,
 * so the adapter always sees its current contents.
 */
package com.prilenia.drawer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.homeautomation.signature.R;
import com.prilenia.drawer.contract.SideMenuController;
import com.prilenia.drawer.model.MenuChildItem;
import com.prilenia.drawer.model.MenuGroupItem;
import com.prilenia.menu.views.MenuChildItemLayout;
import com.prilenia.menu.views.MenuParentItemLayout;

public class MenuExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Sole owner of the menu data; every method below reads the list through it.
     */
    private SideMenuController dataSource;
    private LayoutInflater inflater;

    public MenuExpandableAdapter(SideMenuController dataSource, Context context) {
        this.dataSource = dataSource;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A section with a null children list yields a null child, id 0 and a count of 0, so it
        // shows as a childless header.
        MenuGroupItem menuGroupItem = dataSource.getMenuSections().get(groupPosition);
        if (menuGroupItem.getChildren() != null) {
            return menuGroupItem.getChildren().get(childPosition);
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        MenuGroupItem menuGroupItem = dataSource.getMenuSections().get(groupPosition);
        if (menuGroupItem.getChildren() != null) {
            return menuGroupItem.getChildren().get(childPosition).getChildId();
        }
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.menu_child_item_layout, parent, false);
        }
        MenuGroupItem menuGroupItem = dataSource.getMenuSections().get(groupPosition);
        // Only called for positions below getChildrenCount, so children is non-null here.
        MenuChildItem menuChildItem = menuGroupItem.getChildren().get(childPosition);

        // The layout's root view must be a MenuChildItemLayout, or this cast fails.
        MenuChildItemLayout menuChildItemLayout = (MenuChildItemLayout) view;
        // The highlight matches on id, not position. A child with childId 7 is selected when
        // getSelectedItemIndex returns 7, wherever it sits in the list.
        menuChildItemLayout.bind(menuChildItem, (dataSource.getSelectedItemIndex() == menuChildItem.getChildId()));
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        MenuGroupItem menuGroupItem = dataSource.getMenuSections().get(groupPosition);
        if (menuGroupItem.getChildren() != null) {
            return menuGroupItem.getChildren().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataSource.getMenuSections().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dataSource.getMenuSections().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        MenuGroupItem menuGroupItem = dataSource.getMenuSections().get(groupPosition);
        // A group's id is its header's childId, which keeps group ids stable as hasStableIds
        // promises.
        return menuGroupItem.getHeader().getChildId();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.menu_parent_item_layout, parent, false);
        }

        MenuGroupItem menuGroupItem = dataSource.getMenuSections().get(groupPosition);
        MenuParentItemLayout menuParentItemLayout = (MenuParentItemLayout) view;
        // Same id rule for groups: a header with childId 3 is drawn selected when
        // getSelectedGroupIndex is 3.
        menuParentItemLayout.bind(menuGroupItem, (dataSource.getSelectedGroupIndex() == menuGroupItem.getHeader().getChildId()));
        return view;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
        MenuGroupItem menuGroupItem = dataSource.getMenuSections().get(groupPosition);
        // Mirrors the list's expand and collapse state into the model so the model and the list
        // stay in step.
        menuGroupItem.setExpanded(false);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        MenuGroupItem menuGroupItem = dataSource.getMenuSections().get(groupPosition);
        menuGroupItem.setExpanded(true);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
