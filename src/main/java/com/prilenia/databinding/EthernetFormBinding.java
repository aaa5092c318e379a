/*
 * Binding for an Ethernet form built from three included bindings, each registered as contained,
 * with a SearchControllerPresenter assigned through setEthernetPresenter.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.addcontroller.ethernet.SearchControllerPresenter;

public abstract class EthernetFormBinding extends ViewDataBinding {
  @NonNull
  public final FormSectionBinding firstSection;

  @NonNull
  public final ScrollDialogBinding secondSection;

  @NonNull
  public final TextPairBinding thirdSection;

  protected EthernetFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FormSectionBinding firstSection, ScrollDialogBinding secondSection,
      TextPairBinding thirdSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSection = firstSection;
    // Each include is registered right after its field is set, so all three child bindings take
    // part in this binding's rebinds and pending-binding checks.
    setContainedBinding(this.firstSection);
    this.secondSection = secondSection;
    setContainedBinding(this.secondSection);
    this.thirdSection = thirdSection;
    setContainedBinding(this.thirdSection);
  }

  public abstract void setEthernetPresenter(@Nullable SearchControllerPresenter ethernetPresenter);
}
