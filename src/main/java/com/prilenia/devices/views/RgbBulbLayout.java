/*
 * Shows an RGB color gradient for one device and sends the picked color either to a
 * ColorPickerView listener or straight to the device as a SetColorRGB command. Each setup method
 * binds the gradient views, stores the device, and seeds the color view from the device's
 * CurrentColor state, recording it in lastColorHex. Changes on the color gradient go through
 * colorChangeListener, which skips the command when the pick matches lastColorHex. The brightness
 * gradient is linked to the color view but kept hidden.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.util2.RgbColorUtils;
import com.prilenia.colorpicker.ColorPickerMode;
import com.prilenia.colorpicker.ColorPickerView;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.activities.BaseContractActivity;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.domain.controller.requests.ExecuteDeviceCommand;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RgbBulbLayout extends LinearLayout {

    private GradientView colorView;
    private GradientView brightnessView;
    private DeviceWithStaticData device;
    /**
     * When set, color picks go to this listener instead of being sent to the device.
     */
    private ColorPickerView colorListener;
    /**
     * Formatted color last read from the device's CurrentColor state; only getDeviceColor writes
     * it.
     */
    private String lastColorHex;

    public RgbBulbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called by both setup methods, so the listeners are set again on every setup. The brightness
     * view gets the shared listener but stays hidden.
     */
    private void bindViews() {
        colorView = (GradientView) findViewById(R.id.rgbGradientView);
        brightnessView = (GradientView) findViewById(R.id.rgbBrightness);

        colorView.setBrightnessGradientView(brightnessView);
        colorView.setOnColorChangedListener(colorChangeListener);
        brightnessView.setOnColorChangedListener(colorChangeListener);

        brightnessView.setVisibility(View.GONE);
    }

    /**
     * Walks the ContextWrapper chain, since the view's context may wrap the activity, and returns
     * null if no BaseContractActivity is found.
     */
    private BaseContractActivity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof BaseContractActivity) {
                return (BaseContractActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Does nothing unless the device has a Color1 service with a non-null CurrentColor entry.
     */
    public void getDeviceColor(){
        if (device != null && device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:Color1")) {
            Map<String, HttpDeviceState> stateMap = device.getDevice().states.get("urn:micasaverde-com:serviceId:Color1");
            if ((stateMap.containsKey("CurrentColor") && stateMap.get("CurrentColor") != null)) {
                String rgb = stateMap.get("CurrentColor").value;
                // parseRgb writes into this array, and indices 2, 3 and 4 are then read as red,
                // green and blue; each starts at 255 before parsing.
                Integer[] result = {0, 0, 255, 255, 255};
                RgbColorUtils.Companion.parseRgb(rgb, result);
                int red = result[2];
                int green = result[3];
                int blue = result[4];

                lastColorHex =  RgbColorUtils.Companion.formatRgb(result[2], result[3], result[4]);

                int color = Color.argb(0, red, green, blue);
                colorView.setColor(color);
            }
        }
    }

    /**
     * Events from brightnessView also reach this listener but are dropped by the identity check
     * against colorView.
     */
    private GradientView.OnColorChangedListener colorChangeListener = new GradientView.OnColorChangedListener() {
        @Override
        public void onColorChanged(GradientView picker, int color) {
            if (picker == colorView) {
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);

                if (colorListener != null) {
                    // Example: a pick of red 255, green 128 and blue 0 reaches the listener as
                    // "255,128,0" in PICK_RGB mode.
                    colorListener.onColorModeSelected(ColorPickerMode.PICK_RGB, red + "," + green + "," + blue);
                } else {
                    String rgb = RgbColorUtils.Companion.formatRgb(red, green, blue);

                    // The command goes out only when the formatted pick differs from lastColorHex,
                    // ignoring case, so re-picking the color read from the device sends nothing.
                    if (!rgb.equalsIgnoreCase(lastColorHex)) {
                        List<ControlStateCommandParametersItem> parameters = new ArrayList<>();
                        parameters.add(new ControlStateCommandParametersItem("ControlKey", "newColorRGBTarget"));
                        parameters.add(new ControlStateCommandParametersItem("ControlCode", "pick_rgb"));
                        parameters.add(new ControlStateCommandParametersItem("newColorRGBTarget", rgb));
                        sendColorCommand(device.getDevice().idPK, "urn:micasaverde-com:serviceId:Color1", "SetColorRGB", parameters);
                    }
                }
            }
        }
    };

    /**
     * Shows the enclosing activity's progress bar during the request and hides it on both success
     * and error; the result itself is not used.
     */
    public void sendColorCommand(String deviceId, String serviceId, String action, List<ControlStateCommandParametersItem> parameters) {
        BaseContractActivity activity = getActivity();
        activity.showProgressBar(true);

        new ExecuteDeviceCommand(action, deviceId, serviceId, parameters)
                .execute()
                .subscribe(httpControlResult -> {
                    activity.showProgressBar(false);
                }, throwable -> {
                    activity.showProgressBar(false);
                });
    }

    /**
     * Used when a ColorPickerView should receive picks; this path always makes the layout visible.
     */
    public void setupWithListener(DeviceWithStaticData device, ColorPickerView colorListener) {
        bindViews();
        setVisibility(View.VISIBLE);
        this.device = device;
        this.colorListener = colorListener;
        getDeviceColor();
    }

    /**
     * A null item hides the layout, but the views are bound first either way.
     */
    public void setupValues(VideoDeviceInfo device){
        bindViews();
        if(device != null) {
            setVisibility(View.VISIBLE);
            this.device = device.getDevice();
            getDeviceColor();
        }
        else{
            setVisibility(View.GONE);
        }
    }

}
