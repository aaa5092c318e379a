/*
 * Shared Rx fallback that turns any error into a null AtomHubInfo; its single instance is created
 * once in the static initializer.
 */
package com.prilenia.ui8.unitsettings;

import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo;

import io.reactivex.functions.Function;

final class EmptyInfoOnError<T, R> implements Function<Throwable, AtomHubInfo> {
  static {
    EmptyInfoOnError emptyInfoOnError = new EmptyInfoOnError();
    INSTANCE = emptyInfoOnError;
  }

  @Override
  public final AtomHubInfo apply(Throwable it) {
    return (AtomHubInfo)null;
  }
  public static final EmptyInfoOnError INSTANCE;
}
