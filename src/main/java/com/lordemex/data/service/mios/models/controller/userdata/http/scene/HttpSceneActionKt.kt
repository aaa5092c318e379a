/*
 * Reports whether delay equals IMMEDIATE_DELAY, which is zero.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

fun HttpSceneAction.isImmediate(): Boolean = delay == HttpSceneAction.IMMEDIATE_DELAY
