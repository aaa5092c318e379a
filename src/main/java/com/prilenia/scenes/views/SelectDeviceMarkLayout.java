/*
 * Adds a selection mark to the device row. After the base class binds the name and icon, the mark
 * is reset to the unselected image. It switches to the selected image only when the host
 * SelectDeviceForActionActivity's fragment lists the device's idPK among its selected ids.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.scene.model.SceneDeviceItem;
import com.prilenia.scenes.activities.SelectDeviceForActionActivity;
import com.prilenia.scenes.fragments.SelectDeviceForActionFragment;

public class SelectDeviceMarkLayout extends SelectDeviceLayout {

    private ImageView selectImage;

    public SelectDeviceMarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews() {
        super.initViews();
        selectImage = (ImageView)findViewById(R.id.selectDeviceImageView);
    }

    @Override
    public void setupValues(ListItemComponent listItemComponent) {
        super.setupValues(listItemComponent);
        // Reset before the checks, so a reused row cannot keep the previous device's selected
        // mark. A payload that is not a SceneDeviceItem, or a host of another type, leaves the
        // mark unselected.
        selectImage.setImageResource(R.drawable.device_unselected_selector);
        if (listItemComponent.getPayload() != null) {
            if (listItemComponent.getPayload() instanceof SceneDeviceItem) {
                SceneDeviceItem deviceItem = (SceneDeviceItem)listItemComponent.getPayload();

                if (getContext() instanceof SelectDeviceForActionActivity) {
                    SelectDeviceForActionFragment fragment = (SelectDeviceForActionFragment)((SelectDeviceForActionActivity)getContext()).getSelectDeviceFragment();
                    if (fragment.getSelectedDeviceIds().contains(deviceItem.getDevice().getDevice().idPK))
                        selectImage.setImageResource(R.drawable.device_selected_selector);
                }
            }
        }
    }

}
