/*
 * Configures header views held in generated view bindings: one of two toolbar buttons is shown and
 * wired to a Kotlin callback, and a title or label is set from a string or string resource.
 * setupHeader and setupHeaderTitle share the same button logic and differ only in how the title is
 * given, while the WithDefaults variants resolve an omitted showCancel before delegating to them.
 * setupBackButton works on a different binding and changes no visibility.
 */
package com.prilenia.view.extensions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilenia.databinding.TitleLayoutBinding;
import com.prilenia.databinding.ToolbarBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarExtensions {
    /**
     * showCancel picks the button: true shows cancelTv, false shows backIv, and both call
     * onButtonClick.
     * Neither button is ever hidden, so the other one keeps its layout visibility.
     */
    public static final void setupHeader(ToolbarBinding toolbar, Integer titleRes, final Function0<Unit> onButtonClick, boolean showCancel) {
        // The receiver and callback are checked first, so a null for either throws before any view
        // is touched; titleRes may be null.
        Intrinsics.checkNotNullParameter(toolbar, "$this$init");
        Intrinsics.checkNotNullParameter(onButtonClick, "onButtonClick");
        if (showCancel) {
            TextView textView = toolbar.cancelTv;
            Intrinsics.checkNotNullExpressionValue(textView, "cancelTv");
            textView.setVisibility(View.VISIBLE);
            // Each call sets a new listener, replacing any earlier one on this view, so only the
            // latest callback runs.
            toolbar.cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick.invoke();
                }
            });
        } else {
            ImageView imageView = toolbar.backIv;
            Intrinsics.checkNotNullExpressionValue(imageView, "backIv");
            imageView.setVisibility(View.VISIBLE);
            toolbar.backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick.invoke();
                }
            });
        }
        // titleRes is a string resource id; null keeps whatever title is already set.
        if (titleRes != null) {
            int intValue = titleRes.intValue();
            TextView textView = toolbar.titleTV;
            textView.setText(intValue);
        }
    }

    /**
     * Same button handling as setupHeader, but title is a required String that always overwrites
     * the current title text.
     */
    public static final void setupHeaderTitle(ToolbarBinding toolbar, String title, final Function0<Unit> onButtonClick, boolean showCancel) {
        Intrinsics.checkNotNullParameter(toolbar, "$this$init");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onButtonClick, "onButtonClick");
        if (showCancel) {
            TextView textView = toolbar.cancelTv;
            Intrinsics.checkNotNullExpressionValue(textView, "cancelTv");
            textView.setVisibility(View.VISIBLE);
            toolbar.cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick.invoke();
                }
            });
        } else {
            ImageView imageView = toolbar.backIv;
            Intrinsics.checkNotNullExpressionValue(imageView, "backIv");
            imageView.setVisibility(View.VISIBLE);
            toolbar.backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick.invoke();
                }
            });
        }
        TextView titleTV = toolbar.titleTV;
        Intrinsics.checkNotNullExpressionValue(titleTV, "titleTV");
        titleTV.setText(title);
    }

    /**
     * Only wires the icon click and sets the label from a string resource id; it leaves the icon's
     * visibility as the layout has it.
     */
    public static final void setupBackButton(TitleLayoutBinding titleLayout, int labelRes, final Function0<Unit> onButtonClick) {
        Intrinsics.checkNotNullParameter(titleLayout, "$this$init");
        Intrinsics.checkNotNullParameter(onButtonClick, "onButtonClick");
        titleLayout.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onButtonClick.invoke();
            }
        });
        TextView textView = titleLayout.label;
        // setText with an int looks labelRes up as a string resource, so an id with no matching
        // string resource throws Resources.NotFoundException.
        textView.setText(labelRes);
    }

    /**
     * Default-argument bridge. Bit 4 of defaultsMask marks showCancel as omitted and forces it to
     * false, the back arrow. For example, defaultsMask = 4 gives showCancel false, while
     * defaultsMask = 0 keeps the passed showCancel. marker is unused.
     */
    public static void setupHeaderWithDefaults(ToolbarBinding toolbarBinding, Integer titleRes, Function0 onButtonClick, boolean showCancel, int defaultsMask, Object marker) {
        // Other bits of defaultsMask are ignored, so titleRes and onButtonClick are always passed
        // through as given.
        if ((defaultsMask & 4) != 0) {
            showCancel = false;
        }
        setupHeader(toolbarBinding, titleRes, onButtonClick, showCancel);
    }

    /**
     * Same mask rule as setupHeaderWithDefaults.
     */
    public static void setupHeaderTitleWithDefaults(ToolbarBinding toolbarBinding, String title, Function0 onButtonClick, boolean showCancel, int defaultsMask, Object marker) {
        // As in setupHeaderWithDefaults, only bit 4 is read; title and onButtonClick must still be
        // non-null for setupHeaderTitle.
        if ((defaultsMask & 4) != 0) {
            showCancel = false;
        }
        setupHeaderTitle(toolbarBinding, title, onButtonClick, showCancel);
    }
}
