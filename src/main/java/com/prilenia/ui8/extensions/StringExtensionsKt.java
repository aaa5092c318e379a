/*
 * String helpers: decoding JSON into a given class with Moshi; whole-string format checks for
 * four-digit codes, emails, 16-character serials and passwords; and unwrapping text from double
 * square brackets.
 */
package com.prilenia.ui8.extensions;

import android.text.TextUtils;
import android.util.Patterns;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class StringExtensionsKt {
  public static final <T> T fromJsonToPojo(String json, Class<T> clazz) throws IOException {
    // A fresh Moshi with no custom adapters is built on every call, so only types its built-in
    // adapters can handle will decode.
    Moshi moshi = new Moshi.Builder().build();
    JsonAdapter<T> adapter = moshi.adapter(clazz);
    return adapter.fromJson(json);
  }

  public static final boolean isValidDoorLockUserCodeSerial(String serial) {
    String regex = "[0-9]{4}";
    Pattern pattern = Pattern.compile(regex);
    // matches() must cover the whole string, so "1234" passes while "12345" and "12a4" fail.
    Matcher matcher = pattern.matcher((CharSequence)serial);
    return matcher.matches();
  }

  public static final boolean isValidEmail(String email) {
    // Null or empty input returns false before the Android email pattern is tried; the "^ true"
    // negates isEmpty.
    return TextUtils.isEmpty((CharSequence)email) ^ true && Patterns.EMAIL_ADDRESS.matcher((CharSequence)email).matches();
  }

  public static final boolean isValidEzloSerial(String serial) {
    // Exactly 16 characters, each a lowercase letter or a digit; any uppercase letter fails.
    String regex = "[a-z0-9]{16}";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher((CharSequence)serial);
    return matcher.matches();
  }

  public static final boolean isValidPassword(String password) {
    // Accepts 8 to 100 characters, each a letter, digit, underscore or one of the listed symbols.
    // A space or any other character rejects the whole string.
    String regex = "^([a-zA-Z0-9_@$^`,.|%;~()/{}:?\\[\\]=+#!-]){8,100}$";
    Pattern pattern = Pattern.compile(regex);
    Matcher matcher = pattern.matcher((CharSequence)password);
    return matcher.matches();
  }

  /**
   * Each shortest "[[...]]" span is replaced by its text with all brackets removed, so "a [[b]] c
   * [[d]]" becomes "a b c d". Null or empty text is returned as is. Text without "[[" skips the
   * regex.
   */
  public static final String unwrapDoubleBrackets( String text) {
    if (TextUtils.isEmpty((CharSequence)text))  return text;
    if (StringsKt.contains((CharSequence)text, (CharSequence)"[[", false))  {
      Regex regex = new Regex("\\[\\[.*?\\]\\]");
      return regex.replace((CharSequence)text, (Function1)BracketStripper.INSTANCE);
    }
    return text;
  }
}
