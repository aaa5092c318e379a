/*
 * Renders one scene action as a slider between prefix and suffix labels, with a live value label,
 * and writes the chosen value back into the device's scene actions. setupValues checks the item
 * and takes the host from the context. applyData then reads the stored argument to place the
 * thumb. Dragging updates the label through onProgressChanged. Releasing the thumb rebuilds the
 * action's argument list with the new value, replaces the device action and asks the host to
 * refresh.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.SliderSeekBar;
import com.prilenia.ui.callbacks.RangeValueListener;
import com.prilenia.model.ListItemComponent;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;
import com.prilenia.scene.model.SceneActionTiming;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SceneActionSliderItemLayout extends LinearLayout implements RangeValueListener {

    private TextView prefixView;
    private TextView suffixView;
    private TextView valueView;
    private SliderSeekBar seekBar;
    /**
     * Set only when the hosting context implements the listener; the list is reloaded through it
     * after a drag ends.
     */
    private DeviceDataSourceListener dataSourceHost;

    /**
     * Both are bound by applyData and read by every slider callback, so no callback may run before
     * setupValues has accepted an item.
     */
    private SceneActionTiming actionItem;
    private DeviceComponentManager device;

    public SceneActionSliderItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyData(ListItemComponent value) {
        this.device = (DeviceComponentManager)value.getPayload();
        this.actionItem = (SceneActionTiming)value.getValue();

        updatePrefix();
        updateSuffix();

        // The bar runs from 0 to max minus min, and each value read from it adds min back. With
        // min 10 and max 100 the bar spans 0..90, and progress 40 means 50.
        seekBar.setMax(actionItem.getMaxValue() - actionItem.getMinValue());
        // Stays 0 when the device holds no data for this service and action.
        String toset = "0";
        if(device.getActionData(actionItem.getService(), actionItem.getAction()) != null) {
            Map<?, ?> currentlyThere = device.getActionData(actionItem.getService(), actionItem.getAction()).getArgumentsMap();
            // Stored arguments are strings; a missing argument name yields null here.
            toset = (String) currentlyThere.get(actionItem.getArgumentName());
        }

        // A null or non-numeric stored string makes Integer.valueOf throw, which is swallowed, so
        // the value falls back to 0.
        int intToSet = 0;
        try {
            intToSet = Integer.valueOf(toset);
        } catch (Exception ignored) {

        }
        
        actionItem.setCurrentValue(intToSet);
        // A positive value is shifted by min into bar units, so 50 with min 10 gives progress 40.
        // A value of 0 or below is passed to the bar unchanged.
        if (actionItem.getCurrentValue() > 0) {
            seekBar.setProgress(actionItem.getCurrentValue() - actionItem.getMinValue());
        } else {
            seekBar.setProgress(actionItem.getCurrentValue());
        }
    }

    /**
     * Uses the device action's own argument list only when that action already holds this
     * argument. Otherwise it uses the item's list. The caller works on a copy of whichever list is
     * returned.
     */
    private List<ActionParam> getArguments() {
        List<ActionParam> toReturn;
        if(device.getActionData(actionItem.getService(), actionItem.getAction()) != null) {
            Map<?, ?> currentlyThere = device.getActionData(actionItem.getService(), actionItem.getAction()).getArgumentsMap();
            if (currentlyThere.get(actionItem.getArgumentName()) != null) {
                toReturn = device.getActionData(actionItem.getService(), actionItem.getAction()).getArguments();
            } else {
                toReturn = actionItem.getParams();
            }
        }else {
            toReturn = actionItem.getParams();
        }
        return toReturn;
    }

    /**
     * Text containing an ampersand is parsed as HTML so entities render as symbols; other text is
     * set as is. A null or empty prefix leaves the view's current text.
     */
    private void updatePrefix() {
        if (actionItem.getPrefix() != null && actionItem.getPrefix().length() > 0) {
            if (actionItem.getPrefix().contains("&")) {
                prefixView.setText(Html.fromHtml(actionItem.getPrefix()));
            } else {
                prefixView.setText(actionItem.getPrefix());
            }
        }
    }

    /**
     * Same rule as updatePrefix, applied to the suffix view.
     */
    private void updateSuffix() {
        if (actionItem.getSuffix() != null && actionItem.getSuffix().length() > 0) {
            if (actionItem.getSuffix().contains("&")) {
                suffixView.setText(Html.fromHtml(actionItem.getSuffix()));
            } else {
                suffixView.setText(actionItem.getSuffix());
            }
        }
    }

    private void updateValueText() {
        String valueText = null;
        Spanned repeats = null;
        // Converts the bar position back to the action value. With repeat mode set, progress 40
        // and min 10 read as 50 followed by the HTML-rendered mode text.
        int actionValue = seekBar.getProgress() + actionItem.getMinValue();
        if (actionItem.getRepeatMode() != null && actionItem.getRepeatMode().length() > 0) {
            repeats = Html.fromHtml(actionItem.getRepeatMode());
            valueText = String.format(Locale.getDefault(), "%d %s", actionValue, repeats);
        } else {
            valueText = String.valueOf(actionValue);
        }
        valueView.setText(valueText);
    }

    @Override
    public int getMinValue() {
        return 0;
    }

    @Override
    public void onValueCommitted() {
        updateValueText();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        prefixView = (TextView) findViewById(R.id.prefixTextView);
        suffixView = (TextView) findViewById(R.id.suffixTextView);
        valueView = (TextView) findViewById(R.id.seekTextView);
        seekBar = (SliderSeekBar) findViewById(R.id.seekBar);
        // Listeners are attached only when the layout contains the seek bar.
        if (seekBar != null) {
            seekBar.setSliderInterface(this);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    updateValueText();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Same conversion as updateValueText: progress plus the item's minimum.
                    final int newValue = seekBar.getProgress() + actionItem.getMinValue();

                    // Copied so that removing and adding entries leaves the list that getArguments
                    // returned untouched.
                    List<ActionParam> arguments = new ArrayList<ActionParam>(getArguments());
                    // The argument's old value is replaced, not kept beside the new one.
                    for (Iterator<ActionParam> it = arguments.iterator(); it.hasNext(); ) {
                        if (actionItem.getArgumentName().equals(it.next().name)) {
                            it.remove();
                        }
                    }
                    arguments.add(new ActionParam(actionItem.getArgumentName(), String.valueOf(newValue)));
                    // The rebuilt action carries every other argument unchanged plus the new
                    // value, and replaceActions swaps it in on the device.
                    HttpActionData actionData = new HttpActionData();
                    actionData.setArguments(arguments);
                    actionData.setDeviceId(device.getDevice().getDevice().idPK);
                    actionData.setAction(actionItem.getAction());
                    actionData.setService(actionItem.getService());
                    device.replaceActions(actionData);

                    // Requires setupValues to have found a DeviceDataSourceListener context; the
                    // host reloads the list so other rows show the change.
                    dataSourceHost.refreshDataSource();
                }
            });
        }
    }

    public void setupValues(Object data) {
        // Hides the row for anything but a ListItemComponent whose value is a SceneActionTiming.
        // The payload is then cast to DeviceComponentManager in applyData without a check.
        if (data != null && data instanceof ListItemComponent
                && ((ListItemComponent)data).getValue() != null
                && ((ListItemComponent)data).getValue() instanceof SceneActionTiming) {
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
