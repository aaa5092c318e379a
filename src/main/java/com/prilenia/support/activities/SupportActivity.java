/*
 * Hosts the support screen inside the drawer base activity, inflating activity_support and
 * reporting which menu fragment and menu entry belong to it.
 */
package com.prilenia.support.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.menu.fragments.MenuFragment;

public class SupportActivity extends BaseDrawerActivity
{
    @Override
    public MenuFragment getMenuFragment()
    {
        return (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        // initViews runs only after the content view has been set.
        initViews();
    }

    @Override
    public int getSelectedMenuIndex()
    {
            // A fixed index that does not depend on the activity's state.
            return 14;
    }
}
