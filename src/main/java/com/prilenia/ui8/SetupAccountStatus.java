/*
 * Immutable snapshot of account-creation progress: whether a request is running, whether the
 * account exists, and an optional error. Builder collects the three values, either from scratch or
 * copied from an existing snapshot so one field can change, and build() produces a new instance.
 * equals and hashCode use all three fields, so two snapshots with the same values compare equal.
 */
package com.prilenia.ui8;

public class SetupAccountStatus {
    public final boolean hasRequestInProgress;
    public final boolean isAccountCreated;
    public final CreateAccountError createAccountErrorType;

    public SetupAccountStatus(boolean hasRequestInProgress, boolean isAccountCreated, CreateAccountError createAccountError) {
        this.hasRequestInProgress = hasRequestInProgress;
        this.isAccountCreated = isAccountCreated;
        this.createAccountErrorType = createAccountError;
    }

    /**
     * True only while a request runs and no account exists yet; for example inProgress=true with
     * created=true gives false.
     */
    public boolean isCreatingAccount() {
        return !this.isAccountCreated && this.hasRequestInProgress;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || SetupAccountStatus.class != obj.getClass()) {
            return false;
        }
        SetupAccountStatus setupAccountStatus = (SetupAccountStatus) obj;
        if (this.hasRequestInProgress != setupAccountStatus.hasRequestInProgress || this.isAccountCreated != setupAccountStatus.isAccountCreated) {
            return false;
        }
        // The error is compared by reference, with null equal only to null.
        if (this.createAccountErrorType != setupAccountStatus.createAccountErrorType) {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() {
        int errorHash;
        // Uses the usual 31-multiplier scheme on the two flags: for inProgress=true, created=false
        // and a null error, (1*31+0)*31 = 961, plus 0 for the error.
        int result = (((this.hasRequestInProgress ? 1 : 0) * 31) + (this.isAccountCreated ? 1 : 0)) * 31;
        CreateAccountError createAccountError = this.createAccountErrorType;
        if (createAccountError != null) {
            errorHash = createAccountError.hashCode();
        } else {
            errorHash = 0;
        }
        return result + errorHash;
    }

    @Override
    public String toString() {
        return "SetupAccountStatus{hasRequestInProgress=" + this.hasRequestInProgress + ", isAccountCreated=" + this.isAccountCreated + ", createAccountErrorType=" + this.createAccountErrorType + '}';
    }

    /**
     * Mutable builder; fields left unset default to false, false and null.
     */
    public static class Builder {
        private CreateAccountError createAccountErrorType;
        private boolean hasRequestInProgress;
        private boolean isAccountCreated;

        public Builder() {
        }

        /**
         * Copies all three fields so a caller can change one and build a modified snapshot; the
         * source must not be null because it is read directly.
         */
        public Builder(SetupAccountStatus setupAccountStatus) {
            this.hasRequestInProgress = setupAccountStatus.hasRequestInProgress;
            this.isAccountCreated = setupAccountStatus.isAccountCreated;
            this.createAccountErrorType = setupAccountStatus.createAccountErrorType;
        }

        public Builder setHasRequestInProgress(boolean hasRequestInProgress) {
            this.hasRequestInProgress = hasRequestInProgress;
            return this;
        }

        public Builder setIsAccountCreated(boolean isAccountCreated) {
            this.isAccountCreated = isAccountCreated;
            return this;
        }

        public Builder setCreateAccountErrorType(CreateAccountError createAccountError) {
            this.createAccountErrorType = createAccountError;
            return this;
        }

        public SetupAccountStatus build() {
            return new SetupAccountStatus(this.hasRequestInProgress, this.isAccountCreated, this.createAccountErrorType);
        }
    }
}
