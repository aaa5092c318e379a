package com.prilenia.ui8.account.users.list;

import androidx.fragment.app.Fragment;

import com.prilenia.activities.MenuDrawerActivity;

/**
 * Activity to show all the users for the account
 */

public class UsersListActivity extends MenuDrawerActivity {

    @Override
    protected Fragment createContentFragment() {
        return new UsersListFragment();
    }

    @Override
    public int getSelectedMenuIndex() {
        // Drawer menu position marked as selected while this screen is open.
        return 18;
    }
}
