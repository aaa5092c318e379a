package com.prilenia.common.binding;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.homeautomation.signature.R;

/**
 * Text helpers of the older screens: links and highlights inside a text, and the binding adapters
 * the layouts use to highlight a part of a text view's own text.
 */
public final class OldBaseTextBindingMethods {

    private OldBaseTextBindingMethods() {
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Tints the field's bottom line with the error color, or gives it back its normal tint.
     */
    public static void setErrorState(TextView view, boolean error) {
        if (view == null) {
            return;
        }
        ViewCompat.setBackgroundTintList(view, error
                ? ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), R.color.edit_text_error_bottom_line))
                : null);
    }

    /**
     * The text with linkText (its first occurrence) in the given color, optionally underlined, and
     * clickable: a click runs the action when there is one, otherwise opens the URL. Without
     * linkText in the text, the text comes back unchanged. The view showing it needs a
     * LinkMovementMethod for the click to arrive.
     */
    public static CharSequence buildLinkedText(Context context, CharSequence text, String linkText, int color, String url,
            Runnable action, boolean underline) {
        SpannableString result = new SpannableString(text);
        int start = TextUtils.isEmpty(linkText) ? -1 : text.toString().indexOf(linkText);
        if (start < 0) {
            return result;
        }
        int end = start + linkText.length();
        result.setSpan(new LinkSpan(context, url, action, color, underline), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Appends a bullet line with the text in the given color; with a URL or an action the line is a
     * link as in {@link #buildLinkedText}.
     */
    public static CharSequence appendStyledText(Context context, CharSequence base, String text, Integer color, String url,
            Runnable action, boolean underline) {
        SpannableStringBuilder builder = new SpannableStringBuilder(base == null ? "" : base);
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append("\u2022 ");
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        if (url != null || action != null) {
            int linkColor = color != null ? color : ContextCompat.getColor(context, R.color.text_color_link);
            builder.setSpan(new LinkSpan(context, url, action, linkColor, underline), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (color != null) {
            builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * The description with the title in bold: where the description holds the title, that part is
     * made bold; otherwise the bold title is put before it.
     */
    public static CharSequence format(Context context, String description, String title) {
        SpannableStringBuilder builder = new SpannableStringBuilder(description);
        int start = description.indexOf(title);
        if (start < 0) {
            builder.insert(0, title + " ");
            start = 0;
        }
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** Binding adapter: makes the given part of the view's text bold. */
    public static void setText(TextView view, String highlight) {
        highlight(view, new String[]{highlight});
    }

    /** Binding adapter: makes the given part of the view's text bold. */
    public static void setHighlightedText(TextView view, String highlight) {
        highlight(view, new String[]{highlight});
    }

    /** Binding adapter: makes each of the given parts of the view's text bold. */
    public static void setHighlights(TextView view, String[] highlights) {
        highlight(view, highlights);
    }

    /** Binding adapter: makes the given part of the view's text bold. */
    public static void setStyledText(TextView view, String highlight) {
        highlight(view, new String[]{highlight});
    }

    /** Binding adapter: makes the given part of the view's text bold. */
    public static void setTitleText(TextView view, String highlight) {
        highlight(view, new String[]{highlight});
    }

    /** Binding adapter: makes the given part of the view's text bold. */
    public static void setSubtitleText(TextView view, String highlight) {
        highlight(view, new String[]{highlight});
    }

    /** Binding adapter: makes the given part of the view's text bold. */
    public static void setPrimaryText(TextView view, String highlight) {
        highlight(view, new String[]{highlight});
    }

    /** Binding adapter: makes the given part of the view's text bold. */
    public static void setSecondaryText(TextView view, String highlight) {
        highlight(view, new String[]{highlight});
    }

    /** Binding adapter: underlines the whole text of the view, or removes the underline. */
    public static void setUnderlined(TextView view, boolean underlined) {
        int flags = view.getPaintFlags();
        view.setPaintFlags(underlined ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    private static void highlight(TextView view, String[] parts) {
        CharSequence current = view.getText();
        if (current == null || parts == null) {
            return;
        }
        SpannableString text = new SpannableString(current);
        String plain = current.toString();
        for (String part : parts) {
            int start = TextUtils.isEmpty(part) ? -1 : plain.indexOf(part);
            if (start >= 0) {
                text.setSpan(new StyleSpan(Typeface.BOLD), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(text);
    }

    private static final class LinkSpan extends ClickableSpan {
        private final Context context;
        private final String url;
        private final Runnable action;
        private final int color;
        private final boolean underline;

        LinkSpan(Context context, String url, Runnable action, int color, boolean underline) {
            this.context = context;
            this.url = url;
            this.action = action;
            this.color = color;
            this.underline = underline;
        }

        @Override
        public void onClick(View widget) {
            if (action != null) {
                action.run();
            } else if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setColor(color);
            paint.setUnderlineText(underline);
        }
    }
}
