/*
 * Resolves drawable ids and string resources by name through AppUtils.
 */
package com.prilenia.util;

import android.content.Context;

import com.prilenia.R;
import com.prilenia.helpers.AppUtils;

@Deprecated
public class ResourceLookup {
    public static int getDrawableId(String name) {
        return AppUtils.getResourceId(name, R.drawable.class);
    }

    public static String getStringResource(Context context, String keyPrefix, String name) {
        // The string id is looked up from keyPrefix alone; a null prefix or a negative id falls
        // back to name itself.
        if (keyPrefix == null) {
            return name;
        }

        int id = AppUtils.getResourceId(keyPrefix, R.string.class);
        return id < 0 ? name : context.getString(id);
    }
}
