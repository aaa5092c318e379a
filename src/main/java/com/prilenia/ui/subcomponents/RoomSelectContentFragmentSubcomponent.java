/*
 * Dagger Android injector for RoomSelectContentFragment; the nested Builder factory creates it for
 * each fragment instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.details.roomselect.RoomSelectContentFragment;

import dagger.android.AndroidInjector;

public interface RoomSelectContentFragmentSubcomponent extends AndroidInjector<RoomSelectContentFragment> {

    interface Builder extends AndroidInjector.Factory<RoomSelectContentFragment> {
    }
}
