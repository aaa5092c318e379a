/*
 * Row view for a restriction: after inflation it binds a text view and an image view, and
 * setupValues shows the label parsed as HTML plus a cross image for value 0 or a check image for
 * any other value.
 */
package com.prilenia.restrictionsfreeversion.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;
import com.prilenia.restrictions.model.RestrictionsItem;

public class RestrictionsItemLayout extends LinearLayout {

    private TextView functionalityTextView;

    private ImageView freeImageView;

    public RestrictionsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        functionalityTextView = findViewById(R.id.functionalityTextView);
        freeImageView = findViewById(R.id.freeImageView);
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        bindViews();
    }

    /**
     * Ignores null and non-RestrictionsItem input; call it only after inflation, because the views
     * are bound in onFinishInflate.
     */
    public void setupValues(Object o) {
        if (o != null && o instanceof RestrictionsItem) {
            RestrictionsItem item = (RestrictionsItem) o;
            functionalityTextView.setText(Html.fromHtml(item.getLabel()));
            freeImageView.setImageDrawable(ContextCompat.getDrawable(getContext(),
                    item.getValue() == 0 ? R.drawable.chart_x_image :
                            R.drawable.check_image));
        }
    }
}
