package com.prilenia.util2

val isConstellation: Boolean get() = matchesFlavor(HubType.CONSTELLATION)

// Whether the build flavor "signature" contains the given flavor's name, ignoring case
fun matchesFlavor(flavor: HubType): Boolean =
        "signature".toLowerCase().contains(flavor.value.toLowerCase())

/**
 * Unlike matchesFlavor, this check is case-sensitive.
 */
val isLive get() = "signature".contains("Live")
val isMios: Boolean get() = matchesFlavor(HubType.MIOS)
