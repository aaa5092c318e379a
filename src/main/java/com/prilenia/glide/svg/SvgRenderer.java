package com.prilenia.glide.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.lordemex.data.application.Injection;

import java.io.IOException;

import timber.log.Timber;

/**
 * Renders the device icons that static data names as SVG. The icon is read from the app's assets
 * ("svg/..." paths) or, failing that, from a raw resource of the same name; every tuple then sets
 * one style property of the element with its id, e.g. ("level", "fill", "#FF0000") paints the
 * element with id "level" red.
 */
public final class SvgRenderer {

    private SvgRenderer() {
    }

    /**
     * One style override of an SVG element: element id, property name and the value to set.
     */
    public static class SvgTuple {
        public final String id;
        public final String name;
        public String value;

        public SvgTuple(String id, String name, String value) {
            this.id = id;
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Returns null when the icon is not found or cannot be parsed.
     */
    public static PictureDrawable render(String iconName, SvgTuple[] params) {
        SVG svg = load(Injection.provideContext(), iconName);
        if (svg == null) {
            return null;
        }
        return new PictureDrawable(svg.renderToPicture(RenderOptions.create().css(buildCss(params))));
    }

    private static String buildCss(SvgTuple[] params) {
        StringBuilder css = new StringBuilder();
        if (params != null) {
            for (SvgTuple tuple : params) {
                // A tuple without element id, property or value changes nothing.
                if (tuple != null && tuple.id != null && tuple.name != null && tuple.value != null) {
                    css.append('#').append(tuple.id).append(" { ").append(tuple.name).append(": ").append(tuple.value).append("; }\n");
                }
            }
        }
        return css.toString();
    }

    private static SVG load(Context context, String iconName) {
        try {
            return SVG.getFromAsset(context.getAssets(), iconName.endsWith(".svg") ? iconName : iconName + ".svg");
        } catch (IOException | SVGParseException assetMissing) {
            // Raw resource names have neither folders nor extensions: "svg/door_lock.svg" becomes
            // "door_lock".
            String name = iconName.substring(iconName.lastIndexOf('/') + 1);
            if (name.endsWith(".svg")) {
                name = name.substring(0, name.length() - 4);
            }
            int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
            if (resId == 0) {
                Timber.d("SVG icon not found: %s", iconName);
                return null;
            }
            try {
                return SVG.getFromResource(context.getResources(), resId);
            } catch (SVGParseException e) {
                Timber.w(e, "SVG icon not readable: %s", iconName);
                return null;
            }
        }
    }
}
