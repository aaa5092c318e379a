package com.prilenia.common.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images from URLs into image views (Glide), with a placeholder shown while loading and kept
 * when the load fails.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view).load(url).into(view);
    }

    public static void loadImage(ImageView view, String url, int placeholderRes) {
        Glide.with(view).load(url).apply(new RequestOptions().placeholder(placeholderRes).error(placeholderRes)).into(view);
    }

    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        Glide.with(view).load(url).apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    /**
     * The user's picture, cropped to a circle; without a picture URL, the user's permission icon.
     */
    public static void bindUserImage(ImageView view, String imageUrl, int permissionIconRes) {
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(view).clear(view);
            view.setImageResource(permissionIconRes);
            return;
        }
        Glide.with(view).load(imageUrl)
                .apply(RequestOptions.circleCropTransform().placeholder(permissionIconRes).error(permissionIconRes))
                .into(view);
    }
}
