/*
 * Stateless Rx completion callback that only writes a debug log line when a scene deletion
 * completes.
 */
package com.prilenia.ui8.devices.scenes;

final class DeleteSceneSuccessAction
  implements io.reactivex.functions.Action
{
  public static final DeleteSceneSuccessAction INSTANCE = new DeleteSceneSuccessAction();

  @Override
  public final void run()
  {
    timber.log.Timber.d("Delete scene success");
  }
}
