package com.lordemex.data.service.mios.models.controller.devicewizard;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lordemex.data.service.DataDecoder;
import com.lordemex.data.utils.Json;

import java.io.IOException;

/**
 * Reads the JSON into the given model class with the app's JSON settings.
 */
public class DataDecoderImpl<T> implements DataDecoder<T> {

    private final Class<T> dataClass;

    public DataDecoderImpl(Class<T> dataClass) {
        this.dataClass = dataClass;
    }

    @Override
    public T decode(ObjectNode data) throws IOException {
        return Json.get().getMapper().treeToValue(data, dataClass);
    }
}
