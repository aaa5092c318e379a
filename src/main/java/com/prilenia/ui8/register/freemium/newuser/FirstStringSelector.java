/*
 * Zip combiner that keeps the first of two strings and drops the second. Both arguments must be
 * Strings, or the casts throw.
 */
package com.prilenia.ui8.register.freemium.newuser;

import rx.functions.Func2;

final class FirstStringSelector<T1, T2, R> implements Func2 {
  public static final FirstStringSelector INSTANCE = new FirstStringSelector();

  public final String selectFirst(String first, String second) {
    return first;
  }

  @Override public Object call(Object t1, Object t2) {
    String first = selectFirst((String) t1, (String) t2);
    return first;
  }
}
