/*
 * Holds a general result whose fields all have empty-string or null defaults.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class ResultCommon(
    var text: String = "",
    var user: User? = null,
    var token: String = "",
    var count: Int? = null,
    var method: String = "",
    var temperatureUnits: String = ""
) : IResult
