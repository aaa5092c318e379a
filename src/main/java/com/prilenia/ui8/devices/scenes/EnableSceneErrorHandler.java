/*
 * Kotlin function object that receives the Throwable from a failed scene enable or disable and
 * passes it to the presenter's private logError through dispatchError.
 */
package com.prilenia.ui8.devices.scenes;

import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class EnableSceneErrorHandler extends FunctionReferenceImpl
  implements kotlin.jvm.functions.Function1
{
  @Override
  public final Object invoke(Object error)
  {
    handleError((Throwable)error);return Unit.INSTANCE;
  }
  
  public final void handleError(Throwable error) {
    ScenesListPresenter.dispatchError((ScenesListPresenter)receiver, error);
  }

  EnableSceneErrorHandler(ScenesListPresenter presenter)
  {
    // The presenter becomes the receiver that handleError casts back to ScenesListPresenter.
    super(1, presenter, ScenesListPresenter.class, "logError", "logError(Ljava/lang/Throwable;)V", 0);
  }
}
