/*
 * Names security levels, each paired with a string from getValue. For example, ACCESS_CONTROL
 * gives "accessControl" and S0 gives "s0".
 */
package com.prilenia.ui8.adddevice.security;

public enum SecurityLevel
{
    ACCESS_CONTROL("accessControl"),
    AUTHENTICATICATED("authenticated"),
    UNAUTHENTICATICATED("unauthenticated"),
    S0("s0"),
    CLIENT_SIDE("clientSide");

    private String value;

    SecurityLevel(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
