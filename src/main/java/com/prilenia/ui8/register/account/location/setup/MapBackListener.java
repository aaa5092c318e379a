/*
 * Callback a host implements to handle taps on the map's my-location button.
 */
package com.prilenia.ui8.register.account.location.setup;

public interface MapBackListener{
    void onMyLocationClick();
}
