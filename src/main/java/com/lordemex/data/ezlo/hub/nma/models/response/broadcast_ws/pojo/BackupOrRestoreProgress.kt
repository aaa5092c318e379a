/*
 * Carries one backup or restore progress report. Every field has a default, so a partial payload
 * still gives an object, with completed set to "0%".
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

data class BackupOrRestoreProgress (
    var completed:String="0%",
    var error:ErrorBackupRestore= ErrorBackupRestore(),
    var operationId:String="",
    var result:Any="",
    var serial:String="",
    var status:String="",
){
        /**
         * All fields default to empty values, and code defaults to 0.
         */
        data class ErrorBackupRestore(
            var operationId:String="",
            var message:String="",
            var code:Int=0,
            var data:String="",
        )
    }
