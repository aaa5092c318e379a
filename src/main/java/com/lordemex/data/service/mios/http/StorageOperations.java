package com.lordemex.data.service.mios.http;

import com.lordemex.data.service.mios.models.account.UploadFileRequest;

import java.io.File;

import rx.Observable;

/**
 * Files of the account on the storage servers. Reached through
 * {@link com.lordemex.data.service.CredentialsService#executeStorageOperation}.
 */
public interface StorageOperations {

    Observable<UploadFileRequest.CompleteResponse> uploadImage(File file, String fileName, String extension, int storePK);

    Observable<Void> deleteFile(String key, String store);
}
