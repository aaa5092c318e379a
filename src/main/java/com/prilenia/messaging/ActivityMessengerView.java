package com.prilenia.messaging;

import android.view.View;

/**
 * Activity-level messenger that adds an explicit snackbar anchor and raw-text long snackbars to
 * BaseView.
 */
public interface ActivityMessengerView extends BaseView {
  /**
   * Sets the root view for Snackbar display
   *
   * @param rootView the root view
   */
  void setRootView(View rootView);

  /**
   * Alerts the user with a message in a long-duration Snackbar
   *
   * @param rawErrorMessageText Message to display
   */
  void showLongSnackbar(String rawErrorMessageText);
}
