/*
 * Applies an edited user account through four independent Rx branches and reports which parts
 * failed as a list of AccountUpdateFailure values. execute builds the background-file upload, the
 * deletion of the previously stored file, the account data update and the permission update, then
 * zips one result from each. Unless clearSession is set, it then runs an account refresh and emits
 * the same list whether the refresh succeeds or fails. A branch that has nothing to do emits null,
 * and null never adds a failure. take(1) ends the stream after the first list.
 */
package com.lordemex.domain.account.tasks;

import android.text.TextUtils;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.account.users.UserAccountDataRequest;
import com.lordemex.domain.controller2.AccountRefreshUseCase;
import com.lordemex.domain.useCases.account.utils.AccountUpdateFailure;
import com.lordemex.domain.useCases.account.utils.StorageUrls;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class AccountUploadUseCase implements UseCase<List<AccountUpdateFailure>> {

    /**
     * Holds every input. description is parsed as a stored file URL, and name is looked up as a
     * file to upload. When the two are equal, neither file branch does anything.
     */
    private final UserAccountDataRequest draft;
    private boolean clearSession;

    public AccountUploadUseCase(UserAccountDataRequest request, boolean clearSession) {
        this.draft = request;
        this.clearSession = clearSession;
    }

    private Observable<Void> uploadPendingFiles() {
        // Example: an empty description, or a description equal to name, means there is no old
        // file to remove, so this emits null.
        if (TextUtils.isEmpty(draft.description) || TextUtils.equals(draft.description, draft.name)) {
            return Observable.just(null);
        }
        String key = StorageUrls.extractKey(draft.description);
        String store = StorageUrls.extractStoreId(draft.description);
        // The old file is deleted only when both the key and the store id can be extracted from
        // description. Otherwise this branch emits null.
        if (key != null && store != null) {
            // An empty name means the picture is being removed with no replacement, so
            // DeleteAccountFileUseCase also writes "deleted" to the profile picture key.
            boolean markDeleted = TextUtils.isEmpty(draft.name);
            return new DeleteAccountFileUseCase(key, store, draft.pk, markDeleted).execute();
        }
        return Observable.just(null);
    }

    /**
     * True only when the last account's role is known and is none of the three excluded roles. A
     * null account or a null role gives false.
     */
    private static boolean isAdminPermission() {
        Account account = Injection.provideAccounts().getLastAccount();
        Identity.Permission permission = account == null
                ? null
                : account.getConfiguration().identityConfiguration.identityDecoded.pKPermissionRole;
        return permission != null
                && permission != Identity.Permission.UserPermissionViewer
                && permission != Identity.Permission.UserPermissionPowerUser
                && permission != Identity.Permission.UserPermissionNotificationOnly;
    }

    /**
     * Sends draft.dataWrapper for draft.pk. Success becomes true and any error becomes false, so a
     * failure here shows up as FAILED_UPDATE_INFORMATION instead of ending the zip.
     */
    private Observable<Boolean> uploadImage() {
        return new UpdateUserAccountUseCase(draft.dataWrapper, draft.pk)
                .execute()
                .map(ignored -> true)
                .onErrorReturn(ignored -> false);
    }

    private Observable<Boolean> updatePermission() {
        Identity.Permission newPermission = draft.permission;
        // Skipped, and emits null, when no new permission was requested or the current user does
        // not hold an admin role.
        if (newPermission == null || !isAdminPermission()) {
            return Observable.just(null);
        }
        // No onErrorReturn here, so a failed permission update ends the whole zipped stream with
        // an error instead of adding FAILED_UPDATE_PERMISSION.
        return new PermissionsUpdater(draft.pk, newPermission, draft.groups)
                .execute()
                .map(ignored -> true);
    }

    private Observable<Boolean> uploadBackground() {
        // Nothing is uploaded when name is empty or unchanged from description.
        if (TextUtils.isEmpty(draft.name) || TextUtils.equals(draft.description, draft.name)) {
            return Observable.just(null);
        }

        // Copies the field into a local variable so the lambdas below capture it.
        final UserAccountDataRequest draft = this.draft;
        return this.draft.source.getFile(this.draft.name)
                .onErrorReturn(throwable -> {
                    throwable.printStackTrace();
                    return null;
                }).flatMap(file -> file == null
                            ? Observable.just(null)
                            : new UploadAccountImageUseCase(file, draft.pk)
                            .execute()
                            .map(ignored -> true)
                            .onErrorReturn(ignored -> false));
    }

    @Override
    public Observable<List<AccountUpdateFailure>> execute() {
        Observable<Boolean> backgroundCleanupObs = uploadBackground();
        Observable<Void> clearPendingFilesObs = uploadPendingFiles();
        Observable<Boolean> imageUploadObs = uploadImage();
        Observable<Boolean> updatePermissionObs = updatePermission();
        // zip waits for one item from each branch. pendingFiles is read but never produces a
        // failure. Example: background true, image false and permission null give
        // [FAILED_UPDATE_INFORMATION].
        return Observable.zip(backgroundCleanupObs, clearPendingFilesObs, imageUploadObs, updatePermissionObs, (background, pendingFiles, image, permission) -> {
            List<AccountUpdateFailure> failures = new ArrayList<>();

            if (background != null && !background) {
                failures.add(AccountUpdateFailure.FAILED_UPLOAD_IMAGE);
            }
            if (image != null && !image) {
                failures.add(AccountUpdateFailure.FAILED_UPDATE_INFORMATION);
            }
            if (permission != null && !permission) {
                failures.add(AccountUpdateFailure.FAILED_UPDATE_PERMISSION);
            }

            return failures;
        }).flatMap(list -> {
            // With clearSession set, the list is emitted without refreshing the account.
            if (clearSession)
                return Observable.just(list);
            // The refresh result is discarded: SubscribeAccessListUseCase maps it to the list, and
            // on error ErrorClearingFunc receives the list.
            return new AccountRefreshUseCase().execute()
                    .map(new SubscribeAccessListUseCase(list))
                    .onErrorReturn(new ErrorClearingFunc(list));
        })
        .take(1);
    }

    // Returns the given list unchanged; called from SubscribeAccessListUseCase
    static List listIgnoringRefresh(List list, Void refreshResult) {
        return list;
    }

    // Returns the given list unchanged
    static List listIgnoringError(List list, Throwable error) {
        return list;
    }
}
