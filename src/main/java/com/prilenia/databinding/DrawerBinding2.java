/*
 * Abstract data-binding base for a screen with a DrawerLayout and an included title bar binding.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerBinding2 extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  public final TitleBarBinding includedToolbar;

  protected DrawerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, TitleBarBinding includedToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.includedToolbar = includedToolbar;
    // Registers the included toolbar binding as a child, so its pending bindings are run along
    // with this binding's instead of separately.
    setContainedBinding(this.includedToolbar);
  }
}
