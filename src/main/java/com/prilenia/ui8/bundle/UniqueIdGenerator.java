/*
 * Makes a unique name by joining a prefix and a random UUID with an underscore, e.g. getState
 * gives getState_ plus 36 UUID characters.
 */
package com.prilenia.ui8.bundle;

import java.util.UUID;

public final class UniqueIdGenerator {
    public static final UniqueIdGenerator INSTANCE = new UniqueIdGenerator();

    private UniqueIdGenerator() {
    }

    public final String uniqueName(String method) {
        return method + '_' + UUID.randomUUID();
    }
}
