/*
 * Fills a trigger row's single text view from its list item payload. A device trigger gets the
 * sentence TriggerDescriber builds, a schedule timer gets its schedule text, and a geofence scene
 * gets its status string. The text view is looked up when inflation ends, so setupValues must come
 * after onFinishInflate.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.TimerScheduleFormatter;
import com.prilenia.devices.updates.TriggerDescriber;
import com.prilenia.model.ListItemComponent;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.GeofenceScene;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;

/**
 * One chosen trigger of the scene. SceneItemBuilder gives it a device Trigger, a schedule Timer or
 * a GeofenceScene as payload; any other payload leaves the row as it is.
 */
public class SceneSelectedTriggersLayout extends LinearLayout {

    protected TextView triggerText;

    public SceneSelectedTriggersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must contain a view with id triggerText, or the field stays null and
        // setupValues cannot set any text.
        triggerText = (TextView) findViewById(R.id.triggerText);
    }

    public void setupValues(ListItemComponent data) {
        // A null payload fails every instanceof test, so it changes nothing either.
        Object payload = data.getPayload();
        if (payload instanceof Trigger) {
            triggerText.setText(TriggerDescriber.describeTrigger(getContext(), (Trigger) payload));
        } else if (payload instanceof Timer) {
            triggerText.setText(new TimerScheduleFormatter(getContext(), (Timer) payload).getScheduleText());
        } else if (payload instanceof GeofenceScene) {
            triggerText.setText(((GeofenceScene) payload).getStatus());
        }
    }
}
