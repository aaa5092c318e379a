/*
 * Hosts TechSupportFragment as the content of a menu-drawer screen, reporting 19 as the selected
 * menu index.
 */
package com.prilenia.techsupport;

import androidx.fragment.app.Fragment;

import com.prilenia.activities.MenuDrawerActivity;

public class TechSupportActivity extends MenuDrawerActivity {
  @Override public int getSelectedMenuIndex() {
    return 19;
  }

  @Override protected Fragment createContentFragment() {
    return new TechSupportFragment();
  }
}
