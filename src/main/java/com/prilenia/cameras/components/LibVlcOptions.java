package com.prilenia.cameras.components;

import java.util.ArrayList;

/**
 * The libVLC options camera streams are played with: RTSP over TCP, which passes NAT and
 * firewalls, and a network cache that absorbs the jitter of relayed streams.
 */
public class LibVlcOptions {

    public ArrayList<String> getDefaultOptions() {
        ArrayList<String> options = new ArrayList<>();
        options.add("--rtsp-tcp");
        options.add("--network-caching=1000");
        return options;
    }
}
