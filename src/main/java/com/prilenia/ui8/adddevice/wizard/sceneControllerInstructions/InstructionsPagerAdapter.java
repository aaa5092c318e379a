/*
 * Holds the two instruction pages, index 0 and index 1, for one device type id. Both are created
 * once in the constructor and returned by position to the FragmentPagerAdapter.
 */
package com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class InstructionsPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    
    public InstructionsPagerAdapter(FragmentManager fm, final String deviceTypeId) {
        super(fm);
        fragments.add(InstructionsFragment.FACTORY.newInstance(0, deviceTypeId));
        fragments.add(InstructionsFragment.FACTORY.newInstance(1, deviceTypeId));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        // Positions outside 0–1 throw from ArrayList.get.
        return fragments.get(index);
    }
}
