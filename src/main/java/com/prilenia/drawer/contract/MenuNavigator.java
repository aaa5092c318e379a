/*
 * Contract for opening and closing the side menu and reporting its selected entry.
 */
package com.prilenia.drawer.contract;

/**
 * Нав. к меню
 */
public interface MenuNavigator {

    void openMenu();

    int getSelectedMenuIndex();

    void closeMenu();
}
