/*
 * Named durations read through getDurationMs; the field is named in milliseconds, so WS_RECONNECT
 * is 10000, ten seconds. Callers decide how each value is used.
 */
package com.prilenia.ui8.bundle;

public enum DelayInterval {
    WS_RECONNECT(10000L),
    ATOM_BETWEEN_REQUESTS(3000L),
    ATOM_CONNECTION_BETWEEN_REQUESTS(1000L),
    ATOM_CONNECTION_ATTEMPTS(60L),
    NMA_BETWEEN_REQUESTS(5000L),
    WIFI_AP(2000L),
    ATOM_ATTEMPTS_REQUESTS(10L),
    NMA_ATTEMPTS_REQUESTS(10L);


    private final long durationMs;

    DelayInterval(long durationMs) {
        this.durationMs = durationMs;
    }

    public final long getDurationMs() {
        return durationMs;
    }
}
