/*
 * Holds the inputs for a user account data request: a file source, the text fields, the user pk,
 * the permission, a data wrapper and a groups list. Instances are made through the nested Builder,
 * which fills in the current user's pk when none was set. All fields are public and final, and the
 * groups list is kept by reference, not copied.
 */
package com.lordemex.domain.usecase.account.users;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.domain.account.tasks.CachedFileProvider;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import java.util.ArrayList;

public class UserAccountDataRequest {
    public final CachedFileProvider source;
    public final String description;
    public final long pk;
    public final String name;
    public final Identity.Permission permission;
    public final UserAccountDataWrapper dataWrapper;
    public final ArrayList<String> groups;


    public UserAccountDataRequest(CachedFileProvider source,
                                  String name,
                                  String description,
                                  long pk,
                                  UserAccountDataWrapper dataWrapper,
                                  Identity.Permission permission,
                                  ArrayList<String> groups,
                                  boolean cache,
                                  boolean notify) {
        this.source = source;
        this.groups = groups;
        this.description = description;
        this.pk = pk;
        this.name = name;
        this.permission = permission;
        this.dataWrapper = dataWrapper;
    }

    /**
     * Each setter returns this for chaining and may be called more than once, with the last value
     * winning; fields left unset stay null, except pk.
     */
    public static class Builder {
        private CachedFileProvider source;
        private String description;
        /**
         * Boxed so that null can mean not set; build() then falls back to
         * Injection.provideCurrentUserPK().
         */
        private Long pk;
        private String name;
        private Identity.Permission permission;
        private UserAccountDataWrapper dataWrapper;
        private ArrayList<String> groups;

        private boolean cache = true;

        private boolean notify = true;

        public UserAccountDataRequest build() {
            long pk;
            // The fallback is read at build time, so a request built without setPk takes whichever
            // user is current at that moment.
            if (this.pk == null) {
                pk = Injection.provideCurrentUserPK();
            } else {
                pk = this.pk;
            }
            return new UserAccountDataRequest(source, name, description, pk, dataWrapper, permission, groups, cache, notify);
        }

        public Builder setSource(CachedFileProvider source) {
            this.source = source;
            return this;
        }

        /**
         * Stores the value in the description field.
         */
        public Builder setOldPictureUrl(String description) {
            this.description = description;
            return this;
        }

        public Builder setPermission(Identity.Permission permission) {
            this.permission = permission;
            return this;
        }

        public Builder setGroups(ArrayList<String> groups){
            this.groups = groups;
            return this;
        }

        public Builder setDataWrapper(UserAccountDataWrapper dataWrapper) {
            this.dataWrapper = dataWrapper;
            return this;
        }

        public Builder setPk(long pk) {
            this.pk = pk;
            return this;
        }

        /**
         * Stores the value in the name field.
         */
        public Builder setPictureUrl(String name) {
            this.name = name;
            return this;
        }
    }
}
