/*
 * Section view for the favorites list. When an item's payload is a DashboardListBuilder, it keeps
 * that builder and binds a CategoryButtons set built from it onto this layout.
 */
package com.prilenia.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.prilenia.dashboard.list.CategoryButtons;
import com.prilenia.dashboard.list.DashboardListBuilder;
import com.prilenia.model.ListItemComponent;

public class MyFavoritesSectionLayout extends LinearLayout {
    private DashboardListBuilder favorites;

    public MyFavoritesSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupValues(ListItemComponent item) {
        // Any other payload leaves the section as it was, including any builder kept from an
        // earlier call.
        if (item.getPayload() instanceof DashboardListBuilder) {
            favorites = (DashboardListBuilder) item.getPayload();
            CategoryButtons buttons = new CategoryButtons(favorites, this);
            buttons.bind();
        }
    }
}
