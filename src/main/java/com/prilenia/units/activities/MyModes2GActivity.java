/*
 * Shows the 2G modes layout, and overrides checkFreeApplicationRestrictionSettings with an empty
 * body so this screen runs no free-application restriction check.
 */
package com.prilenia.units.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseContractActivity;

public class MyModes2GActivity extends BaseContractActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2g_modes);
    }

    @Override
    public void checkFreeApplicationRestrictionSettings() {
        //do nothing
    }

}
