package com.prilenia.ui8.devices.scenes;

import i.a.h0.n_2;

/**
 * Adapts a one-argument function to an Rx mapper. The function's result becomes the mapped value.
 */
final class FunctionMapper
  implements n_2
{
  private final kotlin.c0.d.l_2 function;

  FunctionMapper(kotlin.c0.d.l_2 function)
  {
    this.function = function;
  }

  @Override
  public final Object apply(Object value)
  {
    return this.function.invoke(value);
  }
}
