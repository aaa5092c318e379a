/*
 * Hosts the permit information screen. It sets the layout and title, then puts a new
 * PermitInformationFragment in place under a fixed tag. The activity has no presenter of its own;
 * the fragment creates one.
 */
package com.prilenia.ui8.services.permitInformation;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;

public class PermitInformationActivity extends BaseActivity {
    /**
     * Tag passed with the fragment to replaceFragment on each onCreate.
     */
    private static String permitInfoFragmentTag = "TAG_PERMIT_INFO_FRAGMENT";


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permit_information);
        setTitle(R.string.ui8_permit_information_title);
        replaceFragment(PermitInformationFragment.newInstance(), permitInfoFragmentTag);
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }
}
