/*
 * Dagger Android injector for ScheduleFragment, with a nested Builder factory that creates it per
 * instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.editor.activation.schedule.ScheduleFragment;

import dagger.android.AndroidInjector;

public interface ScheduleFragmentSubcomponent extends AndroidInjector<ScheduleFragment> {

    interface Builder extends AndroidInjector.Factory<ScheduleFragment> {
    }
}
