package com.prilenia.util2

val isConstellation: Boolean get() = matchesFlavor(HubType.CONSTELLATION)

// Whether the build flavor "signature" contains the given flavor's name, ignoring case
fun matchesFlavor(flavor: HubType): Boolean =
        "signature".lowercase().contains(flavor.value.lowercase())

/**
 * Unlike matchesFlavor, this check is case-sensitive.
 */
val isLive get() = "signature".contains("Live")
val isMios: Boolean get() = matchesFlavor(HubType.MIOS)

/**
 * The flavor that is neither of the hub-specific ones (MiOS or Constellation).
 */
val isDefaultFlavor: Boolean get() = !isMios && !isConstellation

/**
 * The MiOS flavor, for the legacy controllers.
 */
val isLegacyFlavor: Boolean get() = isMios
