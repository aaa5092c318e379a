/*
 * Dagger injector for SelectDeviceFragment. injectMembers does nothing, and the static
 * injectDependency assigns the fragment's device repository field directly.
 */
package com.prilenia.scenes.fragments;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class SelectDeviceFragment_MembersInjector implements MembersInjector<SelectDeviceFragment> {
    @Override
    public void injectMembers(SelectDeviceFragment instance) {
        // injection goes through the static methods below
    }

    public static void injectDependency(SelectDeviceFragment fragment, DeviceRepository dataRepository) {
        fragment.dataRepository = dataRepository;
    }
}
