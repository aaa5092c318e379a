/*
 * Requests Android runtime permissions through RxPermissions for a fragment and emits a single
 * combined Permission result covering all the requested names.
 */
package com.prilenia.ui8.extensions;

import androidx.fragment.app.Fragment;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.Arrays;

public final class PermissionsKt {
  public static final Observable<Permission> requestPermissions(Fragment fragment, String... permission) {
    // The varargs array is copied before it is handed to the library.
    return new RxPermissions(fragment).requestEachCombined(Arrays.copyOf(permission, permission.length));
  }
}
