package com.lordemex.data.service.mios.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.Phone;

import java.util.List;

/**
 * The account's contact data on the account server: mailing and billing address and phones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AccountData {

    @JsonProperty("Mailing")
    public Mailing mailing;

    @JsonProperty("Billing")
    public Mailing billing;

    @JsonProperty("Phone")
    public List<Phone> phone;
}
