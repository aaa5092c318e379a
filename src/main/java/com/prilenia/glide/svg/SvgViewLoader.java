package com.prilenia.glide.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a rendered SVG icon in an image view. A picture needs the view drawn in software; with no
 * picture the view is left empty.
 */
public final class SvgViewLoader {

    private SvgViewLoader() {
    }

    public static void load(Picture picture, ImageView imageView) {
        if (picture == null) {
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        imageView.setImageDrawable(new PictureDrawable(picture));
    }
}
