/*
 * Holds the account's mailing and billing wrappers and its phone list. toAccountData converts them
 * to an AccountData for the account API, and writeToParcel and the parcel constructor move them
 * through parcels in matching order.
 */
package com.prilenia.ui8.register.account.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.controller.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable account contact data (billing and mailing address, phones) while the account is being
 * set up. Parts never set stay null, so toAccountData sends only what was set.
 */
public class AccountDataWrapper implements Parcelable {
    private MailingWrapper mailing;
    private MailingWrapper billing;
    /**
     * Null until setPhones is called; setPhones keeps the caller's list itself.
     */
    private List<Phone> phones;

    public AccountDataWrapper() {
    }

    protected AccountDataWrapper(Parcel in) {
        mailing = in.readParcelable(MailingWrapper.class.getClassLoader());
        billing = in.readParcelable(MailingWrapper.class.getClassLoader());
        // The leading int is 1 only when a list was written; 0 leaves phones null. Example: two
        // phones are read as 1, then 2, then twelve values, six per phone in writeToParcel's
        // order.
        if (in.readInt() == 1) {
            final int count = in.readInt();
            phones = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // Phone's numeric fields are boxed values read with readValue, so each may be
                // null; the casts expect the same types writeValue stored.
                phones.add(new Phone((Long) in.readValue(Long.class.getClassLoader()),
                        (Long) in.readValue(Long.class.getClassLoader()),
                        (Long) in.readValue(Long.class.getClassLoader()),
                        in.readString(),
                        (Integer) in.readValue(Integer.class.getClassLoader()),
                        (Integer) in.readValue(Integer.class.getClassLoader())));
            }
        }
    }

    public AccountData toAccountData() {
        final AccountData data = new AccountData();
        // Unset parts stay null in the result; phones is assigned as the same list, not a copy.
        data.mailing = mailing == null ? null : mailing.toMailing();
        data.billing = billing == null ? null : billing.toMailing();
        data.phone = phones;
        return data;
    }

    public MailingWrapper getMailing() {
        return mailing;
    }

    public void setMailing(MailingWrapper mailing) {
        this.mailing = mailing;
    }

    public MailingWrapper getBilling() {
        return billing;
    }

    public void setBilling(MailingWrapper billing) {
        this.billing = billing;
    }

    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mailing, flags);
        dest.writeParcelable(billing, flags);
        // Flag then size, so the reading side can tell a missing list from an empty one.
        dest.writeInt(phones == null ? 0 : 1);
        if (phones != null) {
            dest.writeInt(phones.size());
            for (Phone phone : phones) {
                // Six entries per phone, in the order the parcel constructor reads them.
                dest.writeValue(phone.pKPhone);
                dest.writeValue(phone.pKProvider);
                dest.writeValue(phone.pKCountry);
                dest.writeString(phone.phone);
                dest.writeValue(phone.validationCode);
                dest.writeValue(phone.validated);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AccountDataWrapper> CREATOR = new Creator<AccountDataWrapper>() {
        @Override
        public AccountDataWrapper createFromParcel(Parcel in) {
            return new AccountDataWrapper(in);
        }

        @Override
        public AccountDataWrapper[] newArray(int size) {
            return new AccountDataWrapper[size];
        }
    };
}
