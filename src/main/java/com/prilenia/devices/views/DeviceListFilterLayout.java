/*
 * A spinner that filters a device list between all devices and failed devices only. The spinner is
 * built in onFinishInflate with two entries whose keys are DeviceFilter enum names. A user
 * selection turns the key back into a DeviceFilter, passes it to the DeviceListController given in
 * setupValues, and switches that controller to LIST display mode.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.homeautomation.signature.R;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.cards.types.DisplayMode;
import com.prilenia.devicehelpers.DeviceListController;
import com.prilenia.modes.DeviceFilter;

import java.util.ArrayList;

public class DeviceListFilterLayout extends LinearLayout {
    private Spinner filterSpinner;

    /**
     * Cleared by the first onItemSelected callback; after that, every selection applies a filter.
     */
    private boolean ignoreFirstSelection = true;
    private ArrayList<StringPair> filterItems;
    private DropDownAdapter adapter;
    private DeviceListController filterComponent;

    public DeviceListFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setSelection later uses FILTER_FAIL_DEVICES.ordinal() as a spinner position. This entry
     * order therefore has to follow the enum's declaration order for that call to land on the
     * failed-devices entry.
     */
    private void populateFilters() {
        filterItems.clear();
        StringPair item = new StringPair();
        item.setKey(DeviceFilter.FILTER_ALL_DEVICES.name());
        item.setValue(getContext().getString(R.string.ui7_filter_devices_show_all));
        filterItems.add(item);

        item = new StringPair();
        item.setKey(DeviceFilter.FILTER_FAIL_DEVICES.name());
        item.setValue(getContext().getString(R.string.ui7_filter_devices_failed));
        filterItems.add(item);

        adapter.notifyDataSetChanged();

    }

    private void setupSpinner() {
        // Starts empty; populateFilters clears and fills it before it is handed to the adapter.
        filterItems = new ArrayList<>(0);

        adapter = new DropDownAdapter(getContext());
        populateFilters();
        adapter.setItems(filterItems);
        if (filterSpinner != null) {
            filterSpinner.setAdapter(adapter);
            filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {
                    // The first callback comes from attaching the adapter, not from the user
                    if (ignoreFirstSelection) {
                        // If the controller already has a data source, the first callback moves
                        // the spinner to the failed-devices entry. The callback that change
                        // triggers then applies the filter, because the flag is cleared below.
                        // setupValues must have run before this first callback.
                        if (filterComponent.getDataSource() != null) {
                            filterSpinner.setSelection(DeviceFilter.FILTER_FAIL_DEVICES.ordinal());
                        }
                        ignoreFirstSelection = false;
                    } else {
                        StringPair item = filterItems.get(position);
                        applyFilter(item);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }


    protected void bindViews() {
        filterSpinner = findViewById(R.id.filterSpinner);

        setupSpinner();
    }

    /**
     * Turns the stored enum name back into a DeviceFilter with valueOf, sets it as the data
     * source, then redraws the list in LIST mode.
     */
    protected void applyFilter(StringPair item) {
        filterComponent.setDataSource(DeviceFilter.valueOf(item.getKey()));
        if(filterComponent != null ) {
            filterComponent.changeMode(DisplayMode.LIST);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * The payload has to be a DeviceListController; any other type throws ClassCastException here.
     */
    public void setupValues(ListItemComponent listItemComponent) {
        filterComponent = (DeviceListController) listItemComponent.getPayload();
    }
}
