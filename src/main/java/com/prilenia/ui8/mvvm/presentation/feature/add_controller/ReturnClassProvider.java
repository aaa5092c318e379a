/*
 * Supplies a Class object through its single getter, getReturnClass.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

public interface ReturnClassProvider {
    Class<?> getReturnClass();
}
