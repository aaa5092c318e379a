/*
 * Wraps a replaceable gateway list, empty by default, as an IResult.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

data class Gateways(var gateways: List<Gateway> = listOf()) : IResult
