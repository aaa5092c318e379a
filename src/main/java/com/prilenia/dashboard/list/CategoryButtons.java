/*
 * Drives three text buttons that switch the dashboard between ROOM, TYPE and LIST display modes.
 * bind() attaches one shared click listener and applies the initial styling. A click records the
 * chosen mode, and applySelection then pushes it to the dashboard fragment, rebuilds the builder's
 * list, refreshes the fragment and switches the data source. updateStyles reads the mode back from
 * the fragment, so the highlighted button follows whatever the fragment holds rather than this
 * object's own field.
 */
package com.prilenia.dashboard.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.cards.types.DisplayMode;
import com.lordemex.data.application.Injection;

public class CategoryButtons {

    private DashboardListBuilder screen;

    private TextView roomView;
    private TextView typeView;
    private TextView listView;
    private DisplayMode selectedCategory;
    /**
     * One listener serves all three views and tells them apart by comparing identity with the held
     * views. A view that is none of them leaves selectedCategory unchanged, but applySelection
     * still runs.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == roomView) {
                selectedCategory = DisplayMode.ROOM;
            } else if (v == typeView) {
                selectedCategory = DisplayMode.TYPE;
            } else if (v == listView) {
                selectedCategory = DisplayMode.LIST;
            }
            applySelection();
        }
    };

    /**
     * Only finds the three views inside holderView; no listener or style is applied until bind()
     * is called.
     */
    public CategoryButtons(DashboardListBuilder dashboardListBuilder, View holderView) {
        screen = dashboardListBuilder;
        roomView = holderView.findViewById(R.id.roomTextView);
        typeView = holderView.findViewById(R.id.typeTextView);
        listView = holderView.findViewById(R.id.listTextView);

    }

    /**
     * The fragment receives the mode before the list is rebuilt and refreshed, and the data source
     * changes mode last. Passing false to rebuildList leaves out addAllCategories.
     */
    private void applySelection() {
        screen.getActivity().getDashboardFragment().setRoom(selectedCategory);
        screen.rebuildList(false);
        screen.getActivity().getDashboardFragment().refreshContent();
        screen.getDataSource().changeMode(selectedCategory);
    }

    private void updateStyles() {
        Context context = Injection.provideContext();
        // Every button is first reset to its unselected drawable, its client color and clickable,
        // so that no earlier highlight survives when exactly one button is highlighted below.
        roomView.setBackgroundColor(0x00000000);
        typeView.setBackgroundColor(0x00000000);
        listView.setBackgroundColor(0x00000000);
        roomView.setClickable(true);
        typeView.setClickable(true);
        listView.setClickable(true);
        roomView.setBackgroundResource(R.drawable.category_button_left_bg);
        typeView.setBackgroundResource(R.drawable.category_button_middle_bg);
        listView.setBackgroundResource(R.drawable.category_button_right_bg);
        roomView.setTextColor(context.getResources().getColor(R.color.client_color));
        typeView.setTextColor(context.getResources().getColor(R.color.client_color));
        listView.setTextColor(context.getResources().getColor(R.color.client_color));

        if (screen != null) {
            // The selected button follows the display mode the dashboard fragment currently uses
            selectedCategory = screen.getActivity().getDashboardFragment().getRoom();

            // The active button gets its selected drawable and white text and is made
            // non-clickable, so tapping the current mode does not rerun applySelection.
            switch (selectedCategory) {
                case ROOM:
                    roomView.setBackgroundResource(R.drawable.category_button_left_selected_bg);
                    roomView.setTextColor(context.getResources().getColor(R.color.white));
                    roomView.setClickable(false);
                    break;
                case TYPE:
                    typeView.setBackgroundResource(R.drawable.category_button_middle_selected_bg);
                    typeView.setTextColor(context.getResources().getColor(R.color.white));
                    typeView.setClickable(false);
                    break;
                case LIST:
                    listView.setBackgroundResource(R.drawable.category_button_right_selected_bg);
                    listView.setTextColor(context.getResources().getColor(R.color.white));
                    listView.setClickable(false);
                    break;
            }

        }
    }

    /**
     * Click wiring and initial styling both happen here, so the buttons stay inert until this is
     * called once after construction.
     */
    public void bind() {
        roomView.setOnClickListener(clickListener);
        typeView.setOnClickListener(clickListener);
        listView.setOnClickListener(clickListener);
        updateStyles();
    }
}
