/*
 * Equality and hashing cover all five fields with null-safe checks. Two instances with the same
 * title, message, image and buttons are therefore equal and hash alike, so the class can serve as
 * a value when comparing or deduplicating dialog content.
 */
package com.prilenia.ui8.dialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Content of a dialog: title, message, image and its buttons.
 */
public final class DialogData {

  private CharSequence title;

  private CharSequence message;

  private Integer imageRes;

  private DialogButton okBtn;

  private DialogButton cancelBtn;

  public final DialogButton getCancelBtn() {
    return this.cancelBtn;
  }

  public final Integer getImageRes() {
    return this.imageRes;
  }

  public final CharSequence getMessage() {
    return this.message;
  }

  public final DialogButton getOkBtn() {
    return this.okBtn;
  }

  public final CharSequence getTitle() {
    return this.title;
  }

  @Override
  public boolean equals(Object o) {
    // The identity check returns true at once, before any field comparison.
    if (this != o) {
      if (o instanceof DialogData) {
        DialogData that = (DialogData) o;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals on the first
        // value.
        if (Intrinsics.areEqual(this.title, that.title) && Intrinsics
          .areEqual(this.message, that.message) && Intrinsics.areEqual(this.imageRes, that.imageRes) && Intrinsics
          .areEqual(this.okBtn, that.okBtn) && Intrinsics.areEqual(this.cancelBtn, that.cancelBtn)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    CharSequence title = this.title;
    // Uses the usual 31-multiplier chain, where a null field adds 0. With all fields null the
    // result is 0. With only imageRes = 5 the steps run 0, 0, (0+5)*31 = 155, 155*31 = 4805, and
    // the final result is 4805.
    int result = (title != null ? title.hashCode() : 0) * 31;

    CharSequence message = this.message;
    result = (result + (message != null ? message.hashCode() : 0)) * 31;

    Integer imageRes = this.imageRes;
    result = (result + (imageRes != null ? imageRes.hashCode() : 0)) * 31;

    DialogButton okBtn = this.okBtn;
    result = (result + (okBtn != null ? okBtn.hashCode() : 0)) * 31;

    DialogButton cancelBtn = this.cancelBtn;
    return result + (cancelBtn != null ? cancelBtn.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Null fields print as "null", and the buttons print through their own toString.
    return "DialogData(title=" + this.title + ", message=" + this.message + ", imageRes=" + this
      .imageRes + ", okBtn=" + this.okBtn + ", cancelBtn=" + this.cancelBtn + ")";
  }
}
