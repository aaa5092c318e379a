/*
 * Lists one device action in a scene editor as a selectable row. Selection is read from the
 * DeviceComponentManager carried in the item payload: the row counts as selected when the manager
 * already holds action data for this service and action name. Tapping an unselected row replaces
 * the manager's actions with one built from this row. It then asks the hosting context, when it is
 * a DeviceDataSourceListener, to refresh so other rows redraw.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;
import com.prilenia.scene.model.StringSceneActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;

public class SceneActionLabelItemLayout extends LinearLayout {
    private TextView labelView;
    private ImageView selectImage;
    private boolean isSelected;
    private DeviceComponentManager actionController;
    private DeviceDataSourceListener dataSourceListener;
    private StringSceneActionData actionItem;

    /**
     * Taps on an already selected row do nothing, so a row cannot be deselected from here.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isSelected) {
                setSelected();
                HttpActionData action = getAction();
                actionController.replaceActions(action);
                if (dataSourceListener != null) {
                    dataSourceListener.refreshDataSource();
                }
            }
        }
    };

    public SceneActionLabelItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        labelView = (TextView) findViewById(R.id.labelTextView);
        selectImage = (ImageView) findViewById(R.id.selectImageView);
        selectImage.setOnClickListener(clickListener);
        this.setOnClickListener(clickListener);
    }

    /**
     * Maps the row's description to the service, its name to the action, and its params to the
     * arguments, with the device id taken from the manager.
     */
    private HttpActionData getAction() {
        HttpActionData result = new HttpActionData();
        result.setService(actionItem.getDescription());
        result.setAction(actionItem.getName());
        result.setDeviceId(actionController.getDevice().getDevice().idPK);
        result.setArguments(actionItem.getParams());
        return result;
    }

    /**
     * Value and payload are checked separately, so a wrong-typed value or payload keeps the
     * actionItem or actionController from an earlier bind of this recycled row.
     */
    private void bindItem(ListItemComponent item) {

        if ((item.getValue() != null) && (item.getValue() instanceof StringSceneActionData)) {
            actionItem = (StringSceneActionData) item.getValue();
            if (actionItem.getValue().contains("&")) {
                labelView.setText(Html.fromHtml(actionItem.getValue()));
            } else {
                labelView.setText(actionItem.getValue());
            }
        }

        if ((item.getPayload() != null) && (item.getPayload() instanceof DeviceComponentManager)) {
            actionController = (DeviceComponentManager) item.getPayload();
        }
        isSelected = ((actionController != null) &&
                (actionItem != null) &&
                (actionItem.getDescription() != null) &&
                (actionItem.getName() != null) &&
                (actionController.getActionData(actionItem.getDescription(), actionItem.getName()) != null));

        if (isSelected) {
            setSelected();
        } else {
            setUnselected();
        }
    }

    /**
     * The listener is set only when the context implements DeviceDataSourceListener; otherwise any
     * earlier value stays.
     */
    public void setupValues(Object data) {
        if ((data == null) || !(data instanceof ListItemComponent)) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            bindItem((ListItemComponent) data);
            if (getContext() instanceof DeviceDataSourceListener) {
                dataSourceListener = (DeviceDataSourceListener) getContext();
            }
        }
    }

    /**
     * Sets the flag and the icon together so the click guard always matches what is drawn.
     */
    private void setSelected() {
        isSelected = true;
        selectImage.setImageResource(R.drawable.device_selected_selector);
    }

    private void setUnselected() {
        isSelected = false;
        selectImage.setImageResource(R.drawable.device_unselected_selector);
    }


}
