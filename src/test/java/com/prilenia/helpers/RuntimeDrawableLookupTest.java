package com.prilenia.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Drawables named at run time: SceneControllerActionsFragment asks AppUtils.getResourceId for
 * "nodon_wall_switch_" + (index + 1) and DeviceViewHelper for "window_covering_" + a multiple of ten,
 * over the fields of com.prilenia.R.drawable. AppUtils does not compile yet, so this reads the
 * fields the same way it does, then resolves them through the resources like the code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RuntimeDrawableLookupTest {

    private static int lookUp(String name) throws IllegalAccessException {
        try {
            return com.prilenia.R.drawable.class.getDeclaredField(name).getInt(null);
        } catch (NoSuchFieldException e) {
            return -1;
        }
    }

    @Test
    public void namesBuiltAtRunTimeResolveToDrawables() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Resources resources = context.getResources();
        for (String name : new String[]{"nodon_wall_switch_1", "window_covering_50", "country_us"}) {
            int id = lookUp(name);
            assertTrue(name, id > 0);
            assertEquals(name, id, resources.getIdentifier(name, "drawable", context.getPackageName()));
            // Each is a placeholder image file: one solid shape.
            assertTrue(name, resources.getDrawable(id, context.getTheme()) instanceof BitmapDrawable);
        }
        assertEquals(-1, lookUp("nodon_wall_switch_no_such_button"));
    }

    @Test
    public void idsKeepTheValuesTheCodeWasBuiltWith() {
        // Decompiled code may carry these as literals (com/prilenia/R$drawable.java, R$id.java).
        assertEquals(2131232225, com.prilenia.R.drawable.zwave_extender);
        assertEquals(2131363398, com.homeautomation.signature.R.id.select_connection_type_frag);
    }
}
