/*
 * Plugs Simple XML into Retrofit. For a response or request type that is a plain class annotated
 * @Root it returns a converter, and for any other type it returns null so that Retrofit asks the
 * next factory. One Persister serves both directions. Generic types such as List<X> are not Class
 * instances, so they are never handled here.
 */
package com.lordemex.data.service.mios.http.retrofit;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads and writes the XML models (classes marked with Simple XML's {@link Root}), as the cameras
 * speak XML; every other type is left to the next converter.
 */
final class SimpleXmlConverterFactory extends Converter.Factory {

    /**
     * Request bodies written by this factory carry this media type.
     */
    private static final MediaType XML = MediaType.parse("application/xml; charset=UTF-8");

    private final Persister persister = new Persister();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!isXmlModel(type)) {
            return null;
        }
        final Class<?> modelClass = (Class<?>) type;
        return body -> {
            try {
                // The read is not strict, so elements and attributes in the reply that have no
                // matching field are ignored instead of failing.
                return persister.read(modelClass, body.charStream(), false);
            } catch (Exception e) {
                // Any parse failure becomes an IOException, which Retrofit reports as a failed
                // call. The body is closed in both cases.
                throw new java.io.IOException("Could not read " + modelClass.getSimpleName(), e);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!isXmlModel(type)) {
            return null;
        }
        return value -> {
            final StringWriter writer = new StringWriter();
            try {
                persister.write(value, writer);
            } catch (Exception e) {
                throw new java.io.IOException("Could not write " + value.getClass().getSimpleName(), e);
            }
            // The whole XML document is built in memory before the request body is created.
            return RequestBody.create(XML, writer.toString());
        };
    }

    private static boolean isXmlModel(Type type) {
        return type instanceof Class && ((Class<?>) type).isAnnotationPresent(Root.class);
    }
}
