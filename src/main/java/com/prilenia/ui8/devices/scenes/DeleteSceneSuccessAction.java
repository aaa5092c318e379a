package com.prilenia.ui8.devices.scenes;

/**
 * Completion callback for deleteScene's request. It only logs.
 */
final class DeleteSceneSuccessAction
  implements i.a.h0.a
{
  public static final DeleteSceneSuccessAction INSTANCE = new DeleteSceneSuccessAction();

  @Override
  public final void run()
  {
    o.a.a.a("Delete scene success");
  }
}
