/*
 * Loads the image at path through the CachedFileProvider, uploads it under a name derived from
 * unitId, and emits the archive URL of the stored file. The credentials service is looked up when
 * execute runs, not when the object is built. The upload itself is subscribed on the io scheduler,
 * and no scheduler is set for the rest of the chain.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.StorageOperations;
import com.lordemex.data.service.mios.models.account.UploadFileRequest;
import com.lordemex.domain.usecase.UseCase;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class UploadDashboardBackgroundUseCase implements UseCase<String> {
    private final String fileName;
    private final String path;
    /**
     * Supplies the local File for path. Its getFile result drives the whole upload.
     */
    private final CachedFileProvider glideImageProvider;

    public UploadDashboardBackgroundUseCase(CachedFileProvider glideImageProvider,
            String unitId,
            String path) {

        Intrinsics.checkNotNullParameter(glideImageProvider, "glideImageProvider");
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        Intrinsics.checkNotNullParameter(path, "path");

        this.glideImageProvider = glideImageProvider;
        this.path = path;

        // Example: unitId "42" gives "dashboard_bkg_42.jpg", so each unit has its own file name.
        this.fileName = "dashboard_bkg_" + unitId + ".jpg";
    }

    @Override
    public Observable<String> execute() {
        Accounts accounts = Injection.provideAccounts();
        Intrinsics.checkNotNullExpressionValue(accounts, "Injection.provideAccounts()");

        Account account = accounts.getLastAccount();
        // With no signed-in account this is null. The failure is reported inside flatMap, after
        // the file has already been loaded, not at call time.
        CredentialsService credentialsService = account != null ? account.getCredentialsService() : null;

        // These final copies let the anonymous classes below read the values.
        final CredentialsService uploadingService = credentialsService;
        final String fileName = this.fileName;

        Observable result = this.glideImageProvider.getFile(this.path).flatMap(new Func1<File, Observable<? extends String>>() {
            @Override
            public final Observable<? extends String> call(File file) {
                // With no credentials service, or a null upload, this function returns an
                // error Observable.
                if (uploadingService != null) {
                    Observable upload = uploadingService.executeStorageOperation(
                            new Func1<StorageOperations, Observable<UploadFileRequest.CompleteResponse>>() {
                        @Override
                        public final Observable<UploadFileRequest.CompleteResponse> call(StorageOperations args) {
                            // subscribeOn moves only the upload onto the io scheduler.
                            return args.uploadImage(file, fileName, "jpg", 3).subscribeOn(rx.schedulers.Schedulers.io());
                        }
                    });

                    if(upload != null) {
                        // ToUploadedUrl turns the completed upload into its archive URL.
                        return upload.map(ToUploadedUrl.INSTANCE);
                    }
                }
                return Observable.error(new IllegalStateException("No credentials service available for upload"));
            }
        });
        Intrinsics.checkNotNullExpressionValue(result, "glideImageProvider.loadI\u2026ng(), it.key) }\n        }");
        return result;
    }

    /**
     * Exposes the upload name computed in the constructor.
     */
    public static final String fileNameOf(UploadDashboardBackgroundUseCase useCase) {
        return useCase.fileName;
    }
}
