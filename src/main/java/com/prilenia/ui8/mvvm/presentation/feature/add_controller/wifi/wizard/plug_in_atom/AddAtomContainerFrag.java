/*
 * Fragment hosting the two plug-in pages in a ViewPager with tabs. onCreateView only inflates the
 * layout, and onViewCreated wires the pager, adapter and tab strip once the layout's view_pager
 * and tabLayout exist.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.plug_in_atom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.homeautomation.signature.R;

public class AddAtomContainerFrag extends Fragment {
    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_atom_container, container, false);
        return rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        PlugInAtomPagerAdapter mPagerAdapter = new PlugInAtomPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentItem(0);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        // This must follow setAdapter, because setupWithViewPager builds its tabs from the
        // adapter's current pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
