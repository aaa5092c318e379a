package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The "select devices" row of the scene steps. Its payload is the string resource of the prompt,
 * shown the way SceneSelectItem shows its own.
 */
public class SceneSelectDeviceItem extends SceneSelectItem {

    public SceneSelectDeviceItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
