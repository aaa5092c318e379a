package com.lordemex.data.service.mios.models.configuration

/**
 * Linux subtypes, each paired with an integer code from 2 to 4.
 */
enum class LinuxSubType(val subType: Int) {
    ATOM(2),
    PLUG_HUB(3),
    H2(4);

}
