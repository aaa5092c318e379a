/*
 * Declares one Retrofit GET to the legacy-to-cloud token exchange route, emitting the response as
 * a CloudOperations.Token.
 */
package com.lordemex.data.service.mios.http.retrofit

import com.lordemex.data.service.mios.http.CloudOperations
import io.reactivex.Observable
import retrofit2.http.GET

internal interface EzloCloudService {

    @GET("mca-router/token/exchange/legacy-to-cloud/")
    fun getJWTToken(): Observable<CloudOperations.Token>
}
