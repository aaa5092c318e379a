/*
 * Builds, by reflection, a map from each of twelve R inner classes to a map of that class's field
 * names and int values. ResourceIdLookup runs it lazily, once, on first access. A field that
 * cannot be read is logged and skipped, so its class map lacks that name.
 */
package com.prilenia.ui8.bundle;

import com.prilenia.R;

import java.lang.reflect.Field;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ResourceMapInitializer extends Lambda<HashMap<Class<?>, HashMap<String, Integer>>>
        implements Function0<HashMap<Class<?>, HashMap<String, Integer>>> {
    public static final ResourceMapInitializer INSTANCE = new ResourceMapInitializer();

    ResourceMapInitializer() {
        super(0);
    }

    @Override
    public final HashMap<Class<?>, HashMap<String, Integer>> invoke() {
        Class<?>[] rClasses = {R.anim.class, R.attr.class, R.bool.class, R.color.class, R.dimen.class, R.drawable.class, R.id.class, R.integer.class, R.layout.class, R.raw.class, R.string.class, R.style.class};
        HashMap<Class<?>, HashMap<String, Integer>> resourceIds = new HashMap<>();
        // The bound 12 must match the length of rClasses; a class added to the array without
        // raising it stays unscanned.
        for (int i2 = 0; i2 < 12; i2++) {
            Class<?> rClass = rClasses[i2];
            HashMap<String, Integer> fieldNames = new HashMap<>();
            // The class map is stored before it is filled, so a class whose fields all fail still
            // has an empty entry.
            resourceIds.put(rClass, fieldNames);
            for (Field field : rClass.getDeclaredFields()) {
                try {
                    String name = field.getName();
                    // Static fields are read with a null receiver.
                    fieldNames.put(name, Integer.valueOf(field.getInt(null)));
                } catch (IllegalAccessException iae) {
                    timber.log.Timber.e("could not initialize resources map: " + iae.getMessage());
                    iae.printStackTrace();
                } catch (ArrayIndexOutOfBoundsException aioobe) {
                    timber.log.Timber.e("could not initialize resources map: " + aioobe.getMessage());
                    aioobe.printStackTrace();
                }
            }
        }
        return resourceIds;
    }
}
