package com.lordemex.data.service.mios.models.info;

/**
 * An entry of the info server's lists that is found by its numeric key.
 */
public interface LongIdObject {

    Long getId();
}
