/*
 * Alarm mode choices. Each constant holds the string resource for its label, returned by
 * getLabelResId. MODE_UNCHANGED uses the same no-change label as the other mode enums.
 */
package com.prilenia.modes.model;

import com.homeautomation.signature.R;

public enum AlarmMode {
  MODE_UNCHANGED(R.string.ui7_general_no_change),
  MODE_OFF(R.string.ui7_general_off),
  MODE_ALL_ON_DELAY(R.string.ui7_alarm_all_on_delay),
  MODE_ALL_ON_INSTANT(R.string.ui7_alarm_all_on_instant),
  MODE_PART_ON_DELAY(R.string.ui7_alarm_part_on_delay),
  MODE_PART_ON_INSTANT(R.string.ui7_alarm_part_on_instant),
  FORCE_ARM(R.string.ui7_alarm_force_arm);

  private int labelRes;

  AlarmMode(int labelRes) {

    this.labelRes = labelRes;
  }

  public int getLabelResId() {

    return labelRes;
  }
}
