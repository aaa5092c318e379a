/*
 * Summarises a saved dashboard with an id, a name, a last-modified timestamp, and the type and
 * uuid of the entity it belongs to, all kept as strings. Only id and name have getters, yet
 * equality, hashing and toString use all five fields. So two previews with the same id but
 * different timestamps are unequal.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardPreview {

    private final String id;

    private final String name;

    private final String lastModifiedTimestamp;

    private final String entityType;

    private final String entityUuid;

    /**
     * Every argument must be non-null, and a null throws before any field is assigned. The
     * timestamp is stored as text and never parsed here, so its format is whatever the caller
     * supplies.
     */
    public DashboardPreview(final String id, final String name, final String lastModifiedTimestamp, final String entityType, final String entityUuid) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(lastModifiedTimestamp, "lastModifiedTimestamp");
        Intrinsics.checkNotNullParameter(entityType, "entityType");
        Intrinsics.checkNotNullParameter(entityUuid, "entityUuid");
        this.id = id;
        this.name = name;
        this.lastModifiedTimestamp = lastModifiedTimestamp;
        this.entityType = entityType;
        this.entityUuid = entityUuid;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(final Object o) {
        if (DashboardPreview.this != o) {
            if (o instanceof DashboardPreview) {
                final DashboardPreview other = (DashboardPreview)o;
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.lastModifiedTimestamp, other.lastModifiedTimestamp) && Intrinsics.areEqual(this.entityType, other.entityType) && Intrinsics.areEqual(this.entityUuid, other.entityUuid)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the five strings in the same order equals checks them, so equal previews always get
     * equal hashes.
     */
    public int hashCode() {
        int result = this.id != null ? this.id.hashCode() : 0;
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 31 + (this.lastModifiedTimestamp != null ? this.lastModifiedTimestamp.hashCode() : 0);
        result = result * 31 + (this.entityType != null ? this.entityType.hashCode() : 0);
        result = result * 31 + (this.entityUuid != null ? this.entityUuid.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "DashboardPreview(" + "id=" + this.id + ", " + "name=" + this.name + ", " + "lastModifiedTimestamp=" + this.lastModifiedTimestamp + ", " + "entityType=" + this.entityType + ", " + "entityUuid=" + this.entityUuid + ")";
    }
}
