package com.prilenia.support.binding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputLayout;

import rx.functions.Action0;

/**
 * The binding adapters the app's layouts use.
 */
public final class ViewBindingAdapters {

    private ViewBindingAdapters() {
    }

    /** Told each new int value of a control. */
    public interface IntValueListener {
        void onValueChanged(int value);
    }

    /** Shown when visible, otherwise gone. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /** Shown when the state is ready, otherwise hidden while keeping its place in the layout. */
    public static void setViewState(View view, boolean ready) {
        view.setVisibility(ready ? View.VISIBLE : View.INVISIBLE);
    }

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClick2(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setRefreshing(SwipeRefreshLayout layout, boolean refreshing) {
        layout.setRefreshing(refreshing);
    }

    public static void setOnRefreshListener(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setOnRefreshListener(listener);
    }

    /** A null or 0 resource clears the image. */
    public static void setImageResource(ImageView view, Integer resource) {
        if (resource == null || resource == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resource);
        }
    }

    public static void setProgressDrawable(ProgressBar progressBar, int drawableRes) {
        progressBar.setProgressDrawable(ContextCompat.getDrawable(progressBar.getContext(), drawableRes));
    }

    /** An empty or null error clears it; a TextInputLayout shows it below its field. */
    public static void setError(View view, String error) {
        CharSequence shown = error == null || error.isEmpty() ? null : error;
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setError(shown);
        } else if (view instanceof TextView) {
            ((TextView) view).setError(shown);
        }
    }

    public static void setErrorText(View view, String error) {
        setError(view, error);
    }

    public static void setHtml(WebView webView, String html) {
        webView.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "UTF-8", null);
    }

    /** A selected item is drawn selected and in bold. */
    public static void setSelectedStyle(TextView view, boolean selected) {
        view.setSelected(selected);
        view.setTypeface(Typeface.create(view.getTypeface(), selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    /** The bar fills the share of its row given by the level (a progress bar shows it as progress). */
    public static void setStrengthLevel(View strengthBar, int level) {
        if (strengthBar instanceof ProgressBar) {
            ((ProgressBar) strengthBar).setProgress(level);
        } else if (strengthBar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) strengthBar.getLayoutParams()).weight = level;
            strengthBar.requestLayout();
        }
    }

    public static void setStrengthLevel(View strengthBar, ObservableInt level) {
        setStrengthLevel(strengthBar, level == null ? 0 : level.get());
    }

    /** A positive count marks the image activated, which its drawable shows as a badge. */
    public static void setCount(ImageView view, Integer count) {
        view.setActivated(count != null && count > 0);
    }

    /** The first letter of the title, drawn in the middle of the background. */
    public static void loadImage(ImageView view, String title, Drawable background) {
        int size = Math.max(1, Math.max(view.getWidth(), background == null ? 0 : background.getIntrinsicWidth()));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (background != null) {
            background.setBounds(0, 0, size, size);
            background.draw(canvas);
        }
        if (title != null && !title.trim().isEmpty()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFFFFFFFF);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(size / 2f);
            float y = size / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(title.trim().substring(0, 1).toUpperCase(), size / 2f, y, paint);
        }
        view.setImageBitmap(bitmap);
    }

    /** The action runs when the field gains focus. */
    public static void bindFocusAction(View view, Action0 action) {
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && action != null) {
                action.call();
            }
        });
    }

    /** The action runs on the keyboard's done or go key. */
    public static void setEditorAction(TextView view, Action0 action) {
        view.setOnEditorActionListener((v, actionId, event) -> {
            boolean handled = action != null && (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND);
            if (handled) {
                action.call();
            }
            return handled;
        });
    }

    public static void setOnEditorAction(TextView view, Action0 action) {
        setEditorAction(view, action);
    }

    /**
     * Selects the position without a callback loop, and reports each selection the user makes to
     * the inverse listener.
     */
    public static void setSelectedPosition(Spinner spinner, int position, AdapterView.OnItemSelectedListener listener,
                                           InverseBindingListener changed) {
        if (spinner.getSelectedItemPosition() != position && position < spinner.getCount()) {
            spinner.setSelection(position);
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int selected, long id) {
                if (listener != null) {
                    listener.onItemSelected(parent, view, selected, id);
                }
                if (changed != null) {
                    changed.onChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (listener != null) {
                    listener.onNothingSelected(parent);
                }
                if (changed != null) {
                    changed.onChange();
                }
            }
        });
    }

    public static int getSelectedPosition(Spinner spinner) {
        return spinner.getSelectedItemPosition();
    }
}
