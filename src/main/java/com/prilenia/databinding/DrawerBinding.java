/*
 * Binding for a drawer layout that exposes the DrawerLayout and an included TitleBarBinding used
 * as its navigation view.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TitleBarBinding navigationView;

  protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, TitleBarBinding navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    // Registering the included binding as contained links its rebinds to this drawer binding.
    setContainedBinding(this.navigationView);
  }
}
