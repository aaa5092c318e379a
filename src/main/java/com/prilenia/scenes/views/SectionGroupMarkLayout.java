/*
 * Header row for one group of devices in the device-for-action selection list. It shows the
 * group's subtitle and offers two buttons: one adds the group's scene-eligible devices to the
 * selection kept by the host fragment, and the other removes all of the group's devices from it.
 * The views and the fragment are bound after inflation. setupValues then needs a list item whose
 * payload is a SceneSection, hides the whole row otherwise, and shows each button only when
 * pressing it could change the selection. Clicks edit the fragment's selected-id collection
 * directly and then ask the fragment to refresh its data source.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.scene.model.SceneDeviceItem;
import com.prilenia.scene.model.SceneSection;
import com.prilenia.devices.updates.DeviceLookup;
import com.prilenia.scenes.activities.SelectDeviceForActionActivity;
import com.prilenia.scenes.fragments.SelectDeviceForActionFragment;

public class SectionGroupMarkLayout extends LinearLayout {



    private SceneSection sectionGroup;

    private TextView titleText;

    private Button addAllButton;

    private Button removeAllButton;

    /**
     * Set only when the context is a SelectDeviceForActionActivity, so the selection checks and
     * both click handlers depend on this row being hosted in that activity.
     */
    private SelectDeviceForActionFragment fragment;

    public SectionGroupMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        titleText =  findViewById(R.id.titleGroupTextView);
        this.addAllButton = findViewById(R.id.addAllButton);
        this.addAllButton.setOnClickListener(addAllListener);
        this.removeAllButton = findViewById(R.id.removeAllButton);
        this.removeAllButton.setOnClickListener(removeAllListener);

        if ( getContext() instanceof  SelectDeviceForActionActivity) {
            this.fragment = (SelectDeviceForActionFragment)((SelectDeviceForActionActivity)getContext()).getSelectDeviceFragment();
        }

    }

    /**
     * Returns true at the first group item whose idPK is not among the fragment's selected ids; an
     * empty group returns false, which hides the add-all button.
     */
    private boolean hasUnselectedDevice() {
        for (SceneDeviceItem deviceItem : this.sectionGroup.getItems()) {
            String deviceId = deviceItem.getDevice().getDevice().idPK;
            boolean isSelected = this.fragment.getSelectedDeviceIds().contains(deviceId);
            if ( !isSelected)
                return true;
        }
        return false;
    }

    /**
     * Mirror of hasUnselectedDevice: true at the first selected item, false for an empty group or
     * for one with nothing selected.
     */
    private boolean hasSelectedDevice() {
        for (SceneDeviceItem deviceItem : this.sectionGroup.getItems()) {
            String deviceId = deviceItem.getDevice().getDevice().idPK;
            boolean isSelected = this.fragment.getSelectedDeviceIds().contains(deviceId);
            if ( isSelected)
                return true;
        }
        return false;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }


    public void setupValues(ListItemComponent listItemComponent) {
        // Reset first, so a reused row cannot keep the previous item's section when the new
        // payload is missing or of another type.
        this.sectionGroup = null;
        if (listItemComponent != null
                && listItemComponent.getPayload() != null
                && listItemComponent.getPayload() instanceof SceneSection) {
            this.sectionGroup = (SceneSection)listItemComponent.getPayload();
        }
        if ( this.sectionGroup != null) {
            setVisibility(View.VISIBLE);
            this.titleText.setText(this.sectionGroup.getSubtitle());


            // Example: in a group of three with two selected, both buttons show; with all three
            // selected, only remove-all shows; with none selected, only add-all shows.
            if (this.hasUnselectedDevice())
                this.addAllButton.setVisibility(View.VISIBLE);
            else
                this.addAllButton.setVisibility(View.GONE);

            if (this.hasSelectedDevice())
                this.removeAllButton.setVisibility(View.VISIBLE);
            else
                this.removeAllButton.setVisibility(View.GONE);
        }
        else
            setVisibility(View.GONE);
    }

    // View click methods

    private View.OnClickListener addAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for (SceneDeviceItem deviceItem : SectionGroupMarkLayout.this.sectionGroup.getItems()) {
                // Only devices that DeviceLookup reports as eligible for scenes are added, so
                // ineligible ones stay unselected even after add-all.
                if (DeviceLookup.isEligibleForScenes(deviceItem.getDevice())){
                    String deviceId = deviceItem.getDevice().getDevice().idPK;
                    fragment.getSelectedDeviceIds().add(deviceId);
                }
            }

            // Called once, after every id in the group has been added.
            fragment.refreshDataSource();
        }
    };

    private View.OnClickListener removeAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Removal has no eligibility check: the id of every item in the group is removed.
            for (SceneDeviceItem deviceItem : SectionGroupMarkLayout.this.sectionGroup.getItems()) {
                String deviceId = deviceItem.getDevice().getDevice().idPK;
                fragment.getSelectedDeviceIds().remove(deviceId);
            }

            fragment.refreshDataSource();
        }
    };

}
