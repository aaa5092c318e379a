/*
 * Names the two manual-entry inputs, serial and MAC; their ordinals serve as action ids.
 */
package com.prilenia.ui8.addcontroller.manual;

public enum ManualField {
    SN,
    MAC
}
