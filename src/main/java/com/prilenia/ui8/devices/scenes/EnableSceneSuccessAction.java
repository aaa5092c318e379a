/*
 * Stateless Rx completion callback that only writes a debug log line when a scene enable or
 * disable completes.
 */
package com.prilenia.ui8.devices.scenes;

final class EnableSceneSuccessAction
  implements io.reactivex.functions.Action
{
  public static final EnableSceneSuccessAction INSTANCE = new EnableSceneSuccessAction();

  @Override
  public final void run()
  {
    timber.log.Timber.d("Enable scene success");
  }
}
