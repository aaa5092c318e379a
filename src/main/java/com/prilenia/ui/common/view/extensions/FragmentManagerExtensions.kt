package com.prilenia.ui.common.view.extensions

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Puts [baseFragment] into the container [fragmentContainerLayoutRes] in place of whatever it holds.
 */
fun FragmentManager.replaceFragment(@IdRes fragmentContainerLayoutRes: Int, baseFragment: Fragment) {
    beginTransaction()
        .replace(fragmentContainerLayoutRes, baseFragment)
        .commit()
}
