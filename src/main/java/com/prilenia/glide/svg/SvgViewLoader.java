package com.prilenia.glide.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a rendered SVG icon in an ImageView.
 */
public final class SvgViewLoader {

    private SvgViewLoader() {
    }

    /**
     * A null drawable (icon not found) leaves the view as it is.
     */
    public static void load(PictureDrawable drawable, ImageView imageView) {
        if (drawable == null || imageView == null) {
            return;
        }
        // Pictures are not drawn on a hardware-accelerated canvas.
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView.setImageDrawable(drawable);
    }
}
