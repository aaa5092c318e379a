package com.prilenia.devices.views

import i.a.h0.a

object EmptyAction: a {
    /**
     * Completion needs no handling, so the body is empty.
     */
    override fun run() {}
}
