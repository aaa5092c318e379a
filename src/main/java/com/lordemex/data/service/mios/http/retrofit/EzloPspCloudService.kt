/*
 * Declares two Retrofit POSTs to the same route, one with subscription metadata and one with
 * payment data as the body, each with an access_key query parameter. p_2 is the RxJava 2
 * Observable under an import alias, and responses stay untyped as Any.
 */
package com.lordemex.data.service.mios.http.retrofit

import com.lordemex.data.service.mios.models.cloud.subscriptions.SubscriptionMetadataRequest
import com.lordemex.data.service.mios.models.cloud.subscriptions.SubscriptionPaymentRequest
import io.reactivex.Observable as p_2
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

internal interface EzloPspCloudService {

    @POST("api/google-driver/input")
    fun updateSubscriptionMetadata(@Body request: SubscriptionMetadataRequest,
                                   @Query(value = "access_key") accessKey: String): p_2<Any>

    @POST("api/google-driver/input")
    fun updateSubscriptionPayment(@Body request: SubscriptionPaymentRequest,
                                  @Query(value = "access_key") accessKey: String): p_2<Any>
}
