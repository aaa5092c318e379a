/*
 * Base activity that wires a DrawerLayout to a menu button, the back key and the MenuNavigator
 * open and close calls. It always acts on the start-edge drawer. Subclasses supply getMenuFragment
 * and getSelectedMenuIndex.
 */
package com.prilenia.drawer;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseContractActivity;
import com.prilenia.drawer.contract.MenuNavigator;
import com.prilenia.menu.fragments.MenuFragment;

public abstract class BaseDrawerActivity extends BaseContractActivity implements MenuNavigator {

    protected DrawerLayout drawerLayout;

    public abstract MenuFragment getMenuFragment();

    @Override
    public void closeMenu() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    protected DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Must run after the content view is set. Otherwise drawerLayout stays null and every menu
     * method silently does nothing.
     */
    protected void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        final View menuButton = findViewById(R.id.menuButton);
        if (menuButton != null) {
            menuButton.setOnClickListener(v -> openMenu());
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press and is closed first. The activity only leaves when
        // the drawer is already shut.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void openMenu() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }
}
