/*
 * Builds the archive URL of an uploaded file from an upload CompleteResponse. It passes
 * serverUsed, storePK as a string and key to StorageUrls.buildArchiveUrl. It is stateless and
 * shared through INSTANCE.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.service.mios.models.account.UploadFileRequest;
import com.lordemex.domain.useCases.account.utils.StorageUrls;

import rx.functions.Func1;

final class ToUploadedUrl<T, R> implements Func1<UploadFileRequest.CompleteResponse, String> {
    public static final ToUploadedUrl INSTANCE = new ToUploadedUrl();

    @Override
    public final String call(UploadFileRequest.CompleteResponse response) {
        return StorageUrls.buildArchiveUrl(response.serverUsed,
                String.valueOf(response.storePK),
                response.key);
    }
}
