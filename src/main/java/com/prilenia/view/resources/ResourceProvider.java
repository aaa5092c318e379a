package com.prilenia.view.resources;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;

import java.util.Locale;

import kotlin.Pair;

/**
 * Resolves display resources from the application Context: here the text and colour of a Smart
 * Start provisioning entry's status as the hub reports it.
 */
public final class ResourceProvider {
  private final Context context;

  public ResourceProvider(Context context) {
    this.context = context;
  }

  /**
   * The status with its first letter in upper case; "" for a missing status, so callers can tell
   * that there is none.
   */
  public CharSequence getStatusText(String status) {
    if (status == null || status.isEmpty()) {
      return "";
    }
    return status.substring(0, 1).toUpperCase(Locale.getDefault()) + status.substring(1);
  }

  /**
   * The status text paired with its colour: pending entries orange, passive ones gray, ignored or
   * failed ones red, and included ones green.
   */
  public Pair<String, Integer> getStatusStyle(String status) {
    String key = status == null ? "" : status.toLowerCase(Locale.ROOT);
    int colorRes;
    switch (key) {
      case "pending":
        colorRes = R.color.battery_management_orange;
        break;
      case "passive":
      case "":
        colorRes = R.color.battery_management_gray;
        break;
      case "ignored":
      case "failed":
        colorRes = R.color.failed_red;
        break;
      default:
        colorRes = R.color.battery_management_green;
        break;
    }
    return new Pair<>(getStatusText(status).toString(), ContextCompat.getColor(context, colorRes));
  }
}
