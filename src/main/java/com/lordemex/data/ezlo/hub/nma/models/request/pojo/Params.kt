package com.lordemex.data.ezlo.hub.nma.models.request.pojo

import java.io.Serializable

/**
 * The empty params object of requests that take no arguments; it is written as {}.
 */
class Params : Serializable
