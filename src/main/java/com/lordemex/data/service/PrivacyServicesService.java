package com.lordemex.data.service;

import com.lordemex.data.service.mios.models.privacy.ConsentGroup;
import com.lordemex.data.service.mios.models.privacy.CountryAge;
import com.lordemex.data.service.mios.models.privacy.EulaContent;
import com.lordemex.data.service.mios.models.privacy.PrivacyNotice;
import com.lordemex.data.service.mios.models.privacy.UserPrivacyStatus;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Privacy calls of the auth servers: what the user still has to accept (licence, notice,
 * consents, age), the texts, and the acceptances. Reached through
 * {@code Accounts.executePrivacyServicesOperation}.
 */
public interface PrivacyServicesService {

    @GET("autha/privacy/status")
    Observable<UserPrivacyStatus> getUserPrivacyStatus(@Query("PK_Language") int languageId);

    @GET("autha/privacy/eula")
    Observable<EulaContent> getEulaContent(@Query("PK_Language") Integer languageId, @Query("PK_Country") int countryId);

    // AcceptEula passes its eulaId last, and Retrofit takes no @Path after a @Query, so it goes as a query;
    // the privacy screens hand the user agent there, as acceptAge's Signature.
    @PUT("autha/privacy/eula")
    Observable<String> acceptEula(@Query("PK_Country") int countryId, @Query("Version") int version, @Query("Signature") String eulaId);

    @GET("autha/privacy/notice")
    Observable<PrivacyNotice> getPrivacyNotice(@Query("PK_Language") int languageId, @Query("PK_Notice") Integer noticeId);

    @PUT("autha/privacy/notice/{noticeId}")
    Observable<String> acceptPrivacyNotice(@Path("noticeId") int noticeId, @Query("Version") int version,
                                           @Query("PK_Country") int countryId, @Query("Signature") String signature);

    @GET("autha/privacy/consent_group")
    Observable<ConsentGroup> getConsentGroup(@Query("PK_Language") int languageId, @Query("PK_ConsentGroup") Integer groupId);

    /**
     * consentIds holds the ids of the consents given, consentValues those of the consents refused.
     */
    @PUT("autha/privacy/consent_group/{ageSetId}")
    Observable<String> acceptConsentGroup(@Path("ageSetId") int ageSetId, @Query("Age") int age,
                                          @Query("PK_Country") int countryId, @Query("PK_ConsentItem") int[] consentIds,
                                          @Query("Value") int[] consentValues, @Query("Signature") String signature);

    @GET("autha/privacy/country_age")
    Observable<List<CountryAge>> getCountryAgeList(@Query("PK_Country") int countryId);

    @PUT("autha/privacy/age")
    Observable<String> acceptAge(@Query("Age") int age, @Query("PK_Country") int countryId, @Query("Signature") String signature);
}
