package com.prilenia.ui8.devices.scenes;

import i.a.h0.f_2;

/**
 * Adapts a one-argument function to an Rx consumer. The function's result is discarded.
 */
final class FunctionConsumer
  implements f_2
{
  private final kotlin.c0.d.l_2 function;

  FunctionConsumer(kotlin.c0.d.l_2 function)
  {
    this.function = function;
  }

  @Override
  public final void accept(Object value)
  {
    this.function.invoke(value);
  }
}
