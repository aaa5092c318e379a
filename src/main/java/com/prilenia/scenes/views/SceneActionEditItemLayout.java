/*
 * Fills a list row from SceneActionTiming data, writing its image path and label as text into two
 * views, and hides the row for any other data.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.scene.model.SceneActionData;
import com.prilenia.scene.model.SceneActionTiming;

public class SceneActionEditItemLayout extends LinearLayout {
    private TextView prefixView;
    private TextView suffixView;

    public SceneActionEditItemLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        prefixView = (TextView) findViewById(R.id.prefixTextView);
        suffixView = (TextView) findViewById(R.id.suffixTextView);
    }

    /**
     * The prefix view receives the image path string as text, not as an image.
     */
    public void setupValues(Object data) {
        if ((data == null) || !(data instanceof SceneActionTiming)){
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            SceneActionData val = (SceneActionTiming) data;
            prefixView.setText(val.getImagePath());
            suffixView.setText(val.getLabel());
        }
    }
}
