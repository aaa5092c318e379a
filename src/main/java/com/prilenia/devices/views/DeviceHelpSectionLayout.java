/*
 * Fills a help panel with text whose inline image comes from this view acting as the Html image
 * getter, plus a note whose message is coloured with the client colour. The text is built once the
 * children are inflated.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;

public class DeviceHelpSectionLayout extends FrameLayout implements Html.ImageGetter {

    public DeviceHelpSectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupText() {
        // When this flavor flag is set, the favorites help section is hidden.
        if (getResources().getBoolean(R.bool.isGraberFlavor)) {
            FrameLayout favorites = (FrameLayout) findViewById(R.id.favorites_help_section);
            favorites.setVisibility(View.GONE);
        }

        TextView helpTextView = (TextView) findViewById(R.id.helpTextView);
        TextView noteTextView = (TextView) findViewById(R.id.noteTextView);
        String source = getContext().getString(R.string.devices_main_tap) + " <img src ='help_start_list.png'> " + getContext().getString(R.string.devices_main_select);
        // Html.fromHtml calls getDrawable with the img tag's src, here "help_start_list.png".
        CharSequence formatted = Html.fromHtml(source, this, null);
        helpTextView.setText(formatted);

        // Masking drops the alpha byte and %06X pads to six hex digits, so 0xFF1A2B3C becomes
        // "#1A2B3C".
        String colorString = String.format("#%06X", (0xFFFFFF & ContextCompat.getColor(getContext(), R.color.client_color)));
        // Positional arguments put the bold note label first and the message second, coloured with
        // the third argument.
        String noteString = String.format("<b>%1$s</b> <font color='%3$s'>%2$s</font>", getContext().getString(R.string.ui7_devices_help_note), getContext().getString(R.string.ui7_devices_help_noteMessage), colorString);
        CharSequence noteText = Html.fromHtml(noteString);
        noteTextView.setText(noteText, TextView.BufferType.SPANNABLE);
    }

    @Override
    public Drawable getDrawable(String source) {
        // Only "help_start_list.png" maps to a drawable resource.
        int imageId = 0;
        if (source.equals("help_start_list.png")) {
            imageId = R.drawable.help_start_list;
        }
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = ContextCompat.getDrawable(getContext(), imageId);
        d.addLevel(0, 0, empty);
        // Bounds are set to the image's intrinsic size because the image span draws the drawable
        // within its bounds.
        d.setBounds(0, 0, empty.getIntrinsicWidth(), empty.getIntrinsicHeight());
        return d;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupText();
    }
}
