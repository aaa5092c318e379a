/*
 * Hosts the security settings screen inside the drawer layout. It inflates the layout that holds
 * the menu and security fragments and reports its drawer menu position. On creation it shows a
 * battery info dialog that cannot be cancelled.
 */
package com.prilenia.security;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.menu.fragments.MenuFragment;
import com.prilenia.ui8.batteryinfo.BatteryInfoDialog;

public class SecurityActivity extends BaseDrawerActivity
{
    @Override
    public MenuFragment getMenuFragment()
    {
        return (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
    }

    @Override
    protected void initViews()
    {
        super.initViews();
        SecurityFragment securityFragment = (SecurityFragment) getSupportFragmentManager().findFragmentById(R.id.securityFragment);
    }

    @Override
    public int getSelectedMenuIndex()
    {
        return 17;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        initViews();

        // The dialog is looked up by its class-name tag so that a copy the fragment manager
        // restores after recreation is not shown a second time.
        if (getSupportFragmentManager().findFragmentByTag(BatteryInfoDialog.class.getName()) == null)
        {
            androidx.fragment.app.DialogFragment dialog = BatteryInfoDialog.Companion.newInstance("disconnected");
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager().beginTransaction(), BatteryInfoDialog.class.getName());
        }
    }
}
