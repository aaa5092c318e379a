package com.prilenia.devicehelpers;

/**
 * Wraps a name in bold tags, e.g. "Night" becomes "<b>Night</b>".
 */
final class BoldTagFormatter
  extends kotlin.c0.e.n_2<CharSequence>
  implements kotlin.c0.d.l_2<String, CharSequence>
{
  public static final BoldTagFormatter INSTANCE = new BoldTagFormatter();
  
  BoldTagFormatter()
  {
    // Arity 1: the function takes one argument.
    super(1);
  }
  
  @Override
  public final CharSequence invoke(String paramString)
  {
    kotlin.c0.e.l_2.e(paramString, "it");
    return "<b>" + paramString + "</b>";
  }
}
