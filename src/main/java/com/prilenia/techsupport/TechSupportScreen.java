/*
 * View contract that the tech-support presenter drives; TechSupportFragment implements each call
 * by updating bound state or the swipe-refresh layout.
 */
package com.prilenia.techsupport;

import com.prilenia.messaging.BaseView;
import com.lordemex.data.service.mios.models.controller.ControllerConnectionType;

/** Contract between presenter and corresponding view. */
public interface TechSupportScreen extends BaseView {
  void setRefreshing(boolean status);

  void setTechSupportEnabled(boolean status);

  void setSupportCode(String supportCode);

  void setConnectionType(ControllerConnectionType connectionType);

  void setFirmwareVersion(String firmware);

  void copySshKey(String sshKey);

  /**
   * currentlyLoading true makes the screen non-interactive and disables swipe refresh.
   */
  void setLoadingState(boolean currentlyLoading);

  void showControllerKey();
}
