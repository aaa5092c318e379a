package com.prilenia.uipro.scenes.details.roomselect;

public final class ContentFragmentInjector implements g.a<RoomSelectContentFragment> {
    /**
     * Sets the factory the lazy view model reads. This must run before the view model is first
     * used.
     */
    public static void inject(RoomSelectContentFragment instance, RoomSelectViewModelFactory devicesViewModelFactory) {
        instance.devicesViewModelFactory = devicesViewModelFactory;
    }
}
