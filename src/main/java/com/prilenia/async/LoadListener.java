package com.prilenia.async;

/**
 * <p> Listener for executing some actions in a background thread. </p>
 */
@Deprecated
public interface LoadListener {
  /**
   * <p> Processing data in a background thread. </p>
   *
   * @param requestId is identifier of current operation.
   */
  @Deprecated
  Object loadData(int requestId);

  /**
   * <p> Triggers before {@link #loadData(int)} execution and can be used
   * to prepare data for background processing. </p>
   *
   * @param requestId is identifier of current operation.
   */
  @Deprecated
  void onLoadStarted(int requestId);

  /**
   * <p> Make some UI actions after receiving operation result. </p>
   *
   * @param requestId is identifier of current operation.
   * @param result of processing data in a background thread.
   */
  @Deprecated
  void onLoadFinished(int requestId, Object result);
}
