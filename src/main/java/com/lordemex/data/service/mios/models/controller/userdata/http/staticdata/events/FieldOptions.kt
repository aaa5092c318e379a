/*
 * One choice in a scene field's option list: a display label plus an optional value of any type.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events

import com.lordemex.data.service.mios.models.Text

import java.io.Serializable

data class FieldOptions
(
    val label: Text,

    val value: Any? = null,
                      ) : Serializable
