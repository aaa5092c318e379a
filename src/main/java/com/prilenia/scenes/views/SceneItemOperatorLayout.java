/*
 * Shows the joining word between scene conditions, taken from the item's value. True selects the
 * "and" string; false or a null value selects the "or" string.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;

public class SceneItemOperatorLayout extends LinearLayout {

    private TextView operatorView;

    public SceneItemOperatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        operatorView = (TextView) findViewById(R.id.operatorView);
    }

    private void setOperatorText(boolean operatorIsAnd) {
        if (operatorIsAnd) {
            operatorView.setText(getContext().getString(R.string.ui7_general_lcase_and));
        } else {
            operatorView.setText(getContext().getString(R.string.ui7_general_ucase_or));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
    public void setupValues(ListItemComponent data) {
        if (data == null) {
            return;
        }
        // The value must be a Boolean or null, since any other type fails the cast. A null item
        // returns early and keeps the current text.
        boolean operatorIsAnd = data.getValue() != null ? ((Boolean)data.getValue()).booleanValue() : false;
        setOperatorText(operatorIsAnd);
    }
}
