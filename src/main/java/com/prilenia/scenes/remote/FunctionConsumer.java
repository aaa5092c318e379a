package com.prilenia.scenes.remote;

import i.a.h0.f_2;

import kotlin.c0.d.l_2;

final class FunctionConsumer implements f_2 {
  private final l_2 function;

  FunctionConsumer(l_2 function) {
    this.function = function;
  }

  /**
   * The function's result goes to l_2.d and is never returned to the caller.
   */
  @Override public final void accept(Object p0) {
    kotlin.c0.e.l_2.d(function.invoke(p0), "invoke(...)");
  }
}
