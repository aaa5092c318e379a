/*
 * Base for the response types, holding a nullable error and okhttp Headers, both null until
 * assigned.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response

import okhttp3.Headers

open class RestResult {
    var error: String? = null
    var header: Headers? = null
}
