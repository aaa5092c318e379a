package com.prilenia.ui8.speechtotext;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

// Adapts a Kotlin function to an Rx consumer
final class FunctionConsumer implements Consumer {
  FunctionConsumer(Function1 arg) {
    function = arg;
  }

  @Override
  public final void accept(Object p0) {
    // The function's return value is discarded, since Rx consumers return nothing.
    Function1 function1 = this.function;
    function1.invoke(p0);
  }

  private final Function1 function;
}
