package com.prilenia.techsupport;

import com.prilenia.messaging.Presenter;

/** Contract between presenter and corresponding view. */
public interface TechSupportPresenter extends Presenter {
  /**
   * Reloads the support status with the refresh indicator shown.
   */
  void refresh();

  void copySshKey();

  /**
   * The implementation sends a request only when status differs from the last fetched state.
   */
  void changeTechSupportStatus(boolean status);
}
