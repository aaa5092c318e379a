/*
 * Fills a list row from a StringPair payload, showing key and value as HTML-rendered text. Either
 * view is hidden when its string is null or empty. The whole row is hidden when the item or its
 * payload is missing or not a StringPair.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.model.StringPair;

public class KeyValueLayout extends LinearLayout {
    private TextView keyView;
    private TextView valueView;

    public KeyValueLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    /**
     * Called from onFinishInflate, so the views exist before setupValues runs.
     */
    private void bindViews(){
        keyView = (TextView) findViewById(R.id.keyTextView);
        valueView = (TextView) findViewById(R.id.valueTextView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * GONE, not INVISIBLE, so an unusable item takes no space in the list.
     */
    public void setupValues(ListItemComponent item) {
        if ((item == null) || (item.getPayload() == null) || !(item.getPayload() instanceof StringPair)){
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            StringPair pair = (StringPair) item.getPayload();
            if ((pair.getKey() == null) || (pair.getKey().length() == 0)){
                keyView.setVisibility(GONE);
            } else {
                keyView.setVisibility(VISIBLE);
                keyView.setText(Html.fromHtml(pair.getKey()));
            }
            if ((pair.getValue() == null) || (pair.getValue().length() == 0)){
                valueView.setVisibility(GONE);
            } else {
                valueView.setVisibility(VISIBLE);
                valueView.setText(Html.fromHtml(pair.getValue()));
            }
        }
    }


}
