/*
 * A status string plus a list of Wifi entries, empty by default, carried as a RestResult.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response

import com.lordemex.data.ezlo.hub.nma.models.pojo.Wifi

data class Networks(
    var status: String = "",
    var networks: List<Wifi> = listOf()
) : RestResult()
