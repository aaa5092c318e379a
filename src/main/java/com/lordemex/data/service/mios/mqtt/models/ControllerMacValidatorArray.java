package com.lordemex.data.service.mios.mqtt.models;

import java.util.ArrayList;

/**
 * Reply of the MAC address check: the matching controllers, the first one being the answer.
 */
public class ControllerMacValidatorArray extends ArrayList<ControllerMacValidator> {
}
