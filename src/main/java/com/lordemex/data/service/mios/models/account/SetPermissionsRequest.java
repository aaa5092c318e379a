package com.lordemex.data.service.mios.models.account;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.List;

/**
 * Body of the call that sets a user's role and the rights the user has on items (rooms).
 */
public final class SetPermissionsRequest {

    private SetPermissionsRequest() {
    }

    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Request {

        @JsonProperty("PK_PermissionRole")
        public final Identity.Permission permissionRole;

        @JsonProperty("Permissions")
        public final List<PermissionItem> permissions;

        public Request(Identity.Permission permissionRole, List<PermissionItem> permissions) {
            this.permissionRole = permissionRole;
            this.permissions = permissions;
        }
    }

    /**
     * A right (allowed or not) of one permission type on the listed items; null items means all.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class PermissionItem {

        @JsonProperty("PK_Permission")
        public final Long pKPermission;

        @JsonProperty("RightAllowed")
        public final Integer rightAllowed;

        @JsonProperty("PK_Items")
        public final List<Long> pKItems;

        public PermissionItem(Long pKPermission, Integer rightAllowed, List<Long> pKItems) {
            this.pKPermission = pKPermission;
            this.rightAllowed = rightAllowed;
            this.pKItems = pKItems;
        }
    }
}
