/*
 * Titles the scene editor with the step named by the item's Integer payload. Steps 1 to 3 each get
 * their title string; any other number, a missing payload or a null item clears the text.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;

import com.homeautomation.signature.R;
import com.prilenia.base.views.RegularTextView;
import com.prilenia.model.ListItemComponent;

public class SceneSelectedStepItem extends RegularTextView {

    protected int step;

    public SceneSelectedStepItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupValues(ListItemComponent data) {
        // Reset on every call so a rebound view never keeps the previous step. It stays 0 when the
        // payload is unusable, which reaches the default branch.
        step = 0;
        if (data != null && data.getPayload() != null && data.getPayload() instanceof Integer) {
            step = (Integer)data.getPayload();
        }

        switch (step) {
            case 1:
                this.setText(R.string.ui7_scenes_title_step_one);
                break;
            case 2:
                this.setText(R.string.ui7_scenes_title_step_two);
                break;
            case 3:
                this.setText(R.string.ui7_scenes_title_step_three);
                break;
            default:
                this.setText(null);
                break;
        }
    }
}
