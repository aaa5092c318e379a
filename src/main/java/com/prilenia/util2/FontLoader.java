package com.prilenia.util2;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the app's assets once and keeps them, so the many text views that set the
 * same font do not read the file again.
 */
public final class FontLoader {

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    private FontLoader() {
    }

    /**
     * @param path the font file under assets, e.g. "fonts/OpenSans_Regular.ttf".
     * @return the typeface, or the default typeface when the asset cannot be loaded.
     */
    public static synchronized Typeface loadTypeface(AssetManager assets, String path) {
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(assets, path);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            typefaces.put(path, typeface);
        }
        return typeface;
    }
}
