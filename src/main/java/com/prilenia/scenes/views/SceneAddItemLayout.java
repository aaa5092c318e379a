/*
 * Shows an "add" row of the scene editor, with its text chosen by item id. For the add-trigger row
 * the text is also enabled or dimmed according to FeatureGate.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.permissions.FeatureGate;

public class SceneAddItemLayout extends LinearLayout {

    private TextView addText;

    public SceneAddItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Enabled at full opacity when FeatureGate.isUnrestricted1() is true; otherwise disabled and
     * drawn at 40% alpha.
     */
    private void updateEnabledState() {
        addText.setText(R.string.ui7_scenes_add_another_trigger);
        if (FeatureGate.isUnrestricted1()) {
            addText.setAlpha(1.0f);
            addText.setEnabled(true);
        } else {
            addText.setAlpha(.4f);
            addText.setEnabled(false);
        }
    }
    private void bindViews() {
        addText = (TextView) findViewById(R.id.textView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
    public void setupValues(ListItemComponent data) {
        // A null item hides the row. Any id other than 7 or 10 leaves the text as it was.
        if (data != null) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            return;
        }

        // 7: add another trigger, 10: add delayed action
        if (data.getItemId() == 7) {
            updateEnabledState();

        } else if (data.getItemId() == 10) {
            addText.setText(R.string.ui7_scenes_step_two_add_delayed_action);
        }

    }
}
