package com.prilenia.ui8.register.account.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lordemex.data.service.mios.models.account.Mailing;

/**
 * Mutable postal address (billing or mailing) of the account while it is being set up. Line 1 and
 * line 2 hold the user's first and last name; the recipient holds the whole address as shown. The
 * location step fills the other parts one name on (see SetupLocationPresenter.saveAccountAddress
 * and the slots of GeocoderUtils.toAppAddress): city the street line, state the city, postal code
 * the region, country the postal code, company name the country.
 */
public class MailingWrapper implements Parcelable {
    private String line1;
    private String line2;
    private String recipient;
    private String companyName;
    private String city;
    private String state;
    private String postalCode;
    private String country;

    public MailingWrapper() {
    }

    protected MailingWrapper(Parcel in) {
        line1 = in.readString();
        line2 = in.readString();
        recipient = in.readString();
        companyName = in.readString();
        city = in.readString();
        state = in.readString();
        postalCode = in.readString();
        country = in.readString();
    }

    public Mailing toMailing() {
        final Mailing mailing = new Mailing();
        mailing.firstName = line1;
        mailing.lastName = line2;
        mailing.address1 = city;
        mailing.city = state;
        mailing.state = postalCode;
        mailing.postalCode = country;
        mailing.country = companyName;
        return mailing;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getRecipient() {
        return recipient;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(line1);
        dest.writeString(line2);
        dest.writeString(recipient);
        dest.writeString(companyName);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(postalCode);
        dest.writeString(country);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MailingWrapper> CREATOR = new Creator<MailingWrapper>() {
        @Override
        public MailingWrapper createFromParcel(Parcel in) {
            return new MailingWrapper(in);
        }

        @Override
        public MailingWrapper[] newArray(int size) {
            return new MailingWrapper[size];
        }
    };
}
