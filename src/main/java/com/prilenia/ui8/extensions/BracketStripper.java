/*
 * A Kotlin regex replacement callback that strips every '[' and ']' from the matched text and
 * returns what remains, so a match of "[[x]]" becomes "x". One shared INSTANCE is used.
 */
package com.prilenia.ui8.extensions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

final class BracketStripper extends Lambda<CharSequence> implements Function1<MatchResult, CharSequence> {
  public static final BracketStripper INSTANCE;
  @Override
  public final CharSequence invoke(MatchResult match) {
    String value = match.getValue();
    // This pattern is compiled again on every call.
    Regex regex = new Regex("\\[|\\]");
    return regex.replace((CharSequence)value, "");
  }

  static{
    BracketStripper stripper;
    INSTANCE = stripper = new BracketStripper();
  }

   BracketStripper() {
    super(1);
  }
}
