/*
 * Drawer screen that hosts the cameras fragment, with the screen kept on. initViews runs after
 * setContentView, because both the cameras fragment and the drawer's menu fragment are found by id
 * in the inflated layout. It reports 2 as its selected menu index, and it is the screen that the
 * streaming view's Back opens after a splash-screen launch.
 */
package com.prilenia.cameras.activities;

import android.os.Bundle;
import android.view.WindowManager;

import com.homeautomation.signature.R;
import com.prilenia.cameras.fragments.CamerasFragment;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.menu.fragments.MenuFragment;

public class CamerasActivity extends BaseDrawerActivity {
    private CamerasFragment camerasFragment;

    @Override
    public MenuFragment getMenuFragment() {
        return (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menuFragment);
    }

    @Override
    protected void initViews() {
        super.initViews();

        camerasFragment = (CamerasFragment) getSupportFragmentManager().findFragmentById(R.id.camerasFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cameras);

        initViews();
    }

    @Override
    public int getSelectedMenuIndex() {
        return 2;
    }
}
