/*
 * Hosts the pin codes fragment in a single-frame layout for one device, which arrives as a
 * Parcelable extra. On recreation it reattaches the fragment saved under a fixed tag, and it
 * closes itself when a shown message is dismissed.
 */
package com.prilenia.ui8.devices.pinCodes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.support.MessageDisplay;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class PinCodesActivity extends BaseActivity implements MessageDisplay.DismissListener
{
  private static final String PIN_CODES_FRAGMENT_TAG = "PIN_CODES_FRAGMENT_TAG";

  private static final String DEVICE_COMPONENT_EXTRA = "DEVICE_COMPONENT_EXTRA";

  public static Intent newIntent(Context context, DeviceWithStaticData deviceWithStaticData)
  {
    Intent intent = new Intent(context, PinCodesActivity.class);
    // The cast needs the object to implement Parcelable at runtime; otherwise it throws
    // ClassCastException.
    intent.putExtra(DEVICE_COMPONENT_EXTRA, (Parcelable) deviceWithStaticData);

    return intent;
  }

  @Override
  public void onDismissed()
  {
    // Dismissing a message closes the whole screen.
    finish();
  }

  @Override
  protected Presenter createPresenter()
  {
    // Returns null because the activity runs no presenter of its own.
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    androidx.databinding.DataBindingUtil.setContentView(this, R.layout.single_frame_activity_ui8);

    DeviceWithStaticData deviceWithStaticData = null;
    if (getIntent().getExtras() != null)
    {
      // A missing extra leaves the device null, and that null is passed to a new fragment.
      deviceWithStaticData = getIntent().getExtras().get(DEVICE_COMPONENT_EXTRA) != null
          ? ((DeviceWithStaticData) getIntent().getExtras().get(DEVICE_COMPONENT_EXTRA)) : null;
    }

    // The extra is read on every start but used only when no fragment is being restored.
    if (savedInstanceState != null)
    {
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(PIN_CODES_FRAGMENT_TAG);
      replaceFragment(fragment, PIN_CODES_FRAGMENT_TAG);
    }
    else
    {
      PinCodesFragment pinCodesFragment = PinCodesFragment.newInstance(deviceWithStaticData);
      replaceFragment(pinCodesFragment, PIN_CODES_FRAGMENT_TAG);
    }
  }
}
