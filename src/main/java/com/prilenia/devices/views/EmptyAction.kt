/*
 * RxJava Action that does nothing, for subscriptions that ignore completion.
 */
package com.prilenia.devices.views

import io.reactivex.functions.Action

object EmptyAction: Action {
    override fun run() {}
}
