/*
 * Sets one user's permissions through the last account's credentials service. The request is built
 * once in the constructor from the permission type and the selected rooms and is then sent
 * unchanged on each execute call. The resulting stream carries no data and only signals success or
 * an error.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.SetPermissionsRequest;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.util.ConversionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PermissionsUpdater implements UseCase<Void> {

    private final SetPermissionsRequest.Request request;
    private final long userPk;

    public PermissionsUpdater(long userPk,
                              Identity.Permission permissionType,
                              List<String> selectedRooms) {
        this.userPk = userPk;
        List<SetPermissionsRequest.PermissionItem> items = buildPermissionItems(permissionType, selectedRooms);
        this.request = new SetPermissionsRequest.Request(permissionType, items);
    }

    /**
     * Builds a single-item list. For the end-user permission both the right flag and the room list
     * stay null; for any other type the flag is 1 and the rooms, when given, are converted with
     * ConversionUtils.parseLongList. Example: a non-end-user type with rooms ["3", "7"] gives one
     * item built from 41, 1 and the converted list.
     */
    private List<SetPermissionsRequest.PermissionItem> buildPermissionItems(Identity.Permission permissionType,
                                                                            List<String> selectedRooms) {
        Integer rightAllowed = null;
        List<Long> pkItems = null;
        if (permissionType != Identity.Permission.UserPermissionEndUser) {
            rightAllowed = 1;
            if (selectedRooms != null) {
                pkItems = ConversionUtils.parseLongList(selectedRooms);
            }
        }

        List<SetPermissionsRequest.PermissionItem> items = new ArrayList<>();
        SetPermissionsRequest.PermissionItem item = new SetPermissionsRequest.PermissionItem(
                41L, rightAllowed, pkItems);
        items.add(item);
        return items;
    }

    @Override
    public Observable<Void> execute() {
        return Injection.provideAccounts()
                .getLastAccount()
                .getCredentialsService()
                .setUserPermissions(userPk, request)
                .map(response -> {
                    // A null response becomes an error so it is not mistaken for success;
                    // otherwise a single null is emitted.
                    if (response == null) {
                        throw new RuntimeException();
                    }
                    return (Void) null;
                })
                .compose(RxUtils.applySchedulers());
    }
}
