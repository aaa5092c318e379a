package com.prilenia.uipro.scenes.editor.activation.schedule;

public final class ScheduleFragmentInjector implements g.a<ScheduleFragment> {
  public static void injectFragment(ScheduleFragment fragment,
      ScheduleViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it must stay visible to this package.
    fragment.viewModelFactory = viewModelFactory;
  }
}
