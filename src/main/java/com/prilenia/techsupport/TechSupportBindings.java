/*
 * Holds the observable state that the tech-support layout binds to: the fragment writes these
 * fields and data binding updates the views. Strings start empty and flags start false, except
 * interactive, which starts true so controls work before any loading state is set.
 */
package com.prilenia.techsupport;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class TechSupportBindings {
  public final ObservableBoolean techSupportEnabled = new ObservableBoolean(false);
  public final ObservableField<String> supportCode = new ObservableField<>("");
  public final ObservableField<String> appVersion = new ObservableField<>("");
  public final ObservableBoolean interactive =  new ObservableBoolean(true);
  public final ObservableBoolean showPhoneNumber = new ObservableBoolean(false);
  public final ObservableBoolean showSupportPhone = new ObservableBoolean(false);
  public final ObservableBoolean showWorkingHours = new ObservableBoolean(false);
  public final ObservableField<String> controllerKey = new ObservableField<>("");
  public final ObservableField<String> firmwareText = new ObservableField<>("");
  public final ObservableField<String> connectionText = new ObservableField<>("");
}
