package com.prilenia.ui8.services.list2;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilenia.ui8.services.models.DetailsService;
import com.prilenia.ui8.services.models.ServiceShortDescription;

/**
 * A service as the service lists show it. The main information is the short description's text (a
 * string resource name or plain text). The short description carries no price or image names, so
 * those stay null and the list shows no price text or icons. available is null when no selection
 * was given; only an explicit false dims the item.
 */
public class ServiceData implements Parcelable {
    public final DetailsService service;
    public final String mainInformation;
    public final String priceText;
    public final String firstImageName;
    public final String secondImageName;
    public final String thirdImageName;
    public final Boolean available;

    public ServiceData(DetailsService service) {
        this(service, null, null);
    }

    public ServiceData(DetailsService service, ServiceShortDescription shortDescription, Boolean available) {
        this.service = service;
        this.mainInformation = shortDescription == null ? null : shortDescription.text;
        this.priceText = null;
        this.firstImageName = null;
        this.secondImageName = null;
        this.thirdImageName = null;
        this.available = available;
    }

    protected ServiceData(Parcel in) {
        service = in.readParcelable(DetailsService.class.getClassLoader());
        mainInformation = in.readString();
        priceText = in.readString();
        firstImageName = in.readString();
        secondImageName = in.readString();
        thirdImageName = in.readString();
        available = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(service, flags);
        dest.writeString(mainInformation);
        dest.writeString(priceText);
        dest.writeString(firstImageName);
        dest.writeString(secondImageName);
        dest.writeString(thirdImageName);
        dest.writeValue(available);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServiceData> CREATOR = new Creator<ServiceData>() {
        @Override
        public ServiceData createFromParcel(Parcel in) {
            return new ServiceData(in);
        }

        @Override
        public ServiceData[] newArray(int size) {
            return new ServiceData[size];
        }
    };
}
