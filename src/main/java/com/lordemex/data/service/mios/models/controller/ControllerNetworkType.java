package com.lordemex.data.service.mios.models.controller;

/**
 * How the controller reaches the internet. On a mobile (2G) network the app limits what it asks
 * of the controller.
 */
public enum ControllerNetworkType {
    DEFAULT,
    MOBILE_NETWORK
}
