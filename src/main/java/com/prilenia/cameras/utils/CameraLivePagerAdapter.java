/*
 * Supplies two pages to a view pager: the live view at position 0 and, at position 1, a recordings
 * or events list chosen from the camera's capabilities. Fragments are tracked from instantiateItem
 * until destroyItem, so callers can reach the live one through getRegisteredFragment.
 * setDeviceWithStaticData must be called before page 1 is built as a list, and setTopLayouts
 * before the live fragment is instantiated.
 */
package com.prilenia.cameras.utils;

import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prilenia.cameras.components.CameraCapability;
import com.prilenia.cameras.fragments.CameraEventsFragment;
import com.prilenia.cameras.fragments.CameraLiveFragment;
import com.prilenia.cameras.fragments.CameraRecordsFragment;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class CameraLivePagerAdapter extends FragmentStatePagerAdapter {

    private DeviceWithStaticData deviceWithStaticData;
    private LinearLayout topLayouts;
    private CameraCapability cameraCapability;
    /**
     * Holds only the fragments currently instantiated, keyed by page position.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public CameraLivePagerAdapter(FragmentManager fm, CameraCapability cameraCapability) {
        super(fm);
        this.cameraCapability = cameraCapability;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the base class destroys the fragment, so getRegisteredFragment never
        // returns one that is going away.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // We support only 2 pages
        return 2;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        switch (position) {
            case 0:
                return CameraLiveFragment.newInstance(cameraCapability);
            case 1:
                // RECORD_LIST is checked first and wins when both are supported; with neither,
                // control falls through to default and page 1 becomes a second live fragment.
                if (cameraCapability.getSupportedCapabilities().get(CameraCapability.Capabilities.RECORD_LIST)) {
                    return CameraRecordsFragment.newInstance(deviceWithStaticData.getDevice().idPK);
                } else if (cameraCapability.getSupportedCapabilities().get(CameraCapability.Capabilities.EVENT_LIST)) {
                    return CameraEventsFragment.newInstance(deviceWithStaticData);
                }
            default:
                return CameraLiveFragment.newInstance(cameraCapability);
        }
    }

    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a restored fragment without calling getItem, so the top
        // layouts are set here on each instantiation.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment instanceof CameraLiveFragment) {
            ((CameraLiveFragment) fragment).setTopLayouts(topLayouts);
        }

        registeredFragments.put(position, fragment);
        return fragment;
    }

    public void setDeviceWithStaticData(DeviceWithStaticData deviceWithStaticData) {
        this.deviceWithStaticData = deviceWithStaticData;
    }

    public void setTopLayouts(LinearLayout linearLayout) {
        this.topLayouts = linearLayout;
    }
}
