/*
 * Abstract data-binding base for a drawer layout that includes a TitleBarBinding as its content.
 */
package com.prilenia.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class DrawerBinding3 extends ViewDataBinding {

    public final DrawerLayout drawerLayout;
    public final TitleBarBinding contentBinding;

    protected DrawerBinding3(Object bindingComponent, View root, int localFieldCount, DrawerLayout drawerLayout, TitleBarBinding contentBinding) {
        super(bindingComponent, root, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.contentBinding = contentBinding;
        // Registers the included binding as a child, so its rebinding and lifecycle owner follow
        // this binding.
        setContainedBinding(contentBinding);
    }
}
