package com.prilenia.common.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.controller.Phone;
import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

/**
 * Parcelable holder of a UserAccountDataWrapper, for saved screen state. A null wrapper stays null.
 */
public class ParcelableUserAccountDataWrapper implements Parcelable {
    private final UserAccountDataWrapper wrapper;

    public ParcelableUserAccountDataWrapper(UserAccountDataWrapper wrapper) {
        this.wrapper = wrapper;
    }

    protected ParcelableUserAccountDataWrapper(Parcel in) {
        if (in.readByte() == 0) {
            wrapper = null;
            return;
        }
        final UserAccountData data = new UserAccountData(in.readString(), in.readString(), in.readString(),
                (Integer) in.readValue(Integer.class.getClassLoader()));
        if (in.readByte() != 0) {
            data.phone = new Phone((Long) in.readValue(Long.class.getClassLoader()),
                    (Long) in.readValue(Long.class.getClassLoader()),
                    (Long) in.readValue(Long.class.getClassLoader()),
                    in.readString(),
                    (Integer) in.readValue(Integer.class.getClassLoader()),
                    (Integer) in.readValue(Integer.class.getClassLoader()));
        }
        data.pushNotifications = (Integer) in.readValue(Integer.class.getClassLoader());
        data.emailNotifications = (Integer) in.readValue(Integer.class.getClassLoader());
        data.phoneNotifications = (Integer) in.readValue(Integer.class.getClassLoader());
        data.validated = (Integer) in.readValue(Integer.class.getClassLoader());
        wrapper = new UserAccountDataWrapper(data);
    }

    public UserAccountDataWrapper getWrapper() {
        return wrapper;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (wrapper == null ? 0 : 1));
        if (wrapper == null) {
            return;
        }
        final UserAccountData data = wrapper.createUserAccountData();
        dest.writeString(data.firstName);
        dest.writeString(data.lastName);
        dest.writeString(data.email);
        dest.writeValue(data.pKLanguage);
        dest.writeByte((byte) (data.phone == null ? 0 : 1));
        if (data.phone != null) {
            dest.writeValue(data.phone.pKPhone);
            dest.writeValue(data.phone.pKProvider);
            dest.writeValue(data.phone.pKCountry);
            dest.writeString(data.phone.phone);
            dest.writeValue(data.phone.validationCode);
            dest.writeValue(data.phone.validated);
        }
        dest.writeValue(data.pushNotifications);
        dest.writeValue(data.emailNotifications);
        dest.writeValue(data.phoneNotifications);
        dest.writeValue(wrapper.isValidated() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ParcelableUserAccountDataWrapper> CREATOR = new Creator<ParcelableUserAccountDataWrapper>() {
        @Override
        public ParcelableUserAccountDataWrapper createFromParcel(Parcel in) {
            return new ParcelableUserAccountDataWrapper(in);
        }

        @Override
        public ParcelableUserAccountDataWrapper[] newArray(int size) {
            return new ParcelableUserAccountDataWrapper[size];
        }
    };
}
