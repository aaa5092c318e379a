package com.prilenia.scenes.fragments;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

/**
 * Writes the field directly, so dataRepository cannot be private.
 */
public final class SelectDeviceFragment_MembersInjector implements a<SelectDeviceFragment> {
    public static void injectDependency(SelectDeviceFragment fragment, DeviceRepository dataRepository) {
        fragment.dataRepository = dataRepository;
    }
}
