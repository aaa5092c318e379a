/*
 * Sealed set of connection states, where each object fixes its own state string.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response

sealed class AtomConnectionState(val state: String = "") {
    object Connecting : AtomConnectionState("connecting")
    object Connected : AtomConnectionState("connected")
}
