/*
 * One-method callback that receives a single string value.
 */
package com.prilenia.ui8.register.manual;

public interface StringCallback {
    void call(String value);
}
