/*
 * Declares generic GET and POST cloud calls that take a CloudRequest plus a Jackson TypeReference
 * and emit the decoded result as an Observable.
 */
package com.lordemex.data.service.mios.http

import com.fasterxml.jackson.core.type.TypeReference
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest
import io.reactivex.Observable

interface ApiCloudOperation {

    fun <R> getApiCloudService(request: CloudRequest<Any>, resultType: TypeReference<R>): Observable<R>

    fun <R> postApiCloudService(request: CloudRequest<Any>, resultType: TypeReference<R>): Observable<R>
}
