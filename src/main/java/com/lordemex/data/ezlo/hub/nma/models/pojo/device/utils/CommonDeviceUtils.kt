/*
 * Null checks written as extension calls on any value, nullable ones included.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils

fun Any?.isNull(): Boolean = this == null

fun Any?.isNotNull(): Boolean = this != null
