package com.lordemex.data.service.mios.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration;

/**
 * Reply of the auth server to a login, an impersonation or an account creation: the signed
 * identity token and the account servers of the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse {

    @JsonProperty("Identity")
    public String identity;

    @JsonProperty("IdentitySignature")
    public String identitySignature;

    @JsonProperty("Server_Account")
    public String serverAccount;

    @JsonProperty("Server_Account_Alt")
    public String serverAccountAlt;

    public IdentityConfiguration toIdentityConfiguration() {
        return new IdentityConfiguration(identity, identitySignature, serverAccount, serverAccountAlt);
    }
}
