/*
 * Immutable Jackson-mapped holder for a group key plus int arrays of accepted and rejected items.
 * The annotated constructor lets Jackson fill the final fields.
 */
package com.prilenia.ui8.account;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GroupItems {  // POJO
    @JsonProperty("pkGroup")
    public final int pkGroup;
    @JsonProperty("itemsAccepted")
    public final int[] itemsAccepted;
    @JsonProperty("itemsRejected")
    public final int[] itemsRejected;

    /**
     * The arrays are stored as passed, not copied, so whoever shares them can still change their
     * contents.
     */
    public GroupItems(@JsonProperty("pkGroup") int pkGroup, @JsonProperty("itemsAccepted") int[] itemsAccepted, @JsonProperty("itemsRejected") int[] itemsRejected) {
        this.pkGroup = pkGroup;
        this.itemsAccepted = itemsAccepted;
        this.itemsRejected = itemsRejected;
    }
}
