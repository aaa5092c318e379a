/*
 * Value object pairing a mode name with its label resource and device control code. The control
 * code may be null.
 */
package com.prilenia.modes.model;

public class ModeEntry {

  public final String name;
  public final String controlCode;
  public final int labelRes;

  public ModeEntry(String name, int labelRes, String controlCode) {

    this.name = name;
    this.labelRes = labelRes;
    this.controlCode = controlCode;
  }
}
