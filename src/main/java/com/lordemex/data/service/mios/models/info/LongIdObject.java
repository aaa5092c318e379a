package com.lordemex.data.service.mios.models.info;

/**
 * An entry of an info server list that is known by a numeric key (a country by its PK_Country),
 * so that lists of them can be searched by key.
 */
public interface LongIdObject {

    Long getId();
}
