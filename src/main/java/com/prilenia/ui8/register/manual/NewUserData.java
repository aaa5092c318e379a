/*
 * Carries the registration form's values between screens. A Builder collects them, the
 * nine-argument constructor, which is also Jackson's creator, fixes them in final fields, and the
 * Parcelable methods let the object travel in Intent extras and fragment arguments. equals and
 * hashCode cover all nine fields with null-safe comparisons, while toString prints only four of
 * them. Writing and reading a Parcel must keep the same field order, and the permission crosses
 * the Parcel as an enum ordinal.
 */
package com.prilenia.ui8.register.manual;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.domain.useCases.onBoard.models.SocialMediaUser;

import java.util.ArrayList;

public class NewUserData implements Parcelable {
    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * backs typed array creation.
     */
    public static final Parcelable.Creator<NewUserData> CREATOR = new Parcelable.Creator<NewUserData>() {
        @Override
        public NewUserData createFromParcel(Parcel in) {
            return new NewUserData(in);
        }

        @Override
        public NewUserData[] newArray(int size) {
            return new NewUserData[size];
        }
    };
    public final String confirmPassword;
    public final String emailAddress;
    public final String firstName;
    public final String lastName;
    public final Identity.Permission permission;
    public final String password;
    public final String pictureUrl;
    /**
     * A mutable list; final fixes only the reference, and builder copies share the same instance.
     */
    public final ArrayList<String> selectedControllers;
    public final String username;

    /**
     * Jackson matches JSON keys to these property names; a key missing from the JSON arrives as
     * null.
     */
    @JsonCreator
    public NewUserData(@JsonProperty("username") String username, @JsonProperty("firstName") String firstName, @JsonProperty("lastName") String lastName, @JsonProperty("emailAddress") String emailAddress, @JsonProperty("pictureUrl") String pictureUrl, @JsonProperty("password") String password, @JsonProperty("confirmPassword") String confirmPassword, @JsonProperty("permission") Identity.Permission permission, @JsonProperty("selectedControllers") ArrayList<String> selectedControllers) {
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailAddress = emailAddress;
        this.pictureUrl = pictureUrl;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.permission = permission;
        this.selectedControllers = selectedControllers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison, so an instance of a subclass never equals a NewUserData.
        if (o == null || NewUserData.class != o.getClass()) {
            return false;
        }
        NewUserData that = (NewUserData) o;
        // Each string field follows the same rule: both null is a match, one null is a mismatch,
        // otherwise String.equals decides.
        String username = this.username;
        if (username != null) {
            if (!username.equals(that.username)) {
                return false;
            }
        } else if (that.username != null) {
            return false;
        }
        String firstName = this.firstName;
        if (firstName != null) {
            if (!firstName.equals(that.firstName)) {
                return false;
            }
        } else if (that.firstName != null) {
            return false;
        }
        String lastName = this.lastName;
        if (lastName != null) {
            if (!lastName.equals(that.lastName)) {
                return false;
            }
        } else if (that.lastName != null) {
            return false;
        }
        String emailAddress = this.emailAddress;
        if (emailAddress != null) {
            if (!emailAddress.equals(that.emailAddress)) {
                return false;
            }
        } else if (that.emailAddress != null) {
            return false;
        }
        String pictureUrl = this.pictureUrl;
        if (pictureUrl != null) {
            if (!pictureUrl.equals(that.pictureUrl)) {
                return false;
            }
        } else if (that.pictureUrl != null) {
            return false;
        }
        String password = this.password;
        if (password != null) {
            if (!password.equals(that.password)) {
                return false;
            }
        } else if (that.password != null) {
            return false;
        }
        String confirmPassword = this.confirmPassword;
        if (confirmPassword != null) {
            if (!confirmPassword.equals(that.confirmPassword)) {
                return false;
            }
        } else if (that.confirmPassword != null) {
            return false;
        }
        // Identity comparison suffices for enum constants and also treats two nulls as equal.
        if (this.permission != that.permission) {
            return false;
        }
        ArrayList<String> selectedControllers = this.selectedControllers;
        ArrayList<String> otherControllers = that.selectedControllers;
        // ArrayList equality goes element by element in order, so [a, b] does not equal [b, a].
        return selectedControllers != null ? selectedControllers.equals(otherControllers) : otherControllers == null;
    }

    @Override
    public int hashCode() {
        String username = this.username;
        // Folds the same nine fields in the same order as equals, multiplying by 31 between them,
        // so equal objects hash alike; null fields add 0 and int overflow wraps. All nine null
        // gives 0; only an empty selectedControllers gives 1, the hash of an empty list.
        int result = (username != null ? username.hashCode() : 0) * 31;
        String firstName = this.firstName;
        int result2 = (result + (firstName != null ? firstName.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        int result3 = (result2 + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String emailAddress = this.emailAddress;
        int result4 = (result3 + (emailAddress != null ? emailAddress.hashCode() : 0)) * 31;
        String pictureUrl = this.pictureUrl;
        int result5 = (result4 + (pictureUrl != null ? pictureUrl.hashCode() : 0)) * 31;
        String password = this.password;
        int result6 = (result5 + (password != null ? password.hashCode() : 0)) * 31;
        String confirmPassword = this.confirmPassword;
        int result7 = (result6 + (confirmPassword != null ? confirmPassword.hashCode() : 0)) * 31;
        Identity.Permission permission = this.permission;
        int result8 = (result7 + (permission != null ? permission.hashCode() : 0)) * 31;
        ArrayList<String> selectedControllers = this.selectedControllers;
        return result8 + (selectedControllers != null ? selectedControllers.hashCode() : 0);
    }

    @Override
    public String toString() {
        // firstName, both passwords, permission and selectedControllers are left out of the text.
        return "NewUserData{username='" + this.username + "', lastName='" + this.lastName + "', emailAddress='" + this.emailAddress + "', pictureUrl='" + this.pictureUrl + "'}";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order exactly; adding a field
        // means adding it at the same position on both sides.
        dest.writeString(this.username);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.emailAddress);
        dest.writeString(this.pictureUrl);
        dest.writeString(this.password);
        dest.writeString(this.confirmPassword);
        Identity.Permission permission = this.permission;
        // -1 marks a missing permission
        dest.writeInt(permission == null ? -1 : permission.ordinal());
        // A null list is written as such and read back as null by createStringArrayList.
        dest.writeStringList(this.selectedControllers);
    }

    /**
     * Reads back in exactly writeToParcel's order.
     */
    protected NewUserData(Parcel in) {
        this.username = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.emailAddress = in.readString();
        this.pictureUrl = in.readString();
        this.password = in.readString();
        this.confirmPassword = in.readString();
        int permissionOrdinal = in.readInt();
        // -1 restores null; any other value indexes values(), so ordinal 2 becomes the third
        // constant.
        this.permission = permissionOrdinal == -1 ? null : Identity.Permission.values()[permissionOrdinal];
        this.selectedControllers = in.createStringArrayList();
    }

    /**
     * Mutable counterpart used to assemble a NewUserData step by step; every field starts null and
     * each setter returns the builder for chaining.
     */
    public static class Builder {
        private String confirmPassword;
        private String emailAddress;
        private String firstName;
        private String lastName;
        private Identity.Permission permission;
        private String password;
        private String pictureUrl;
        private ArrayList<String> selectedControllers;
        private String username;

        public Builder() {
        }

        public Builder(NewUserData copyFrom) {
            // A null source leaves an empty builder, because copyFrom ignores null.
            copyFrom(copyFrom);
        }

        public NewUserData build() {
            // Arguments are positional in the constructor's order; swapping two String arguments
            // would still compile but put values in the wrong fields.
            return new NewUserData(this.username, this.firstName, this.lastName, this.emailAddress, this.pictureUrl, this.password, this.confirmPassword, this.permission, this.selectedControllers);
        }

        /**
         * Copies all nine fields; the controllers list is shared by reference, not copied, and a
         * null source changes nothing.
         */
        public Builder copyFrom(NewUserData data) {
            if (data != null) {
                this.username = data.username;
                this.firstName = data.firstName;
                this.lastName = data.lastName;
                this.emailAddress = data.emailAddress;
                this.pictureUrl = data.pictureUrl;
                this.password = data.password;
                this.confirmPassword = data.confirmPassword;
                this.permission = data.permission;
                this.selectedControllers = data.selectedControllers;
            }
            return this;
        }

        /**
         * Copies only names, email and picture URL; username, passwords, permission and
         * controllers keep their current values, the social id is not carried over, and null
         * changes nothing.
         */
        public Builder fromSocialUser(SocialMediaUser userData) {
            if (userData != null) {
                this.firstName = userData.firstName;
                this.lastName = userData.lastName;
                this.emailAddress = userData.emailAddress;
                this.pictureUrl = userData.pictureUrl;
            }
            return this;
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public Builder setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setConfirmPassword(String confirmPassword) {
            this.confirmPassword = confirmPassword;
            return this;
        }

        public Builder setPermission(Identity.Permission permission) {
            this.permission = permission;
            return this;
        }

        public Identity.Permission getPermission() {
            return this.permission;
        }

        /**
         * Returns the builder's own list, so changes to it show up in the next build.
         */
        public ArrayList<String> getSelectedControllers() {
            return this.selectedControllers;
        }

        public Builder setSelectedControllers(ArrayList<String> selectedControllers) {
            this.selectedControllers = selectedControllers;
            return this;
        }

        public String getUsername() {
            return this.username;
        }

        public String getPassword() {
            return this.password;
        }

        public String getConfirmPassword() {
            return this.confirmPassword;
        }

        public String getPictureUrl() {
            return this.pictureUrl;
        }

        public String getEmailAddress() {
            return this.emailAddress;
        }
    }
}
