package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The title of a scene step that is not the current one. It shows the same step titles as the
 * selected item; only its layout styles it differently.
 */
public class SceneUnselectedStepItem extends SceneSelectedStepItem {

    public SceneUnselectedStepItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
