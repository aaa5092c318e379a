/*
 * Binding for a scrolling dialog with a close icon, a ScrollView named cableLayout, and search
 * again and wireless buttons; it has no bindable variables and is included by EthernetFormBinding
 * as its secondSection.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ScrollView cableLayout;

  @NonNull
  public final Button searchAgainButton;

  @NonNull
  public final Button wirelessButton;

  /**
   * All four views are stored under the names of their arguments, in argument order.
   */
  protected ScrollDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, ScrollView cableLayout, Button searchAgainButton,
      Button wirelessButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.cableLayout = cableLayout;
    this.searchAgainButton = searchAgainButton;
    this.wirelessButton = wirelessButton;
  }
}
