package com.lordemex.data.service.mios.models.configuration;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The decoded identity token the auth server returns at login: who the user is, the account, the
 * role, and the feature codes the user may use (on every device, or per device).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Identity {

    /**
     * The user's role on the account. toValue is the role key carried by the token and by the
     * account users lists.
     */
    public enum Permission {
        UserPermissionAdmin(1),
        UserPermissionEndUser(2),
        UserPermissionPowerUser(3),
        UserPermissionViewer(4),
        UserPermissionNotificationOnly(5),
        UserPermissionPropertyManager(6);

        private final int value;

        Permission(int value) {
            this.value = value;
        }

        @JsonValue
        public Integer toValue() {
            return value;
        }

        /**
         * @return the role with that key, or null for an unknown key.
         */
        @JsonCreator
        public static Permission fromValue(int value) {
            for (Permission permission : values()) {
                if (permission.value == value) {
                    return permission;
                }
            }
            return null;
        }
    }

    @JsonProperty("PK_User")
    public long pKUser;

    @JsonProperty("Username")
    public String username;

    @JsonProperty("PK_Account")
    public long pKAccount;

    /**
     * The child account the user works in, 0 when there is none.
     */
    @JsonProperty("PK_Account_Child")
    public long pKAccountChild;

    /**
     * The user that impersonates this one, 0 when the token was not issued by impersonation.
     */
    @JsonProperty("PK_User_Impersonator")
    public long pKUserImpersonator;

    @JsonProperty("PK_PermissionRole")
    public Permission pKPermissionRole;

    @JsonProperty("PK_Server_Auth")
    public String pKServerAuth;

    @JsonProperty("Seq")
    public String seq;

    @JsonProperty("Generated")
    public String generated;

    @JsonProperty("Expires")
    public String expires;

    /**
     * Feature codes allowed on every device.
     */
    @JsonProperty("PermissionsEnabled")
    public List<Integer> permissionsEnabled = new ArrayList<>();

    /**
     * Feature code to the devices it is allowed on.
     */
    @JsonProperty("PermissionsEnabledPerDevice")
    public Map<Integer, List<Integer>> permissionsEnabledPerDevice = new HashMap<>();

    @JsonIgnore
    public long getChildOrNormalAccountId() {
        return pKAccountChild != 0 ? pKAccountChild : pKAccount;
    }

    @JsonIgnore
    public boolean isNotificationOnlyUser() {
        return pKPermissionRole == Permission.UserPermissionNotificationOnly;
    }

    @JsonIgnore
    public boolean isImpersonatedAccount() {
        return pKUserImpersonator != 0;
    }

    /**
     * A dealer manages the accounts of its clients and may impersonate their users.
     */
    @JsonIgnore
    public boolean isDealerAccount() {
        return pKPermissionRole == Permission.UserPermissionPropertyManager;
    }
}
