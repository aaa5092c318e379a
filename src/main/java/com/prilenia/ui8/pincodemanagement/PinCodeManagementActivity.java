/*
 * Hosts the pin management screen in the menu drawer activity and passes a device id from its
 * launch intent to the content fragment. createIntent stores the id under an extra key, and
 * createContentFragment reads it back through getDeviceIdExtra.
 */
package com.prilenia.ui8.pincodemanagement;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.prilenia.activities.MenuDrawerActivity;
import com.prilenia.messaging.Presenter;

public class PinCodeManagementActivity extends MenuDrawerActivity {

    private static final String DEVICE_ID_EXTRA = "DEVICE_ID_EXTRA";

    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, PinCodeManagementActivity.class);
        intent.putExtra(DEVICE_ID_EXTRA, id);

        return intent;
    }

    public String getDeviceIdExtra() {
        // With no extras at all this yields "-1". With extras but no such key, getStringExtra
        // returns null, which the fragment later parses to -1.
        return getIntent().getExtras() != null ? getIntent().getStringExtra(DEVICE_ID_EXTRA) : "-1";
    }

    @Override
    protected Fragment createContentFragment() {
        return PinCodeManagementFragment.newInstance(getDeviceIdExtra());
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    public int getSelectedMenuIndex() {
        return 25;
    }
}
