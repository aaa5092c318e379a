/*
 * Hosts the mood list fragment in a single-frame layout and passes it the device id and name from
 * the launch intent. On recreation it reattaches the fragment saved under a fixed tag instead of
 * building a new one.
 */
package com.prilenia.ui8.devices.moodsList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;

public class MoodListActivity extends BaseActivity
{
  private static final String MOOD_LIST_FRAGMENT_TAG = "MOOD_LIST_FRAGMENT_TAG";

  private static final String DEVICE_NAME = "DEVICE_NAME";
  private static final String DEVICE_ID = "DEVICE_ID";

  public static Intent newIntent(Context context, String deviceId, String deviceName)
  {
    Intent intent = new Intent(context, MoodListActivity.class);
    // These keys are the ones read back in onCreate.
    intent.putExtra(DEVICE_NAME, deviceName);
    intent.putExtra(DEVICE_ID, deviceId);

    return intent;
  }

  @Override
  protected Presenter createPresenter()
  {
    // Returns null because the activity runs no presenter of its own; the fragment creates the one
    // that loads moods.
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    androidx.databinding.DataBindingUtil.setContentView(this, R.layout.single_frame_activity_ui8);

    // A restored fragment already holds its arguments, so the intent is not read again.
    if (savedInstanceState != null)
    {
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(MOOD_LIST_FRAGMENT_TAG);
      replaceFragment(fragment, MOOD_LIST_FRAGMENT_TAG);
    }
    else
    {
      // Without extras the fragment gets a null device id and an empty name.
      String deviceId = null;
      String deviceName = "";
      if (getIntent().getExtras() != null)
      {
        deviceName = getIntent().getStringExtra(DEVICE_NAME);
        deviceId = getIntent().getStringExtra(DEVICE_ID);
      }

      MoodListFragment fragment = MoodListFragment.newInstance(deviceName, deviceId);
      replaceFragment(fragment, MOOD_LIST_FRAGMENT_TAG);
    }
  }
}
