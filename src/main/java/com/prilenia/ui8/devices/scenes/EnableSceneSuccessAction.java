package com.prilenia.ui8.devices.scenes;

/**
 * Completion callback for toggleScene's request. It only logs.
 */
final class EnableSceneSuccessAction
  implements i.a.h0.a
{
  public static final EnableSceneSuccessAction INSTANCE = new EnableSceneSuccessAction();

  @Override
  public final void run()
  {
    o.a.a.a("Enable scene success");
  }
}
