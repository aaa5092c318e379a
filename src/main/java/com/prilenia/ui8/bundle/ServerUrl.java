/*
 * Fixed base URLs by name, two of them ending with a slash, returned unchanged by getUrl.
 */
package com.prilenia.ui8.bundle;

public enum ServerUrl {
    EZLO_IP("http://api.ipify.org"),
    STATIC("http://static.hubco.example/api/"),
    ATOM_STATIC("http://192.168.4.1:54540/wifi/");

    private final String url;

    ServerUrl(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
}
