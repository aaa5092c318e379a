/*
 * Hosts the restrictions fragment in a single-frame layout and passes along the pin code and
 * device number that newIntent puts into the intent extras. On first creation it adds a new
 * fragment only when a pin code arrived. After recreation it re-shows the fragment registered
 * under the same tag.
 */
package com.prilenia.ui8.devices.pinCodes.restrictions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;
import com.lordemex.data.models.devices.pincodes.PinCode;

public class RestrictionsPinCodeActivity extends BaseActivity
{
    public static Intent newIntent(Context context, PinCode pinCode, String deviceNumber)
    {
        Intent intent = new Intent(context, RestrictionsPinCodeActivity.class);
        intent.putExtra("PIN_CODE_EXTRA", pinCode);
        intent.putExtra("DEVICE_NUM_EXTRA", deviceNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.single_frame_activity_ui8);

        PinCode pinCode = null;
        // Without extras the device number stays "0", which the presenter treats as pin management
        // without a specific device.
        String deviceNumber = "0";
        if(getIntent().getExtras() != null)
        {
            pinCode = (PinCode) getIntent().getExtras().get("PIN_CODE_EXTRA");
            deviceNumber = getIntent().getStringExtra("DEVICE_NUM_EXTRA");
        }

        if(savedInstanceState != null)
        {
            replaceFragment(getSupportFragmentManager().findFragmentByTag("PIN_CODES_FRAGMENT_TAG"), "PIN_CODES_FRAGMENT_TAG");
        }
        else if(pinCode != null)
        {
            replaceFragment(
                    RestrictionsPinCodeFragment.newInstance(pinCode, deviceNumber), "PIN_CODES_FRAGMENT_TAG");
        }
    }

    /**
     * No presenter is created here; the hosted fragment creates its own.
     */
    @Override protected Presenter createPresenter() {
        return null;
    }
}
