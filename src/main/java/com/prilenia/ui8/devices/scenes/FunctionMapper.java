/*
 * Adapts a one-argument Kotlin function to an RxJava Function, so it can serve as a map step; the
 * function's result becomes the mapped value.
 */
package com.prilenia.ui8.devices.scenes;

import io.reactivex.functions.Function;

final class FunctionMapper
  implements Function
{
  private final kotlin.jvm.functions.Function1 function;

  FunctionMapper(kotlin.jvm.functions.Function1 function)
  {
    this.function = function;
  }

  @Override
  public final Object apply(Object value)
  {
    return this.function.invoke(value);
  }
}
