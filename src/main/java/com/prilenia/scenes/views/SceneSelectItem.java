/*
 * Shows the summary text of a selection row, chosen by item id. Rows without an Integer payload
 * are skipped. House-mode rows describe the enabled modes, and notified-user rows list the enabled
 * names after a label. Every other row uses the payload as a string resource id.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.devices.updates.SceneModeUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

import java.util.Set;

public class SceneSelectItem extends LinearLayout {

    protected TextView selectText;

    public SceneSelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        selectText = (TextView) findViewById(R.id.selectText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setupValues(ListItemComponent data) {
        // The item itself must not be null. The empty branch means an Integer payload simply
        // carries on.
        if (data.getPayload() != null && data.getPayload() instanceof Integer) {

        } else {
            return;
        }

        // 12: house mode selection, 13: notified users selection
        if (data.getItemId() == 12) {
            Set<HouseMode.ModeType> enabledModes = SceneModeUtils.getModeTypes();

            // No enabled modes and all four are both shown as "any mode"; two enabled modes, for
            // example, are described by SceneModeUtils instead.
            if (enabledModes.size()==0 || enabledModes.size() == 4) {
                selectText.setText(getContext().getString(R.string.ui7_create_scene_i_am_in_any_mode));
            } else {
                selectText.setText(SceneModeUtils.describeModes(getContext(), enabledModes));
            }
        } else if (data.getItemId() == 13) {
            String users = SceneModeUtils.getEnabledNames();

            if (users.length() == 0) {
                selectText.setText(getContext().getString(R.string.ui7_scenes_step_three_notify_users));
            } else {
                String temp = getContext().getString(R.string.ui7_scenes_step_three_notify_users);
                // With names present the text reads the label, a colon, then the names.
                selectText.setText(temp + ": " + users);
            }

        }else {
            // The Integer payload checked at the top is read here as a string resource id.
            int stringResId = (Integer) data.getPayload();
            selectText.setText(getContext().getText(stringResId));
        }
    }
}
