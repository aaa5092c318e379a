package com.lordemex.data.service.mios.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Upload of a file to the storage servers.
 */
public final class UploadFileRequest {

    private UploadFileRequest() {
    }

    /**
     * Where the uploaded file is kept: the store and key on the storage server that took it.
     * serverUsed is not part of the reply; the upload sets it to that server's address.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CompleteResponse {

        @JsonProperty("PK_Store")
        public long storePK;

        @JsonProperty("Key")
        public String key;

        public String serverUsed;
    }
}
