/*
 * Payload for a blank cell; the private constructor leaves the single EMPTY instance shared by
 * every blank cell.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

public final class EmptyElement extends DashboardElementData {

    public static final EmptyElement EMPTY = new EmptyElement();

    private EmptyElement() {
        super((kotlin.jvm.internal.DefaultConstructorMarker)null);
    }
}
