/*
 * Renders a scene action whose argument takes one of a fixed set of values as a dropdown between
 * prefix and suffix labels. setupValues checks that the item carries a DeviceComponentManager
 * payload and a SceneRoomGroup value. applyData then fills the adapter and moves the spinner to
 * the stored index. A user selection writes an action holding only this argument, set to the
 * chosen value's key, to the device. It also records the index on the item and asks the host to
 * refresh.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.adapters.DropDownAdapter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;
import com.prilenia.scene.model.SceneRoomGroup;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import java.util.ArrayList;
import java.util.List;

public class SceneActionSpinnerItemLayout extends LinearLayout {

    private TextView prefixView;
    private TextView suffixView;
    private Spinner valueSpinner;
    private DeviceDataSourceListener dataSourceHost;

    private DropDownAdapter adapter;

    private DeviceComponentManager device;
    private SceneRoomGroup item;
    // Set when the selection is changed in code, so the resulting callback is skipped
    private boolean ignoreSelection;

    /**
     * The position indexes item.getAllowedValues() directly, which lines up because the adapter is
     * filled from a copy of that same list.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (ignoreSelection) {
                // Consumes the flag, so only the one callback raised by applyData's setSelection
                // is skipped.
                ignoreSelection = false;
            } else {
                // Unlike the slider row, the action's other arguments are not carried over; the
                // new action holds this argument alone.
                List<ActionParam> current = new ArrayList<>();
                StringPair selected = item.getAllowedValues().get(position);
                current.add(new ActionParam(item.getArgumentName(), selected.getKey()));

                HttpActionData actionData = new HttpActionData();
                actionData.setService(item.getService());
                actionData.setAction(item.getAction());
                actionData.setDeviceId(device.getDevice().getDevice().idPK);
                actionData.setArguments(current);
                device.replaceActions(actionData);
                // The index is stored on the item so a later applyData restores the same position.
                item.setIndex(position);

                if(dataSourceHost != null) {
                    dataSourceHost.refreshDataSource();
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    public SceneActionSpinnerItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyData(ListItemComponent value) {
        this.device = (DeviceComponentManager)value.getPayload();
        this.item = (SceneRoomGroup) value.getValue();

        prefixView.setText(item.getPrefix());
        suffixView.setText(item.getSuffix());
        // The adapter gets a copy rather than sharing the item's list.
        adapter.setItems(new ArrayList<>(item.getAllowedValues()));
        adapter.notifyDataSetChanged();

        int newIndex = item.getSelectedIndex();
        int currentItem = valueSpinner.getSelectedItemPosition();
        // setSelection is called only on a real change of position, and the flag is raised only
        // alongside it, for the callback that call produces.
        if (newIndex != currentItem) {
            valueSpinner.setSelection(newIndex);
            ignoreSelection = true;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        prefixView = (TextView) findViewById(R.id.prefixTextView);
        valueSpinner = (Spinner) findViewById(R.id.allowedValueSpinner);
        suffixView = (TextView) findViewById(R.id.suffixTextView);

        adapter = new DropDownAdapter(this.getContext());
        valueSpinner.setAdapter(adapter);
        // The listener is attached once at inflate; each later setupValues rebinding reuses it.
        valueSpinner.setOnItemSelectedListener(itemSelectedListener);
    }

    public void setupValues(Object data) {
        if (data != null && data instanceof ListItemComponent
                && ((ListItemComponent)data).getPayload() != null
                && ((ListItemComponent)data).getPayload() instanceof DeviceComponentManager
                && ((ListItemComponent)data).getValue() != null
                && ((ListItemComponent)data).getValue() instanceof SceneRoomGroup) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            return;
        }

        if(getContext() instanceof DeviceDataSourceListener) {
            this.dataSourceHost = (DeviceDataSourceListener) getContext();
        }

        applyData((ListItemComponent)data);
    }
}
