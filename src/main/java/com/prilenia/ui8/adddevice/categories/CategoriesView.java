/*
 * Callbacks the category presenter uses to drive its screen: show the category list, show videos
 * and kit devices, report a selection, hand on wizard parameters and open smart start.
 */
package com.prilenia.ui8.adddevice.categories;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.adddevice.WizardParameters;
import com.prilenia.ui8.adddevice.categories.viewmodels.BaseCategoryViewModel;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDevice;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;

import java.util.List;

public interface CategoriesView extends BaseView
{
  void showVideosAndDevices(List<VideoUrlResponse> urls, List<KitDevice> devices);

  /**
   * The implementing fragment treats these as category title, category id and video URLs.
   */
  void notifyCategorySelected(String video, String doc, List<VideoUrlResponse> hit);

  void onParametersReady(WizardParameters wizardParameters);

  void openSmartStart();

  void setCategories(List<BaseCategoryViewModel> categories);

  void applyParameters(WizardParameters wizardParameters);
}
