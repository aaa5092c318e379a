/*
 * Shows one scene action group as a list row, using its integer id (also looked up as a delay) to
 * find its label in the shared SceneEditSession and to find the group to delete. setupValues fills
 * the row from a ListItemComponent payload and hides the row when no integer payload is present.
 * The edit button opens a device-selection or delay-selection screen depending on the controller
 * firmware check. The delete button asks for confirmation, and chooseYes removes the matching
 * group from the session scene and refreshes the hosting step list.
 */
package com.prilenia.scenes.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.scenes.activities.SceneStepActivity;
import com.prilenia.scenes.activities.SelectDelayActivity;
import com.prilenia.scenes.activities.SelectDeviceForActionActivity;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;

public class ActionItemLayout extends LinearLayout implements ChoiceDialogListener {
    private TextView valueTextView;
    private ImageButton editButton;
    private ImageButton deleteButton;
    /**
     * Id of the shown group; -1 marks a row without a usable payload, and the same value is passed
     * to findGroupByDelay on delete.
     */
    private int actionId;

    public ActionItemLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Runs from onFinishInflate, so the child views exist before the buttons get their listeners.
     */
    private void findViews() {
        valueTextView = (TextView) findViewById(R.id.valueTextView);
        editButton = (ImageButton) findViewById(R.id.editButton);
        editButton.setOnClickListener(editClickListener);
        deleteButton = (ImageButton) findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(deleteClickListener);
    }

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only an Activity context can launch the next screen here; with any other context a
            // tap does nothing.
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                Intent intent;
                // The newer-firmware path always sends 0 as DelayParam, while the older path sends
                // this row's actionId.
                if (ControllerChecks.INSTANCE.isNewFirmware()) {
                    intent = new Intent(activity, SelectDeviceForActionActivity.class);
                    intent.putExtra("DelayParam", 0);
                } else {
                    intent = new Intent(activity, SelectDelayActivity.class);
                    intent.putExtra("DelayParam", actionId);
                }
                activity.startActivity(intent);
            }
        }
    };

    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        private ChooseDialog dialog;

        @Override
        public void onClick(View v) {
            // Closes a dialog still open from an earlier tap so only one confirmation is on
            // screen.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            dialog = new ChooseDialog(getContext());
            dialog.show();
            // Request code 1 is the value chooseYes switches on, and this layout receives the
            // answer.
            dialog.setupValues(ActionItemLayout.this, 1, getContext().getString(R.string.ui7_ConfirmationRequired), getContext().getString(R.string.ui7_scenes_delete_action_group_confirmation));

        }
    };

    @Override
    public void chooseYes(int requestCode) {
        switch (requestCode) {
            case 1: {
                // If no group matches actionId, nothing is removed, but the list is still
                // refreshed below.
                HttpSceneAction group = SceneEditSession.getInstance().findGroupByDelay(actionId);
                if(group != null) {
                    SceneEditSession.getInstance().getScene().groups.remove(group);
                }

                // Refresh happens only when the context is a SceneStepActivity; otherwise the list
                // keeps showing the removed row.
                if(getContext() instanceof SceneStepActivity) {
                    ((SceneStepActivity) getContext()).getSceneStepFragment().refreshDataSource();
                }

                break;
            }
        }
    }

    @Override
    public void chooseNo(int requestCode) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    public void setupValues(ListItemComponent item) {
        // Reset on every call so a reused row does not keep an earlier id; for example, a String
        // payload leaves -1 and the row is hidden.
        actionId = -1;

        if (item.getPayload() != null && item.getPayload() instanceof Integer) {
            actionId = (int) item.getPayload();
        }

        if (actionId == -1) {
            setVisibility(GONE);
        }
        else
        {
            setVisibility(VISIBLE);

            SparseArray<String> groupLabels = SceneEditSession.getInstance().getGroupLabels();


            // Text is set only when a label exists for the id, and it is rendered from HTML.
            if(groupLabels != null) {
                String label = groupLabels.get(actionId);

                if (label != null) {
                    valueTextView.setText(Html.fromHtml(label));
                }
            }
        }
    }
}
