/*
 * Callbacks the connection presenter uses to read the user's mode choice and move the screen on:
 * to the DSK scanner, to the CSA code screen, back out of the wizard, or closed.
 */
package com.prilenia.ui8.adddevice.connection;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.adddevice.security.EncryptionType;

public interface ConnectionView extends BaseView {
      void navigateToScan(String[] modes);

      String[] getModes();

      EncryptionType getSelectedMode();

      void onModesLoaded(String[] modes);

      void navigateToWizardNext();

      void closeScreen();

      void toggleAdvanced();

}
