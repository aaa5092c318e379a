/*
 * Describes a backup by identifier, date and description.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

/**
 * Every field defaults to an empty string; only date is mutable.
 */
data class Backup(val _id: String = "", var date: String= "", val description: String= "")
