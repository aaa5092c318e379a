package com.lordemex.data.ezlo.hub.nma.connection.ws

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.ShutdownReason
import com.tinder.scarlet.lifecycle.LifecycleRegistry

/**
 * All Lifecycle calls are forwarded to lifecycleRegistry, so the value pushed here is the one other
 * components see.
 */
class ScarletLifecycle(val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry()) : Lifecycle by lifecycleRegistry {

  init {
    // This pushes the same value that stop() pushes, so a new instance starts the way a stopped
    // one ends.
    lifecycleRegistry.onNext(Lifecycle.State.Stopped.WithReason(ShutdownReason.GRACEFUL))
  }

  override fun combineWith(vararg others: Lifecycle) = lifecycleRegistry.combineWith(*others)
}
