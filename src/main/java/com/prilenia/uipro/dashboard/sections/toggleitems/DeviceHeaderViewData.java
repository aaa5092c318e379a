/*
 * Holds a header's name together with the string used for the no-room header, and orders headers
 * by name with the no-room header placed last. Equality and hashing cover both strings, so two
 * headers with the same name but different no-room defaults are not equal.
 */
package com.prilenia.uipro.dashboard.sections.toggleitems;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceHeaderViewData implements Comparable<DeviceHeaderViewData> {
    private final String name;
    private final String noRoomDefault;

    public DeviceHeaderViewData(String name, String noRoomDefault) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(noRoomDefault, "noRoomDefault");
        this.name = name;
        this.noRoomDefault = noRoomDefault;
    }

    // A header named like the "no room" default is ordered after the others
    @Override
    public int compareTo(DeviceHeaderViewData other) {
        // Both checks test against this object's noRoomDefault only, so other.noRoomDefault plays
        // no part in the ordering.
        Intrinsics.checkNotNullParameter(other, "other");
        // Example: with default "No room", comparing "No room" to "Kitchen" gives 1 and "Kitchen"
        // to "No room" gives -1, so a sort puts the no-room header at the end.
        if (Intrinsics.areEqual(this.name, this.noRoomDefault)) {
            return 1;
        }
        if (Intrinsics.areEqual(other.name, this.noRoomDefault)) {
            return -1;
        }
        // String.compareTo orders by UTF-16 code units and is case-sensitive, so "Zone" sorts
        // before "attic".
        return this.name.compareTo(other.name);
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceHeaderViewData)) {
            return false;
        }
        DeviceHeaderViewData deviceHeaderViewData = (DeviceHeaderViewData) obj;
        return Intrinsics.areEqual(this.name, deviceHeaderViewData.name) && Intrinsics.areEqual(this.noRoomDefault, deviceHeaderViewData.noRoomDefault);
    }

    @Override
    public int hashCode() {
        String str = this.name;
        int noRoomDefaultHash = 0;
        // Computes 31 * name hash + noRoomDefault hash, covering the same two fields that equals
        // compares.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.noRoomDefault;
        if (str2 != null) {
            noRoomDefaultHash = str2.hashCode();
        }
        return hashCode + noRoomDefaultHash;
    }

    @Override
    public String toString() {
        return "DeviceHeaderViewData(name=" + this.name + ", noRoomDefault=" + this.noRoomDefault + ")";
    }
}
