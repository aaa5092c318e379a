/*
 * Adapts a one-argument Kotlin function to an RxJava Consumer, dropping its return value; the
 * presenter passes error handlers to subscribe this way.
 */
package com.prilenia.ui8.devices.scenes;

import io.reactivex.functions.Consumer;

final class FunctionConsumer
  implements Consumer
{
  private final kotlin.jvm.functions.Function1 function;

  FunctionConsumer(kotlin.jvm.functions.Function1 function)
  {
    this.function = function;
  }

  @Override
  public final void accept(Object value)
  {
    this.function.invoke(value);
  }
}
