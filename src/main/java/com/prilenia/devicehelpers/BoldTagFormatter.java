/*
 * Wraps a string in HTML bold tags as a one-argument Kotlin function; SceneDeletionWarning passes
 * the shared INSTANCE to joinToString to bold each scene name.
 */
package com.prilenia.devicehelpers;

final class BoldTagFormatter
  extends kotlin.jvm.internal.Lambda<CharSequence>
  implements kotlin.jvm.functions.Function1<String, CharSequence>
{
  public static final BoldTagFormatter INSTANCE = new BoldTagFormatter();
  
  BoldTagFormatter()
  {
    super(1);
  }
  
  @Override
  public final CharSequence invoke(String name)
  {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name, "it");
    return "<b>" + name + "</b>";
  }
}
