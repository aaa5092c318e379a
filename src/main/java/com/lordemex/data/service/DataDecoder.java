package com.lordemex.data.service;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

/**
 * Turns the JSON a controller (or the wizard server) sends into the model T.
 */
public interface DataDecoder<T> {

    T decode(ObjectNode data) throws IOException;
}
