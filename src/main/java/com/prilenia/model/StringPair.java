/*
 * Mutable pair of strings used as dropdown entries. Two pairs are equal when both key and value
 * match. Either field may be null, because Objects.equals and Objects.hash accept nulls.
 */
package com.prilenia.model;

import java.util.Objects;

public class StringPair {
    private String key;
    private String value;

    public StringPair() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because instanceof is used, a subclass instance with the same fields counts as equal to
        // a plain StringPair.
        if (!(o instanceof StringPair)) {
            return false;
        }
        StringPair that = (StringPair) o;
        if (!Objects.equals(key, that.key)) {
            return false;
        }
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, so equal pairs hash alike. Changing a field
        // after the pair is put in a hash-based collection changes its hash.
        return Objects.hash(key, value);
    }

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
