/*
 * Named timeouts, in milliseconds per the field name; UNIT_WIFI_AP and TIMEOUT_CONNECT_TO_ATOM are
 * each 30000, thirty seconds.
 */
package com.prilenia.ui8.bundle;

public enum TimeoutConfig {
    UNIT_WIFI_AP(30000L),
    CHECK_CONNECTION_STATUS(2000L),
    TIMEOUT_CONNECT_TO_ATOM(30000L);

    private final long durationMs;

    TimeoutConfig(long durationMs) {
        this.durationMs = durationMs;
    }

    public final long getDurationMs() {
        return durationMs;
    }
}
