/*
 * Sealed error kinds carrying a nullable message; WsConnectionIssue is the only subtype.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.response

sealed class ErrorType private constructor(val msg: String?) {
    class WsConnectionIssue(msg: String?): ErrorType(msg)
}
