/*
 * Binds one activity and hands it to each non-null destination, which then carries out its own
 * navigation step.
 */
package com.prilenia.ui8.navigation;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityNavigator implements Navigator {
  private final AppCompatActivity activity;

  public ActivityNavigator(AppCompatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void navigate(Destination destination) {
    if (destination != null) {
      destination.navigate(this.activity);
    }
  }
}
