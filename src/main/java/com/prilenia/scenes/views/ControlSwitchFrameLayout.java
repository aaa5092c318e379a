/*
 * Draws an ON/OFF switch from the selected flag of a SceneSortItem and toggles that flag when the
 * view is tapped. setupValues stores the item and draws it, and each tap flips the flag on that
 * same item object and redraws. A tap before setupValues would dereference a null state.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.scene.model.SceneSortItem;

public class ControlSwitchFrameLayout extends LinearLayout {
    private ImageView switchBackground;
    private TextView switchTextView;
    private ImageView leftToggleImageView;
    private ImageView rightToggleImageView;
    private SceneSortItem state;

    public ControlSwitchFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Selected shows ON text on the on background in the client color with the right knob;
     * unselected shows OFF in the dark text color with the left knob.
     */
    private void updateState(SceneSortItem state) {
        if (state.isSelected()) {
            switchTextView.setText(getResources().getString(R.string.ui7_general_ucase_on));
            switchBackground.setImageResource(R.drawable.switch_on_background);
            switchTextView.setTextColor(getResources().getColor(R.color.client_color));

            leftToggleImageView.setVisibility(View.GONE);
            rightToggleImageView.setVisibility(View.VISIBLE);
        } else {
            switchTextView.setText(getResources().getString(R.string.ui7_general_ucase_off));
            switchBackground.setImageResource(R.drawable.switch_off_background);
            switchTextView.setTextColor(getResources().getColor(R.color.text_dark_color));

            leftToggleImageView.setVisibility(View.VISIBLE);
            rightToggleImageView.setVisibility(View.GONE);
        }
    }

    private void findViews() {
        switchBackground = (ImageView) findViewById(R.id.switchBackground);
        switchTextView = (TextView) findViewById(R.id.switchTextView);
        leftToggleImageView = (ImageView) findViewById(R.id.leftToggleImageView);
        rightToggleImageView = (ImageView) findViewById(R.id.rightToggleImageView);
        // The click changes the item passed to setupValues itself, so other code holding that item
        // sees the new flag.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                state.setSelected(!state.isSelected());
                updateState(state);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    /**
     * Keeps the reference for later taps and draws its current state at once.
     */
    public void setupValues(SceneSortItem item) {
        state = item;
        updateState(item);
    }
}
