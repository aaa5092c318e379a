package com.prilenia.scenes.remote;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

final class FunctionConsumer implements Consumer {
  private final Function1 function;

  FunctionConsumer(Function1 function) {
    this.function = function;
  }

  /**
   * The function's result goes to Intrinsics.checkNotNullExpressionValue and is never returned to the caller.
   */
  @Override public final void accept(Object value) {
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(function.invoke(value), "invoke(...)");
  }
}
