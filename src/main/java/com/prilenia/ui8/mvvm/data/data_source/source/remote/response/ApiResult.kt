/*
 * A value is either Success or Error; the sealed parent makes a `when` over both cases exhaustive.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.response

sealed class ApiResult<out SuccessType, out ErrorType> {
    data class Success<SuccessType, ErrorType>(val value: SuccessType): ApiResult<SuccessType, ErrorType>()
    data class Error<SuccessType, ErrorType>(val value: ErrorType): ApiResult<SuccessType, ErrorType>()
}
