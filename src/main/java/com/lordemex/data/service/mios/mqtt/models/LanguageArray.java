package com.lordemex.data.service.mios.mqtt.models;

import java.util.ArrayList;

/**
 * The language keys the controller licence is available in.
 */
public class LanguageArray extends ArrayList<String> {
}
