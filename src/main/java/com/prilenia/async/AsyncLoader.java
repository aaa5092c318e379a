/*
 * Runs a listener's loadData on a new thread and delivers the result to onLoadFinished on the main
 * looper, after calling onLoadStarted on the caller's thread. The listener is held weakly, so
 * callbacks check it is still reachable. If it is collected before loadData, the
 * NullPointerException is caught and the thread ends with no callbacks.
 */
package com.prilenia.async;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * <p> Helper for executing background operations which need to draw results on UI. </p>
 */
@Deprecated
public class AsyncLoader {
  private WeakReference<LoadListener> listenerRef;
  private int requestId;
  private Object result;

  public AsyncLoader(LoadListener listener, int requestId) {
    listenerRef = new WeakReference<>(listener);
    this.requestId = requestId;
  }

  /**
   * <p> Perform background operation. </p>
   */
  public void execute() {
    if (listenerRef.get() != null) {
      listenerRef.get().onLoadStarted(requestId);
    }

    new Thread(() -> {
      try {
        Object loaded = listenerRef.get().loadData(requestId);
        result = loaded;

        Runnable runnable = () -> {
          if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onLoadFinished(requestId, loaded);
          }
        };

        new Handler(Looper.getMainLooper())
            .post(runnable);
      } catch (NullPointerException ignore) {
      }
    }).start();
  }
}
