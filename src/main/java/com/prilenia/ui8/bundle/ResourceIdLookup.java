/*
 * Looks up an Android resource id by R class and field name, using a map that
 * ResourceMapInitializer builds on first use.
 */
package com.prilenia.ui8.bundle;

import android.content.Context;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ResourceIdLookup {
    private final Lazy resourceIdsByClass;

    public ResourceIdLookup(Context context) {
        this.resourceIdsByClass = LazyKt.lazy(ResourceMapInitializer.INSTANCE);
    }

    public final HashMap<Class<?>, HashMap<String, Integer>> getResourceMap() {
        return (HashMap) this.resourceIdsByClass.getValue();
    }

    /**
     * Returns null when the class was not scanned or the name is absent; e.g. a name that exists
     * only under R.string, passed with R.id.class, gives null.
     */
    public final Integer getResourceId(String resourceName, Class<?> clazz) {
        HashMap<String, Integer> hashMap = getResourceMap().get(clazz);
        if (hashMap != null) {
            return hashMap.get(resourceName);
        }
        return null;
    }
}
