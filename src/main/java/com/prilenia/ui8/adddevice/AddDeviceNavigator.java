package com.prilenia.ui8.adddevice;

import androidx.fragment.app.Fragment;

import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

/**
 * Navigation out of the add-device categories and connection screens.
 */
public interface AddDeviceNavigator {
    /** Shows the fragment on top of the current one; Back returns to the current one. */
    void showFragment(Fragment fragment, String tag);

    void onCategorySelected(String categoryTitle, String categoryId, List<VideoUrlResponse> videoTutorials);

    /** The kit device has no wizard steps: its setup starts from these parameters directly. */
    void onApplyParameters(WizardParameters parameters);
}
