package com.prilenia.ui8.adddevice.wizard.parent;

import java.util.List;

import rx.functions.Func1;

// Returns the emitted list unchanged so its items can be flattened
public final class InlinePageListAction implements Func1 {
  /**
   * Shared single instance; the constructor is private, so always use INSTANCE.
   */
  public static final InlinePageListAction INSTANCE = new InlinePageListAction();

  private InlinePageListAction() {
  }

  @Override
  public final java.lang.Object call(java.lang.Object arg1) {
    List list = (List) arg1;
    return list;
  }
}
