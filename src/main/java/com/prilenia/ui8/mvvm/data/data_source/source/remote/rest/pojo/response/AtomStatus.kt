/*
 * Status fields that are nullable and default to empty strings, extending RestResult so error and
 * header come with them.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response

data class AtomStatus(
        var status: String? = "",
        var state: String? = "",
        var SN: String? = "",
        var IP: String? = "",
        var MAC: String? = "",
        var SW: String? = ""
) : RestResult()
