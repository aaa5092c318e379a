/*
 * Declares Retrofit calls to the v1/request route: the GET sends the payload string as a query
 * parameter, the POST sends a CloudRequest as the body, and both emit a CloudResponse on an RxJava
 * 2 Observable.
 */
package com.lordemex.data.service.mios.http.retrofit

import com.lordemex.data.service.mios.models.cloud.common.CloudRequest
import com.lordemex.data.service.mios.models.cloud.common.CloudResponse
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface EzloApiCloudService {

    @GET("v1/request")
    fun getApiCloud(@Query(value = "payload") payload: String): Observable<CloudResponse<Any>>

    @POST("v1/request")
    fun postApiCloud(@Body request: CloudRequest<Any>): Observable<CloudResponse<Any>>
}
