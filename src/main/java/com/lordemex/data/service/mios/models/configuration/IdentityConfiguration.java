package com.lordemex.data.service.mios.models.configuration;

import android.util.Base64;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.utils.Json;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The identity token pair the auth server returns at login (identity, sent as MMSAuth, and its
 * signature, sent as MMSAuthSig), the account servers it names, and the decoded identity.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdentityConfiguration {

    /**
     * Base64 of the identity JSON.
     */
    @JsonProperty("identity")
    public String identity;

    @JsonProperty("identitySignature")
    public String identitySignature;

    @JsonProperty("serverAccount")
    public String serverAccount;

    @JsonProperty("serverAccountAlt")
    public String serverAccountAlt;

    @JsonIgnore
    public Identity identityDecoded;

    public IdentityConfiguration() {
    }

    public IdentityConfiguration(String identity, String identitySignature, String serverAccount, String serverAccountAlt) {
        this.identity = identity;
        this.identitySignature = identitySignature;
        this.serverAccount = serverAccount;
        this.serverAccountAlt = serverAccountAlt;
        this.identityDecoded = decode(identity);
    }

    /**
     * Setting the token (also when Jackson restores a stored account) decodes it again.
     */
    @JsonProperty("identity")
    public void setIdentity(String identity) {
        this.identity = identity;
        this.identityDecoded = decode(identity);
    }

    /**
     * @return the decoded identity, or null when the token is missing or does not decode.
     */
    public static Identity decode(String identity) {
        if (identity == null) {
            return null;
        }
        try {
            String json = new String(Base64.decode(identity, Base64.DEFAULT), StandardCharsets.UTF_8);
            return Json.get().fromJson(json, Identity.class);
        } catch (IllegalArgumentException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
