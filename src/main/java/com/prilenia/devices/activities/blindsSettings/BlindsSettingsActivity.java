/*
 * Hosts one blinds settings fragment, chosen per launch. createIntent packs the device as a
 * serializable extra together with a FragmentCode. onCreate reads both back and passes them to
 * showFragment, which maps the code to a fragment and places it in frame_layout. Without extras
 * the activity finishes at once and shows nothing.
 */
package com.prilenia.devices.activities.blindsSettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.devices.activities.blindsSettings.favoritePosition.FavoritePositionFragment;
import com.prilenia.devices.activities.blindsSettings.limit.LimitFragment;
import com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionFragment;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class BlindsSettingsActivity extends BaseToolbarActivity {

    /**
     * The device goes in through a Bundle and the enum through putExtra, but both end up as extras
     * of the same intent, so onCreate reads both with getSerializable.
     */
    public static Intent createIntent(Context context, DeviceWithStaticData deviceWithStaticData, FragmentCode fragmentCode) {
        Intent intent = new Intent(context, BlindsSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("DEVICE_WITH_STATIC_DATA_KEY", deviceWithStaticData);
        intent.putExtras(bundle);
        intent.putExtra("FRAGMENT_CODE", fragmentCode);
        return intent;
    }

    /**
     * Selects which fragment showFragment builds. The two limit codes share LimitFragment and
     * differ only in its boolean argument.
     */
    public enum FragmentCode {
        SET_FAVORITE_POSITION,
        SET_LOWER_LIMIT,
        SET_UPPER_LIMIT,
        ROLL_DIRECTION
    }

    /**
     * Uses replace rather than add, so a second call swaps out the fragment already shown. A null
     * fragmentCode makes the switch throw NullPointerException, and a code without a case leaves
     * fragment null so nothing is shown.
     */
    public void showFragment(DeviceWithStaticData deviceWithStaticData, FragmentCode fragmentCode) {
        BasePresenterFragment fragment = null;
        switch (fragmentCode){
            case SET_FAVORITE_POSITION:
                fragment = FavoritePositionFragment.newInstance(deviceWithStaticData);
                break;
            case SET_LOWER_LIMIT :
                // true goes with SET_LOWER_LIMIT and false with SET_UPPER_LIMIT.
                fragment = LimitFragment.newInstance(deviceWithStaticData, true);
                break;
            case SET_UPPER_LIMIT :
                fragment = LimitFragment.newInstance(deviceWithStaticData, false);
                break;
            case ROLL_DIRECTION :
                fragment = RollDirectionFragment.newInstance(deviceWithStaticData);
                break;
        }
        if (fragment != null){
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame_layout, fragment);
            transaction.commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_favorite_position);
        // If extras exist but a key is absent, getSerializable returns null. A null device is then
        // passed on to the fragment factory as it is.
        if (getIntent().getExtras() != null) {
            DeviceWithStaticData deviceWithStaticData = (DeviceWithStaticData) getIntent().getExtras().getSerializable("DEVICE_WITH_STATIC_DATA_KEY");
            FragmentCode fragmentCode = (FragmentCode) getIntent().getExtras().getSerializable("FRAGMENT_CODE");
            showFragment(deviceWithStaticData, fragmentCode);
        } else {
            finish();
        }
    }
}
