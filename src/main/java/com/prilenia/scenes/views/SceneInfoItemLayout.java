/*
 * Shows a description row whose text is the item's String payload. A null item, or a payload that
 * is not a String, hides the row instead.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;

public class SceneInfoItemLayout extends LinearLayout {

    private TextView descriptionView;

    public SceneInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        descriptionView = (TextView) findViewById(R.id.descriptionTextView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
    public void setupValues(ListItemComponent data) {
        if (data != null && data.getPayload() != null && data.getPayload() instanceof String) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
            return;
        }

        // The instanceof check above guarantees this cast succeeds.
        String description = (String) data.getPayload();
        descriptionView.setText(description);
    }
}
