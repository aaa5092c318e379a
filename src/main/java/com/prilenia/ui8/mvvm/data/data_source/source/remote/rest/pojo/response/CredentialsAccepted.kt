/*
 * Non-null status and state strings, both empty by default, carried as a RestResult.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response

data class CredentialsAccepted(
    var status: String = "",
    var state: String = ""
) : RestResult()
