/*
 * Menu drawer screen whose content is a ScenesFragment. getScenesFragment creates that fragment
 * lazily and only once, so the content fragment and the help-button listener are the same instance
 * and help clicks reach the list being shown.
 */
package com.prilenia.ui8.scenes.list;

import androidx.fragment.app.Fragment;

import com.prilenia.activities.MenuDrawerActivity;

public class ScenesActivity extends MenuDrawerActivity
{
    private ScenesFragment scenesFragment;

    private ScenesFragment getScenesFragment()
    {
        if(scenesFragment == null)
        {
            scenesFragment = new ScenesFragment();
        }
        return scenesFragment;
    }

    @Override
    protected HelpButtonListener getHelpListener()
    {
        return getScenesFragment();
    }

    @Override
    protected Fragment createContentFragment()
    {
        return getScenesFragment();
    }

    @Override
    public int getSelectedMenuIndex()
    {
        return 3;
    }
}
