package com.prilenia.ui8.services.details.presenter;

/**
 * The header of a service's details: three titles (string resource names or plain text) and
 * three icon keys, as the service's long description gives them, plus its tint colour.
 */
public class ServiceDetailsHeader {
    public final String firstTitle;
    public final String secondTitle;
    public final String thirdTitle;
    public final String firstIconKey;
    public final String secondIconKey;
    public final String thirdIconKey;
    public final String tintColor;

    public ServiceDetailsHeader(String firstTitle, String secondTitle, String thirdTitle, String firstIconKey,
                                String secondIconKey, String thirdIconKey, String tintColor) {
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.firstIconKey = firstIconKey;
        this.secondIconKey = secondIconKey;
        this.thirdIconKey = thirdIconKey;
        this.tintColor = tintColor;
    }
}
