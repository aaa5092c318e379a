/*
 * Turns the wrapper into JSON with a shared Jackson ObjectMapper when written to a Parcel, and
 * back when read, so the Parcel holds exactly one nullable string. The Parcel constructor and
 * writeToParcel must stay paired: one readString against one writeString, or later values in the
 * same Parcel shift. A failure on either side is logged and gives a null wrapper instead of an
 * exception, so callers of getWrapper must handle null.
 */
package com.prilenia.common.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import java.io.IOException;

/**
 * Carries a UserAccountDataWrapper through a Parcel, so the account setup keeps the user's data
 * across a recreation. The data travels as the account server's JSON; a null wrapper stays null.
 */
public class ParcelableUserAccountDataWrapper implements Parcelable {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final UserAccountDataWrapper wrapper;

    public ParcelableUserAccountDataWrapper(UserAccountDataWrapper wrapper) {
        this.wrapper = wrapper;
    }

    protected ParcelableUserAccountDataWrapper(Parcel in) {
        String json = in.readString();
        UserAccountDataWrapper read = null;
        if (json != null) {
            try {
                // The JSON is read as the server model and wrapped anew, so the restored wrapper
                // holds only what UserAccountData carries.
                read = new UserAccountDataWrapper(MAPPER.readValue(json, UserAccountData.class));
            } catch (IOException e) {
                timber.log.Timber.e(e, "User account data not restored");
            }
        }
        this.wrapper = read;
    }

    public UserAccountDataWrapper getWrapper() {
        return wrapper;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        String json = null;
        if (wrapper != null) {
            UserAccountData data = wrapper.createUserAccountData();
            // createUserAccountData leaves the validated flag out; it is kept here too.
            if (wrapper.isValidated()) {
                data.validated = 1;
            }
            try {
                json = MAPPER.writeValueAsString(data);
            } catch (JsonProcessingException e) {
                timber.log.Timber.e(e, "User account data not saved");
            }
        }
        // A null string is written for a null wrapper or a failed conversion, so the reading
        // constructor skips parsing and restores null.
        dest.writeString(json);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it has to stay public,
     * static and named CREATOR.
     */
    public static final Creator<ParcelableUserAccountDataWrapper> CREATOR = new Creator<ParcelableUserAccountDataWrapper>() {
        @Override
        public ParcelableUserAccountDataWrapper createFromParcel(Parcel source) {
            return new ParcelableUserAccountDataWrapper(source);
        }

        @Override
        public ParcelableUserAccountDataWrapper[] newArray(int size) {
            return new ParcelableUserAccountDataWrapper[size];
        }
    };
}
