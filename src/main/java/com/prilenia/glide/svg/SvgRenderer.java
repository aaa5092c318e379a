package com.prilenia.glide.svg;

import android.content.Context;
import android.graphics.Picture;

import com.caverock.androidsvg.RenderOptions;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;
import com.lordemex.data.application.Injection;

import timber.log.Timber;

/**
 * Draws a device's SVG icon with values taken from the device's states. An icon is the raw
 * resource of the same name (ImageLoader turns "svg-door-lock" into "svg_door_lock"); each tuple
 * sets one property of one element of that SVG, the element named by its id.
 */
public final class SvgRenderer {

    private SvgRenderer() {
    }

    /**
     * One icon parameter: the element id, the property (fill, opacity, ...) and the value the
     * device's state gives it. ImageLoader may still rewrite the value (opacity percent to
     * fraction, default fill colour).
     */
    public static final class SvgTuple {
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
     * The icon drawn with the given values, or null when no icon of that name is in the resources
     * or it cannot be read.
     */
    public static Picture render(String iconName, SvgTuple[] params) {
        Context context = Injection.provideContext();
        int resId = context.getResources().getIdentifier(iconName, "raw", context.getPackageName());
        if (resId == 0) {
            Timber.w("No SVG icon named " + iconName);
            return null;
        }
        try {
            SVG svg = SVG.getFromResource(context.getResources(), resId);
            return svg.renderToPicture(RenderOptions.create().css(toCss(params)));
        } catch (SVGParseException e) {
            Timber.e(e, "SVG icon " + iconName + " could not be read");
            return null;
        }
    }

    // "#id { name: value; }" for each tuple, so each value applies to its element only.
    private static String toCss(SvgTuple[] params) {
        StringBuilder css = new StringBuilder();
        if (params != null) {
            for (SvgTuple tuple : params) {
                if (tuple != null && tuple.id != null && tuple.name != null && tuple.value != null) {
                    css.append('#').append(tuple.id).append(" { ").append(tuple.name).append(": ").append(tuple.value).append("; }\n");
                }
            }
        }
        return css.toString();
    }
}
