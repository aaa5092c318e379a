/*
 * Abstract base for a dashboard cell's payload; subclasses differ by type and share no state.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DashboardElementData {

    private DashboardElementData() {
    }

    public DashboardElementData(final DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
