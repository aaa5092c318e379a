/*
 * Holds an untyped data array with a locale and a version, and does not extend RestResult.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response

data class Data(
    var data: Array<Any> = arrayOf(),
    var locale: String = "",
    var version: Int = 0
)
