/*
 * Injects a view model factory into a room-select content fragment: each injectMembers call takes
 * one factory from the held provider and passes it to the static inject, which assigns the
 * fragment's public field.
 */
package com.prilenia.uipro.scenes.details.roomselect;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ContentFragmentInjector implements MembersInjector<RoomSelectContentFragment> {
    private final Provider<RoomSelectViewModelFactory> provider;

    public ContentFragmentInjector(Provider<RoomSelectViewModelFactory> provider) {
        this.provider = provider;
    }

    public static MembersInjector<RoomSelectContentFragment> create(Provider<RoomSelectViewModelFactory> provider) {
        return new ContentFragmentInjector(provider);
    }

    @Override
    public void injectMembers(RoomSelectContentFragment instance) {
        // Must run after construction and before the fragment first reads its view model.
        inject(instance, provider.get());
    }

    public static void inject(RoomSelectContentFragment instance, RoomSelectViewModelFactory devicesViewModelFactory) {
        instance.devicesViewModelFactory = devicesViewModelFactory;
    }
}
