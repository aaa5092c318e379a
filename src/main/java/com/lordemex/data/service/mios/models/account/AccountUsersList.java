/*
 * Jackson wrapper for the "users" array of the account user list. Other fields in the reply are
 * ignored.
 */
package com.lordemex.data.service.mios.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The users of the account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountUsersList {

    @JsonProperty("users")
    public List<AccountUsersListItem> users;

    /**
     * The empty constructor lets Jackson create the object and then fill its field.
     */
    public AccountUsersList() {
    }

    public AccountUsersList(List<AccountUsersListItem> users) {
        this.users = users;
    }
}
