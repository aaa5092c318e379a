/*
 * Static helpers that drive Glide to put images into ImageViews from resources, URLs, local icon
 * paths and byte arrays, and that build parameters for SVG icons. buildSvgParameters matches a
 * device's static icon parameters against its live state map to produce SvgRenderer tuples.
 * loadSvgWithParams renders a tuple array into a view through SvgRenderer and SvgViewLoader.
 * Before the tuples are returned, a zero opacity in the first opacity tuple is forced to fully
 * opaque, and only in that case every fill is replaced with a default color resource.
 * batteryIconFor maps a battery level to one of eleven drawables in steps of ten.
 */
package com.prilenia.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.homeautomation.signature.R;
import com.prilenia.glide.svg.SvgRenderer;
import com.prilenia.glide.svg.SvgViewLoader;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.command.DisplayValue;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.Parameter;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ImageLoader
{
    /**
     * Returns an empty list when the device, its static data item or its parameter list is null. A
     * parameter counts only if it is non-null and its value object names both a service and a
     * variable. Its service is compared case-insensitively with every key of the device's state
     * map. Within each matching service, the first variable key that equals the variable ignoring
     * case supplies the state value for a new tuple. Parameters with no match add nothing, so the
     * result can be shorter than the parameter list.
     */
    public static ArrayList<SvgRenderer.SvgTuple> buildSvgParameters(final DeviceWithStaticData device) {
        final ArrayList<SvgRenderer.SvgTuple> tuples = new ArrayList<SvgRenderer.SvgTuple>(0);
        if (device == null || device.getStaticDataItem() == null || device.getStaticDataItem().parameters == null) {
            return tuples;
        }
        final List<Parameter> parameters = device.getStaticDataItem().parameters;
        final Map<String, Map<String, HttpDeviceState>> states = device.getDevice().states;
        for (final Parameter parameter : parameters) {
            if (parameter != null) {
                final DisplayValue displayValue = parameter.valueObject;
                if (displayValue != null) {
                    final String service = displayValue.service;
                    if (service != null && displayValue.variable != null) {
                        // Scanning continues after a match, so service keys that differ only in
                        // case can each add a tuple for the same parameter.
                        for (final String serviceKey : states.keySet()) {
                            if (service.equalsIgnoreCase(serviceKey)) {
                                final Map<String, HttpDeviceState> variables = states.get(serviceKey);
                                final String equalsVariable = parameter.valueObject.variable;
                                for (final String variableKey : variables.keySet()) {
                                    if (variableKey.equalsIgnoreCase(equalsVariable)) {
                                        tuples.add(new SvgRenderer.SvgTuple(parameter.id, parameter.argument, variables.get(variableKey).value));
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after every tuple exists, because the fill override depends on the opacity
        // tuple, which can sit anywhere in the list.
        applyDefaultFillColor(tuples);
        return tuples;
    }
    
    /**
     * Fill values are replaced only when fixZeroOpacity reports a zero opacity; otherwise the
     * tuples keep their state values.
     */
    private static void applyDefaultFillColor(final ArrayList<SvgRenderer.SvgTuple> tuples) {
        if (fixZeroOpacity(tuples)) {
            for (final SvgRenderer.SvgTuple svgTuple : tuples) {
                if (svgTuple.name.equals("fill")) {
                    // Masking with 0xFFFFFF drops the alpha byte and %06X zero-pads to six
                    // upper-case hex digits, so a resolved color 0xFF0A0B0C becomes "#0A0B0C". The
                    // context comes from Injection, not from the caller.
                    svgTuple.value = String.format("#%06X", 0xFFFFFF & androidx.core.content.ContextCompat.getColor(Injection.provideContext(), R.color.svg_default_value));
                }
            }
        }
    }
    
    /**
     * Does nothing when context is null. Shows the logo drawable while the resource loads, scales
     * it with fitCenter and caches on disk with the ALL strategy.
     */
    public static void loadBitmapResource(final Context context, final int resId, final ImageView imageView) {
        if (context == null) {
            return;
        }
        Glide.with(context).asBitmap().load(resId).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.logo).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                super.onResourceReady(bitmap, transition);
                imageView.setImageBitmap(bitmap);
            }
        });
    }
    
    // A zero opacity becomes fully opaque; returns true when that happened.
    private static boolean fixZeroOpacity(final ArrayList<SvgRenderer.SvgTuple> list) {
        for (final SvgRenderer.SvgTuple svgTuple : list) {
            // Only the first tuple named opacity is examined; any later ones stay untouched.
            if (svgTuple.name.equals("opacity")) {
                // The value is rewritten as a fraction even when it is not zero, so "50" is stored
                // as "0.5".
                svgTuple.value = parseOpacityPercent(svgTuple.value);
                // A zero percentage becomes the float string "0.0", the only value that triggers
                // the override.
                if (svgTuple.value.equals("0.0")) {
                    svgTuple.value = "1";
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    
    /**
     * Loads from the path AppUtils.getLocalIconPath gives for the device, caches on disk with ALL
     * and shows errorResId if the load fails.
     */
    public static void loadDeviceIcon(final Context context, final DeviceWithStaticData deviceWithStaticData, final int errorResId, final ImageView imageView) {
        ((com.bumptech.glide.RequestBuilder)Glide.with(context).load(AppUtils.getLocalIconPath(deviceWithStaticData)).diskCacheStrategy(DiskCacheStrategy.ALL).error(errorResId)).into(imageView);
    }
    
    /**
     * Uses Glide's default options, with no placeholder, error drawable or cache setting.
     */
    public static void loadIconResource(final Context context, final int resId, final ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
    
    public static void loadResourceImage(final Context context, final int resId, final ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }
    
    /**
     * Loads the URL as a center-cropped bitmap, with the loading icon as placeholder, and does not
     * write it to the disk cache.
     */
    public static void loadUrlWithErrorIcon(final String url, final Context context, final ImageView imageView) {
        ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)Glide.with(context).asBitmap().load(url).centerCrop()).placeholder(R.drawable.loading_icon)).diskCacheStrategy(DiskCacheStrategy.NONE)).into(new BitmapImageViewTarget(imageView) {
            @Override
            public void onResourceReady(final Bitmap bitmap, final Transition<? super Bitmap> transition) {
                super.onResourceReady(bitmap, transition);
                // Replaces the square bitmap with a circular drawable.
                final RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
                drawable.setCircular(true);
                imageView.setImageDrawable(drawable);
            }
            
            @Override
            public void onLoadFailed(final Drawable drawable) {
                super.onLoadFailed(drawable);
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.card_security_error));
            }
        });
    }
    
    public static void loadSvgWithParams(final String iconName, final SvgRenderer.SvgTuple[] params, final ImageView imageView) {
        // Hyphens in iconName become underscores before rendering, so "door-lock" is rendered as
        // "door_lock"; iconName must not be null.
        SvgViewLoader.load(SvgRenderer.render(iconName.replace("-", "_"), params), imageView);
    }
    
    private static String parseOpacityPercent(final String value) {
        // The integer from NumberUtils.parseInt, called with 1 as its second argument, is divided
        // by 100.0f, so "75" yields "0.75" and "0" yields "0.0".
        return String.valueOf(NumberUtils.parseInt(value, 1) / 100.0f);
    }
    
    public static void loadCameraImage(final Context context, final byte[] imageBytes, final ImageView imageView) {
        // No placeholder bitmap is passed; camera_no_connection is the error drawable.
        loadBytesWithPlaceholder(context, imageBytes, imageView, null, R.drawable.camera_no_connection);
    }
    
    /**
     * Does nothing when context is null. Null imageBytes are only logged with Timber, and the
     * request is still made. The placeholder wraps the given bitmap, which may be null, and disk
     * caching is off.
     */
    public static void loadBytesWithPlaceholder(final Context context, final byte[] imageBytes, final ImageView imageView, final Bitmap bitmap, final int errorResId) {
        if (context != null) {
            if (imageBytes == null) {
                timber.log.Timber.e("CAMERA loadBytesArray imageBytes is NULL ");
            }
            ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)Glide.with(context).asBitmap().load(imageBytes).placeholder(new BitmapDrawable(context.getResources(), bitmap))).diskCacheStrategy(DiskCacheStrategy.NONE)).error(errorResId)).into(imageView);
        }
    }
    
    /**
     * Does nothing when url or imageView is null, and the request uses the view's own context. An
     * iconResId of 0 means no placeholder or error drawable; any other value serves as both.
     */
    public static void loadUrlWithFallbackIcon(final String url, final int iconResId, final ImageView imageView) {
        if (url != null && imageView != null) {
            final RequestBuilder<Drawable> request = Glide.with(imageView.getContext()).load(url);
            if (iconResId != 0) {
                request.placeholder(iconResId);
                request.error(iconResId);
            }
            request.into(imageView);
        }
    }
    
    /**
     * Each branch covers ten points with an inclusive lower bound, so 47 gets device_battery_40.
     * Values below 10, negatives included, give device_battery_0, and anything from 100 up gives
     * device_battery_100.
     */
    public static int batteryIconFor(final int level) {
        if (level < 10) {
            return R.drawable.device_battery_0;
        }
        if (level < 20) {
            return R.drawable.device_battery_10;
        }
        if (level < 30) {
            return R.drawable.device_battery_20;
        }
        if (level < 40) {
            return R.drawable.device_battery_30;
        }
        if (level < 50) {
            return R.drawable.device_battery_40;
        }
        if (level < 60) {
            return R.drawable.device_battery_50;
        }
        if (level < 70) {
            return R.drawable.device_battery_60;
        }
        if (level < 80) {
            return R.drawable.device_battery_70;
        }
        if (level < 90) {
            return R.drawable.device_battery_80;
        }
        if (level < 100) {
            return R.drawable.device_battery_90;
        }
        return R.drawable.device_battery_100;
    }
}
