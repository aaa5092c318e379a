package com.lordemex.data.service.mios.models.controller.guest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.List;

/**
 * A controller the user reaches as a guest of another account. Its complete model carries the
 * roles the owner gave to the guest users.
 */
public final class GuestController {

    private GuestController() {
    }

    public static class Simple extends Controller.Simple {
    }

    public static class Complete extends Controller.Complete {

        /**
         * Null when guest users are disabled.
         */
        public final GuestUsersList permissionsForGuestUsers;

        public Complete(Controller.Simple simple, Controller.Details details, Controller.Servers servers,
                        GuestUsersList permissionsForGuestUsers) {
            super(simple, details, servers);
            this.permissionsForGuestUsers = permissionsForGuestUsers;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GuestUsersList {

        @JsonProperty("users")
        public List<GuestUserPermission> guestUsers;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GuestUserPermission {

        @JsonProperty("PK_User")
        public long pkUser;

        @JsonProperty("PK_PermissionRole")
        public Identity.Permission permissionRole;
    }
}
