/*
 * Uploads a file as a profile picture, then stores its archive URL in the account key-value entry
 * named by StorageUrls.buildProfilePictureName(accountKey). The key-value write starts only after
 * the upload emits its CompleteResponse. Errors are not caught here.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.account.utils.StorageUrls;

import java.io.File;

import rx.Observable;

public class UploadAccountImageUseCase implements UseCase<Void> {
    private final File file;
    private final long accountKey;

    public UploadAccountImageUseCase(File file,long accountKey) {
        this.file = file;
        this.accountKey = accountKey;
    }

    @Override
    public Observable<Void> execute() {
        // The last account is not null-checked.
        final CredentialsService credentials = Injection.provideAccounts().getLastAccount().getCredentialsService();
        // Every upload uses the same file name, "profilePicture.jpg", whatever the source file is
        // called.
        return credentials.executeStorageOperation(operations -> operations.uploadImage(file, "profilePicture.jpg", "jpg", 3))
                .flatMap(completeResponse -> credentials.setAccountKVSValue(
                        StorageUrls.buildProfilePictureName(accountKey),
                        StorageUrls.buildArchiveUrl(
                                completeResponse.serverUsed,
                                String.valueOf(completeResponse.storePK),
                                completeResponse.key)))
                .compose(RxUtils.applySchedulers());
    }
}
