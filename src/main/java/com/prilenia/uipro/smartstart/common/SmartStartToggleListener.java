package com.prilenia.uipro.smartstart.common;

/**
 * Callback that is handed the new boolean enabled state when it changes.
 */
public interface SmartStartToggleListener {
  void onEnabledChanged(boolean isEnabled);
}
