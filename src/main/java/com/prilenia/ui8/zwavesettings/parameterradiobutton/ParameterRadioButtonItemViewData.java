/*
 * An immutable choice item pairing a setting value with its display Text. Equality and hashing use
 * both fields and accept nulls, so a relabeled item differs from an unchanged one.
 */
package com.prilenia.ui8.zwavesettings.parameterradiobutton;

import com.lordemex.data.service.mios.models.Text;

import kotlin.jvm.internal.Intrinsics;

public final class ParameterRadioButtonItemViewData {
  private final Text text;

  private final String value;

  public ParameterRadioButtonItemViewData(String value, Text text) {
    this.value = value;
    this.text = text;
  }

  public final Text getText() {
    return text;
  }

  public final String getValue() {
    return this.value;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    return other instanceof ParameterRadioButtonItemViewData
        && Intrinsics.areEqual(this.value,
        ((ParameterRadioButtonItemViewData) other).value)
        && Intrinsics.areEqual(this.text, ((
        ParameterRadioButtonItemViewData) other).text);
  }

  @Override
  public int hashCode() {
    String value = this.value;
    // The value's hash times 31 plus the text's hash, with 0 for null, so equal items hash alike.
    int result = (value != null ? value.hashCode() : 0) * 31;
    Text text = this.text;
    return result + (text != null ? text.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "ParameterRadioButtonItemViewData(value=" + this.value + ", text=" + this.text + ")";
  }
}
