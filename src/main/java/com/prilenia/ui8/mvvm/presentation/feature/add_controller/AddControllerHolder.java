/*
 * Mutable holder for the connection type chosen in the add-controller flow, with equality, hashing
 * and toString all based on that single field.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddControllerHolder {

    /**
     * Null means no type has been chosen yet; the no-argument constructor starts here.
     */
    private ConnectionType connectionType;

    public AddControllerHolder(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }

    public final ConnectionType getConnectionType() {
        return this.connectionType;
    }

    public final void setConnectionType(ConnectionType connectionType2) {
        this.connectionType = connectionType2;
    }

    public /* synthetic */ AddControllerHolder(ConnectionType connectionType2, int i, DefaultConstructorMarker marker) {
        // Bit 1 of the mask replaces the argument with null, so mask 1 ignores connectionType2
        // entirely.
        this((i & 1) != 0 ? null : connectionType2);
    }

    public AddControllerHolder() {
        this(null, 1, null);
    }

    @Override
    public String toString() {
        return "AddControllerHolder(connectionType=" + this.connectionType + ")";
    }

    @Override
    public int hashCode() {
        ConnectionType connectionType2 = this.connectionType;
        if (connectionType2 != null) {
            return connectionType2.hashCode();
        }
        // A null type hashes to 0, which matches equals treating two null types as equal.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference short-circuits to true; otherwise the other object must be a holder
        // with an equal type.
        if (this != obj) {
            if (obj instanceof AddControllerHolder) {
                if (Intrinsics.areEqual(this.connectionType, ((AddControllerHolder) obj).connectionType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
