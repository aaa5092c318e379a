/*
 * A lazily created singleton wrapping one Jackson ObjectMapper that serves every read and write
 * here. The mapper skips unknown properties, accepts unescaped control characters inside strings,
 * and handles Kotlin classes through KotlinModule. The throwing methods pass Jackson's exceptions
 * up. The IgnoreExceptions variants print the stack trace and return null instead, so callers
 * cannot tell a failure apart from null input.
 */
package com.lordemex.data.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import java.io.IOException;
import java.util.List;

public class Json
{
    private static Json instance;
    /**
     * getMapper hands out this same instance, so any configuration a caller changes applies to
     * every user of the singleton.
     */
    ObjectMapper mapper;

    private Json()
    {
        mapper = new ObjectMapper();
        // JSON fields with no matching property are dropped instead of failing the whole read.
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Raw control characters such as tabs or newlines inside string values are accepted
        // instead of rejected.
        mapper.enable(JsonReadFeature.ALLOW_UNESCAPED_CONTROL_CHARS.mappedFeature());
        mapper.registerModule(new KotlinModule());
    }

    /**
     * The method is synchronized so that two threads racing on the first call still create only
     * one mapper.
     */
    public static synchronized Json get()
    {
        if (instance == null)
        { instance = new Json(); }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> cls) throws IOException
    {
        return mapper.readValue(json, cls);
    }

    public <T> T fromJsonIgnoreExceptions(byte[] json, Class<T> cls)
    {
        // Null stays the result both for null input and for a failed parse.
        T returnValue = null;
        if (json != null)
        {
            try
            {
                returnValue = mapper.readValue(json, cls);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return returnValue;
    }

    public ObjectMapper getMapper()
    {
        return mapper;
    }

    public <T> List<T> listFromJson(String json, Class<T> cls) throws IOException
    {
        // A Class alone loses the element type to erasure. Building a List-of-cls type makes
        // Jackson create cls elements instead of maps.
        return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, cls));
    }

    public String toJson(Object object) throws JsonProcessingException
    {
        return mapper.writeValueAsString(object);
    }

    public String toJsonIgnoreExceptions(Object object)
    {
        // Null is returned when serialization fails.
        String jsonString = null;
        try
        {
            jsonString = mapper.writeValueAsString(object);
        }
        catch (JsonProcessingException e)
        {
            e.printStackTrace();
        }
        return jsonString;
    }

    public <T> T fromJson(byte[] jsonBytes, Class<T> cls) throws IOException
    {
        return mapper.readValue(jsonBytes, cls);
    }

    public <T> T fromJson(String json, TypeReference<T> cls) throws IOException
    {
        return mapper.readValue(json, cls);
    }

    public <T> T fromJsonIgnoreExceptions(String json, Class<T> cls)
    {
        T returnValue = null;
        if (json != null)
        {
            try
            {
                // This delegates to fromJson(String, Class), so it uses the same mapper and
                // configuration.
                returnValue = fromJson(json, cls);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return returnValue;
    }

    public <T> List<T> listFromJson(byte[] json, Class<T> cls) throws IOException
    {
        return mapper.readValue(json, mapper.getTypeFactory().constructCollectionType(List.class, cls));
    }
}
