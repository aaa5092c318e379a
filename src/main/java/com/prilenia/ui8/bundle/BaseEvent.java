/*
 * Base for analytics events: each subclass passes a fixed event name and an optional extras
 * bundle, which AnalyticsTracker reads back through the two getters.
 */
package com.prilenia.ui8.bundle;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseEvent {
    private final String name;
    private final Bundle extras;

    private BaseEvent(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }

    public final String getName() {
        return this.name;
    }

    public final Bundle getExtras() {
        return this.extras;
    }

    // Bit 2 of the mask leaves the extras out
    BaseEvent(String name, Bundle extras, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: mask 2 gives (2 & 2) = 2, so extras become null whatever was passed; mask 0
        // keeps the bundle given.
        this(name, (defaultsMask & 2) != 0 ? null : extras);
    }

    public BaseEvent(String name, Bundle extras, DefaultConstructorMarker marker) {
        this(name, extras);
    }

}
