package com.prilenia.devices.views

import io.reactivex.functions.Action as a

object EmptyAction: a {
    /**
     * Completion needs no handling, so the body is empty.
     */
    override fun run() {}
}
