/*
 * A status bar that shows one message in one of three looks, chosen by an integer mode. show first
 * hides the bar. For a non-empty message it puts the client name in place of a placeholder,
 * applies the look and sets the text.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;

@Deprecated
public class DeviceStatusLayout extends LinearLayout {

    protected TextView messageView;

    public DeviceStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        messageView = (TextView) findViewById(R.id.messageTextView);
    }

    /**
     * Mode 1 uses the getting-name look, mode 2 the error look, and any other value the client
     * look.
     */
    private void showStatus(String clientName, String message, int statusMode) {
        if (message.contains("GET_LANG")) {
            // replace substitutes every occurrence of the placeholder, not just the first.
            message = message.replace("GET_LANG", clientName);
        }

        this.setVisibility(View.VISIBLE);

        switch (statusMode) {
            case 1:
                applyGettingNameStyle();
                break;

            case 2:
                // only the last line of an error message is shown
                int pos = message.lastIndexOf("\n");
                // Example: "Failed\nTimeout" in mode 2 shows only "Timeout"; a message with no
                // newline is shown whole.
                if (pos >= 0) {
                    message = message.substring(pos + 1);
                }
                applyErrorStyle();
                break;
            default:
                applyClientStyle();
                break;
        }
        messageView.setText(message);
    }

    /**
     * Removing the compound drawable clears the error icon that a previous error-styled message
     * may have left.
     */
    protected void applyGettingNameStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        messageView.setTextColor(getResources().getColor(R.color.device_getting_name_color));
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    protected void applyClientStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        messageView.setTextColor(getResources().getColor(R.color.client_color));
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    public void show(String clientName, int statusMode, String message) {
        // Hiding first means a null or empty message leaves the bar hidden rather than showing
        // stale text.
        setVisibility(View.GONE);

        if (message != null && message.length() > 0) {
            showStatus(clientName, message, statusMode);
        }
    }

    protected void applyErrorStyle() {
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        int color = ContextCompat.getColor(getContext(), R.color.require_star_color);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_error_outline);
        // The icon is tinted with the same color as the error text, using MULTIPLY.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        messageView.setTextColor(color);
        messageView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }
}
