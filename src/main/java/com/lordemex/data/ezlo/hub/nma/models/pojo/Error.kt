/*
 * An error result that is also a Throwable, so it can be thrown.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

class Error(
    var code: Int = 0,
    var data: String? = "",
    message: String? = "Something went wrong",
) : Throwable(message), IResult
