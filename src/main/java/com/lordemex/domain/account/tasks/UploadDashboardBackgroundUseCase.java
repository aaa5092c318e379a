package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.StorageOperations;
import com.lordemex.data.service.mios.models.account.UploadFileRequest;
import com.lordemex.domain.usecase.UseCase;

import java.io.File;

import kotlin.c0.e.l_2;

import n.e_2;
import n.n.f_2;

public final class UploadDashboardBackgroundUseCase implements UseCase<String> {
    private final String fileName;
    private final String path;
    private final GlideImageProvider glideImageProvider;

    public UploadDashboardBackgroundUseCase(GlideImageProvider glideImageProvider,
            String unitId,
            String path) {

        l_2.e(glideImageProvider, "glideImageProvider");
        l_2.e(unitId, "unitId");
        l_2.e(path, "path");

        this.glideImageProvider = glideImageProvider;
        this.path = path;

        // One fixed name per unit: unitId "42" gives "dashboard_bkg_42.jpg".
        this.fileName = "dashboard_bkg_" + unitId + ".jpg";
    }

    @Override
    public e_2<String> execute() {
        Accounts accounts = Injection.provideAccounts();
        l_2.d(accounts, "Injection.provideAccounts()");

        Account account = accounts.getLastAccount();
        // Resolved once per execute(); null when there is no last account.
        CredentialsService credentialsService = account != null ? account.getCredentialsService() : null;

        final CredentialsService uploadingService = credentialsService;
        final String fileName = this.fileName;

        e_2 result = this.glideImageProvider.getFile(this.path).H(new f_2<File, e_2<? extends String>>() {
            @Override
            public final e_2<? extends String> call(File file) {
                // With no credentials service, or a null upload, this function returns null
                // instead of an e_2.
                if (uploadingService != null) {
                    e_2 upload = uploadingService.executeStorageOperation(
                            new f_2<StorageOperations, e_2<UploadFileRequest.CompleteResponse>>() {
                        @Override
                        public final e_2<UploadFileRequest.CompleteResponse> call(StorageOperations args) {
                            return args.uploadImage(file, fileName, "jpg", 3).x0(n.s.a.c());
                        }
                    });

                    if(upload != null) {
                        return upload.X(ToUploadedUrl.INSTANCE);
                    }
                }
                return null;
            }
        });
        l_2.d(result, "glideImageProvider.loadI\u2026ng(), it.key) }\n        }");
        return result;
    }

    /**
     * Static accessor for the private fileName field.
     */
    public static final String access$getFileName$p(UploadDashboardBackgroundUseCase $this) {
        return $this.fileName;
    }
}
