package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.prilenia.devices.components.HueSceneComponent;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.domain.controller.requests.ExecuteDeviceCommand;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A favourite scene of a Hue bridge, shown by name. A tap runs the scene on the bridge: the
 * component carries the bridge's device id as its scene name and the scene's id as its group id.
 */
public class PhilipsHueButtonItem extends AppCompatButton {

    private static final String HUE_SERVICE = "urn:micasaverde-com:serviceId:PhilipsHue1";

    private HueSceneComponent sceneComponent;

    public PhilipsHueButtonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> runScene());
    }

    public void setupValues(HueSceneComponent sceneComponent) {
        this.sceneComponent = sceneComponent;
        setText(sceneComponent.getScene() != null ? sceneComponent.getScene().getName() : "");
    }

    private void runScene() {
        if (sceneComponent == null) {
            return;
        }
        final List<ControlStateCommandParametersItem> parameters = new ArrayList<>();
        parameters.add(new ControlStateCommandParametersItem("Scene", sceneComponent.getGroupId()));
        new ExecuteDeviceCommand("RunHueScene", sceneComponent.getSceneName(), HUE_SERVICE, parameters).execute()
                .subscribe(result -> { }, error -> Timber.e(error, "RunHueScene failed"));
    }
}
