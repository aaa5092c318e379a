/*
 * Drawer activity for rooms that inflates the room layout, exposes the layout's menu fragment, and
 * reports menu index 8 as selected.
 */
package com.prilenia.rooms.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.drawer.BaseDrawerActivity;
import com.prilenia.menu.fragments.MenuFragment;
import com.prilenia.rooms.fragments.RoomFragment;

public class RoomActivity extends BaseDrawerActivity {

    @Override
    public MenuFragment getMenuFragment() {
        return (MenuFragment) this.getSupportFragmentManager().findFragmentById(R.id.menuFragment);
    }

    @Override
    protected void initViews() {
        super.initViews();

        final RoomFragment mCurrentRoomFragment = (RoomFragment) this.getSupportFragmentManager().
                findFragmentById(R.id.managerRoomFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews so fragment lookups by id find the
        // inflated fragments.
        setContentView(R.layout.activity_room);
        initViews();
    }

    @Override
    public int getSelectedMenuIndex() {
        return 8;
    }
}
