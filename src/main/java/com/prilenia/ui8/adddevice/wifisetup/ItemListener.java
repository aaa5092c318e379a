/*
 * A generic callback that receives the item of type T the user selected.
 */
package com.prilenia.ui8.adddevice.wifisetup;

public interface ItemListener<T> {
    void onItemSelected(T item);
}
