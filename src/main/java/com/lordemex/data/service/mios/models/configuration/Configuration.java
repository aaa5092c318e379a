package com.lordemex.data.service.mios.models.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * Everything an account needs to talk to the servers: the URL schemes and auth servers (from the
 * app's resources), and after login the identity tokens, the login data for silent re-login and
 * the session token of each host. Stored as JSON with each account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Configuration {

    @JsonProperty("schemaProtocols")
    public SchemaProtocols schemaProtocols;

    @JsonProperty("authConfiguration")
    public AuthConfiguration authConfiguration;

    /**
     * Null until the user has logged in.
     */
    @JsonProperty("identityConfiguration")
    public IdentityConfiguration identityConfiguration;

    @JsonProperty("userLoginData")
    public UserLoginData userLoginData;

    /**
     * Session token per server host.
     */
    @JsonProperty("sessionKeys")
    public Map<String, String> sessionKeys = new HashMap<>();

    public Configuration() {
    }

    public Configuration(SchemaProtocols schemaProtocols, AuthConfiguration authConfiguration) {
        this.schemaProtocols = schemaProtocols;
        this.authConfiguration = authConfiguration;
    }

    /**
     * A logged-in configuration: the given one with the identity and login data of the user.
     */
    public Configuration(Configuration configuration, IdentityConfiguration identityConfiguration, UserLoginData userLoginData) {
        this(configuration.schemaProtocols, configuration.authConfiguration);
        this.identityConfiguration = identityConfiguration;
        this.userLoginData = userLoginData;
    }
}
