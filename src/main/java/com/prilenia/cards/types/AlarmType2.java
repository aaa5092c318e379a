/*
 * Three alarm kinds, each carrying string, drawable and background colour resource ids plus a
 * numeric code. AlarmSentPopup passes one of them to ButtonStyle when it binds the popup layout.
 */
package com.prilenia.cards.types;

import com.homeautomation.signature.R;

/**
 * Information about an Alarm type
 *
 */
public enum AlarmType2 {
    FIRE(
            R.string.ui7_cms_fire,
            R.drawable.alarm_fire_static,
            R.color.cms_alarm_fire_bkg,
            26
    ),
    MEDICAL(
            R.string.ui7_cms_medical,
            R.drawable.alarm_medical_static,
            R.color.cms_alarm_medical_bkg,
            27
    ),
    POLICE(
            R.string.ui7_cms_police,
            R.drawable.alarm_police_static,
            R.color.cms_alarm_police_bkg,
            28
    );

    public final int titleRes;
    public final int iconRes;
    public final int backgroundRes;
    public final int code;

    AlarmType2(int titleRes,
              int iconRes,
              int backgroundRes,
              int code) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
        this.code = code;
    }
}
