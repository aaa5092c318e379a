package com.prilenia.messaging;

import com.prilenia.support.MessageView;
import com.prilenia.support.TitleView;

/**
 * View contract shared by activities, fragments and dialogs: the title and message contracts plus
 * navigation, toast and sticky-message calls.
 */
public interface BaseView extends TitleView, MessageView {
  void displayMachineState();

  /** Hides the sticky message */
  void hideStickyMessage();

  /** Called when controller connection is lost or restored */
  void onControllerNetworkChanged(boolean disconnected);

  /** Go to the controllers screen */
  void openControllersScreen();

  /** Go to the login screen */
  void openLoginScreen();

  /** Displays the given string resource as a Toast */
  void showToastMessage(int textRes);

  /** Displays the given string resource for a longer duration as a Toast */
  void showLongToastMessage(int textRes);

  /** Displays the given string resource as a sticky message */
  void showStickyMessage(int textRes);

  /** Displays the given text as a Toast */
  void showToastMessage(String error);

  /** Displays the given text as a long Toast */
  void showLongToastMessage(String error);

  /**
   * Like showToastMessage(String), but the toast is anchored to the bottom of the screen.
   */
  void showToastMessageBottomGravity(String error);
}
