/*
 * Tells a controller connection made locally apart from one over relay.
 */
package com.lordemex.data.service.mios.models.controller

enum class ControllerConnectionType {
        LOCAL, RELAY
}
