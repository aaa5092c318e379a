/*
 * Pager adapter over a fixed list of two pages, the information page and then AddAtomFrag. Both
 * are created once in the constructor and returned by position.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class PlugInAtomPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments;

    PlugInAtomPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.fragments.add(new PlugInAtomInformationFragment());
        this.fragments.add(new AddAtomFrag());
    }

    @Override
    public Fragment getItem(int pos) {
        // Positions outside 0 to 1 throw IndexOutOfBoundsException from the list.
        return this.fragments.get(pos);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.fragments.size();
    }
}
