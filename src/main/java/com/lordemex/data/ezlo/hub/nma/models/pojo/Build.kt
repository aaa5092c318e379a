/*
 * Carries build time, builder, branch and commit strings as a result.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Build(
    val time: String,
    val builder: String,
    val branch: String,
    val commit: String
) : IResult
