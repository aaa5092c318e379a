/*
 * Hub kinds, each tied to a fixed lowercase string returned by getValue.
 */
package com.prilenia.util2;

public enum HubType {
  MIOS("mios"),
  CONSTELLATION("constellation");

  private final String value;

  HubType(String value) {
    this.value = value;
  }

  public final String getValue() {
    return value;
  }
}
