/*
 * Interface for creating an ActivityMessengerView bound to an Activity.
 */
package com.prilenia.messaging;

import android.app.Activity;

public interface ActivityMessengerFactory {
  ActivityMessengerView create(Activity activity);
}
