/*
 * Value holder for a camera id. Equality, hash and string form depend only on that id. A null id
 * is allowed: it hashes to 0 and equals any other instance whose id is null.
 */
package com.prilenia.viewmodel;

import java.util.Objects;

public final class DoorbellAlertInfo {
    private final String cameraId;

    public DoorbellAlertInfo(String cameraId) {
        this.cameraId = cameraId;
    }

    public final String getCameraId() {
        return cameraId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DoorbellAlertInfo) {
            return Objects.equals(cameraId, ((DoorbellAlertInfo) other).cameraId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return cameraId != null ? cameraId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DoorbellAlertInfo(cameraId=" + cameraId + ")";
    }
}
