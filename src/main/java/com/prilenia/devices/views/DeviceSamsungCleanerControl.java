/*
 * Shows the read-only status of a Samsung cleaner in two header and value rows: control mode,
 * cleaning mode and smart control status, then turbo mode and lock status. bindViews labels the
 * headers once and keeps the value views; setupValues fills them from the component, or hides the
 * whole view when given null.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.devices.components.DeviceSamsungCleanerComponent;
import com.prilenia.devices.updates.SceneActionBuilder;

public class DeviceSamsungCleanerControl extends LinearLayout {

    private TextView firstStatusText;
    private TextView secondStatusText;
    private TextView thirdStatusText;
    private TextView disabledMessageText;
    private TextView turboStatusText;
    private TextView accessStatusText;

    public DeviceSamsungCleanerControl(Context context, AttributeSet attrs) {

        super(context, attrs);
        setOrientation(VERTICAL);
        setBaselineAligned(false);

        // Inflation must come before bindViews, which looks up the children it adds.
        inflate(context, R.layout.device_control_samsung_cleaner, this);
        setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(R.dimen.general_padding));

        bindViews();
    }

    private void bindViews() {

        disabledMessageText = (TextView) findViewById(R.id.disabledMessage);
        // The header and value rows reuse the same column ids, so each lookup is scoped to its
        // row's layout to reach the right view.
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.sa_line1headerLayout);
        TextView firstColumn = (TextView) headerLayout.findViewById(R.id.firstColumnTextView);
        TextView secondColumn = (TextView) headerLayout.findViewById(R.id.secondColumnTextView);
        TextView thirdColumn = (TextView) headerLayout.findViewById(R.id.thirdColumnTextView);
        firstColumn.setText(R.string.ui7_samsung_control);
        secondColumn.setText(R.string.ui7_samsung_cleaning);
        thirdColumn.setText(R.string.ui7_samsung_smart_control);

        LinearLayout valuesLayout = (LinearLayout) findViewById(R.id.sa_line2valuesLayout);
        firstStatusText = (TextView) valuesLayout.findViewById(R.id.firstStatusTextView);
        secondStatusText = (TextView) valuesLayout.findViewById(R.id.secondStatusTextView);
        thirdStatusText = (TextView) valuesLayout.findViewById(R.id.thirdStatusTextView);

        LinearLayout valuesHeaderLayout = (LinearLayout) findViewById(R.id.sa_line3headerLayout);
        TextView firstColumn2 = (TextView) valuesHeaderLayout.findViewById(R.id.firstColumnTextView);
        TextView secondColumn2 = (TextView) valuesHeaderLayout.findViewById(R.id.secondColumnTextView);
        firstColumn2.setText(R.string.ui7_samsung_turbo);
        secondColumn2.setText(R.string.ui7_samsung_access);

        LinearLayout valuesLayout2 = (LinearLayout) findViewById(R.id.sa_line4valuesLayout);
        turboStatusText = (TextView) valuesLayout2.findViewById(R.id.firstStatusTextView);
        accessStatusText = (TextView) valuesLayout2.findViewById(R.id.secondStatusTextView);
        // The second value row has only two entries, so its third column is hidden.
        valuesLayout2.findViewById(R.id.thirdStatusTextView).setVisibility(GONE);
    }

    public void setupValues(DeviceSamsungCleanerComponent samsungCleaner) {

        if (samsungCleaner != null) {

            setVisibility(View.VISIBLE);

            // line 2 values
            firstStatusText.setText(samsungCleaner.getControlMode());
            secondStatusText.setText(samsungCleaner.getCleaningMode());
            // line 4 values
            turboStatusText.setText(samsungCleaner.getTurboMode());
            accessStatusText.setText(samsungCleaner.getLockStatus());

            // line 2 values
            thirdStatusText.setText(samsungCleaner.getSmartControlStatus());
            // The message is translated first; bindTextOrHide then decides whether the message
            // view shows.
            String smartControlTranslation = SceneActionBuilder.getTextString(samsungCleaner.getSmartControlMessage(), getContext());
            DeviceViewHelper.INSTANCE.bindTextOrHide(disabledMessageText, smartControlTranslation);

        } else {
            // A null component hides the view and leaves the last values in the text views.
            setVisibility(View.GONE);
        }
    }
}
