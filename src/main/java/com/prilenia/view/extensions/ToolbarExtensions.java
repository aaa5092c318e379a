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
     * z picks the button: true shows cancelTv, false shows backIv, and both call onButtonClick.
     * Neither button is ever hidden, so the other one keeps its layout visibility.
     */
    public static final void setupHeader(ToolbarBinding setupHeader, Integer num, final Function0<Unit> onButtonClick, boolean z) {
        Intrinsics.checkNotNullParameter(setupHeader, "$this$init");
        Intrinsics.checkNotNullParameter(onButtonClick, "onButtonClick");
        if (z) {
            TextView textView = setupHeader.cancelTv;
            Intrinsics.checkNotNullExpressionValue(textView, "cancelTv");
            // 0 is View.VISIBLE.
            textView.setVisibility(0);
            setupHeader.cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick.invoke();
                }
            });
        } else {
            ImageView imageView = setupHeader.backIv;
            Intrinsics.checkNotNullExpressionValue(imageView, "backIv");
            imageView.setVisibility(0);
            setupHeader.backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick.invoke();
                }
            });
        }
        // num is a string resource id; null keeps whatever title is already set.
        if (num != null) {
            int intValue = num.intValue();
            TextView textView = setupHeader.titleTV;
            textView.setText(intValue);
        }
    }

    /**
     * Same button rules as setupHeader, but the title is a literal string and is always set.
     */
    public static final void setupHeaderTitle(ToolbarBinding setupHeaderTitle, String title, final Function0<Unit> onButtonClick, boolean z) {
        Intrinsics.checkNotNullParameter(setupHeaderTitle, "$this$init");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onButtonClick, "onButtonClick");
        if (z) {
            TextView textView = setupHeaderTitle.cancelTv;
            Intrinsics.checkNotNullExpressionValue(textView, "cancelTv");
            textView.setVisibility(0);
            setupHeaderTitle.cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick.invoke();
                }
            });
        } else {
            ImageView imageView = setupHeaderTitle.backIv;
            Intrinsics.checkNotNullExpressionValue(imageView, "backIv");
            imageView.setVisibility(0);
            setupHeaderTitle.backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onButtonClick.invoke();
                }
            });
        }
        TextView titleTV = setupHeaderTitle.titleTV;
        Intrinsics.checkNotNullExpressionValue(titleTV, "titleTV");
        titleTV.setText(title);
    }

    /**
     * Sets only the click handler and the label text; the icon's visibility is left as laid out.
     */
    public static final void setupBackButton(TitleLayoutBinding setupBackButton, int i, final Function0<Unit> onButtonClick) {
        Intrinsics.checkNotNullParameter(setupBackButton, "$this$init");
        Intrinsics.checkNotNullParameter(onButtonClick, "onButtonClick");
        setupBackButton.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onButtonClick.invoke();
            }
        });
        TextView textView = setupBackButton.label;
        textView.setText(i);
    }

    /**
     * Default-argument bridge. Bit 4 of mask i marks z as omitted and forces it to false, the back
     * arrow. For example, i = 4 gives z false, while i = 0 keeps the passed z. obj is unused.
     */
    public static void setupHeader$default(ToolbarBinding toolbarBinding, Integer num, Function0 onButtonClick, boolean z, int i, Object obj) {
        if ((i & 4) != 0) {
            z = false;
        }
        setupHeader(toolbarBinding, num, onButtonClick, z);
    }

    /**
     * Same mask rule as setupHeader$default.
     */
    public static void setupHeaderTitle$default(ToolbarBinding toolbarBinding, String str, Function0 onButtonClick, boolean z, int i, Object obj) {
        if ((i & 4) != 0) {
            z = false;
        }
        setupHeaderTitle(toolbarBinding, str, onButtonClick, z);
    }
}
