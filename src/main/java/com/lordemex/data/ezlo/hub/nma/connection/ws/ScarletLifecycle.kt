package com.lordemex.data.ezlo.hub.nma.connection.ws

import f.c.b.c
import f.c.b.h_2
import f.c.b.n.d

/**
 * All c calls are forwarded to lifecycleRegistry, so the value pushed here is the one other
 * components see.
 */
class ScarletLifecycle(val lifecycleRegistry: d = d()) : c by lifecycleRegistry {

  init {
    // This pushes the same value that stop() pushes, so a new instance starts the way a stopped
    // one ends.
    lifecycleRegistry.onNext(c.a.c_2.b(h_2.c))
  }

  fun combineWith(vararg others: c) = lifecycleRegistry.b(*others)
}
