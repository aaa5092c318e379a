/*
 * Shows a message as an alert dialog, a data-bound custom dialog, a snackbar, a toast or a
 * progress dialog, using settings gathered on the nested Builder. Builder.show wraps the builder
 * in a MessageDisplay, picks the build method for the chosen style, shows the result and returns
 * it to the caller, or returns null when there is no context. Button taps, dialog cancels and
 * snackbar actions reach one ButtonClickListener as a ButtonType. Colours are resource ids
 * resolved against the builder's context, where 0 keeps the default.
 */
package com.prilenia.support;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.homeautomation.signature.R;
import com.prilenia.util.FragmentUtils;
import com.prilenia.ui8.progressdialog.DialogViewModel;

public class MessageDisplay {

    /**
     * Holds every setting; each build method returns null when it or its context is null.
     */
    private Builder builder;

    private MessageDisplay(Builder builder) {
        this.builder = builder;
    }

    private androidx.appcompat.app.AlertDialog buildCustomDialog() {
        if (builder != null && builder.context != null) {
            // This local builder shadows the field, so the settings are read through this.builder.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.builder.context);

            // Needs setCustomLayout to have been called first, since both the layout id and the
            // view model come from it.
            View v = FragmentUtils.inflateBinding(LayoutInflater.from(this.builder.context), this.builder.customLayoutId, null, 23, this.builder.customLayoutBinder).getRoot();
            builder.setView(v);
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            // Title, message and button labels reach the layout only through the view model's
            // observable fields.
            this.builder.customLayoutBinder.getTitle().set(this.builder.title);
            this.builder.customLayoutBinder.getMessage().set(this.builder.message);
            this.builder.customLayoutBinder.getPositiveLabel().set(this.builder.positiveText);
            this.builder.customLayoutBinder.getNegativeLabel().set(this.builder.negativeText);
            this.builder.customLayoutBinder.getNeutralLabel().set(this.builder.neutralText);
            this.builder.customLayoutBinder.setListener(result -> {
                // Any result from the layout dismisses the dialog first and is then forwarded
                // unchanged to the listener.
                dialog.dismiss();
                if (this.builder.listener != null)
                    this.builder.listener.onButtonClick(result);
            });
            return dialog;
        }
        return null;
    }

    private androidx.appcompat.app.AlertDialog buildAlertDialog() {
        if (builder != null && builder.context != null) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.builder.context);
            builder.setMessage(this.builder.message);
            builder.setCancelable(this.builder.cancelable);
            // A cancel, possible only when cancelable is true, reports NONE.
            builder.setOnCancelListener(dialog -> {
                if (this.builder.listener != null)
                    this.builder.listener.onButtonClick(ButtonType.NONE);
            });

            if (this.builder.title != null)
                builder.setTitle(this.builder.title);

            // The positive button appears for any non-null label, even an empty one, while the
            // negative and neutral buttons need a non-empty label. The platform dialog closes
            // itself after a button click, so the listeners need not dismiss it.
            if (this.builder.positiveText != null)
                builder.setPositiveButton(this.builder.positiveText, (dialog, id) -> {
                    if (this.builder.listener != null)
                        this.builder.listener.onButtonClick(ButtonType.POSITIVE);
                });

            if (!TextUtils.isEmpty(this.builder.negativeText))
                builder.setNegativeButton(this.builder.negativeText, (dialog, id) -> {
                    if (this.builder.listener != null)
                        this.builder.listener.onButtonClick(ButtonType.NEGATIVE);
                });

            if (!TextUtils.isEmpty(this.builder.neutralText))
                builder.setNeutralButton(this.builder.neutralText, (dialog, id) -> {
                    if (this.builder.listener != null)
                        this.builder.listener.onButtonClick(ButtonType.NEUTRAL);
                });

            return builder.create();
        }
        return null;
    }

    private ProgressDialog buildProgressDialog() {
        if (builder != null && builder.context != null) {
            ProgressDialog dialog = new ProgressDialog(builder.context, R.style.progressDialog);
            if (builder.title != null)
                dialog.setTitle(builder.title);
            dialog.setMessage(builder.message);
            // Only INDEFINITE gives a spinner without progress; SHORT and LONG make it
            // determinate.
            dialog.setIndeterminate(builder.duration == Duration.INDEFINITE);
            dialog.setCancelable(builder.cancelable);
            return dialog;
        }
        return null;
    }

    private Snackbar buildSnackbar() {
        if (builder != null && builder.context != null) {
            // Anchored on builder.view, which only the View constructor sets; a builder made with an
            // activity as its context anchors on that activity's content view.
            View anchor = builder.view != null ? builder.view : ((Activity) builder.context).findViewById(android.R.id.content);
            // LENGTH_LONG is only a starting value, which the switch below replaces for each
            // Duration.
            Snackbar snackbar = Snackbar.make(anchor, builder.message, Snackbar.LENGTH_LONG);
            switch (builder.duration) {
                case SHORT:
                    snackbar.setDuration(Snackbar.LENGTH_SHORT);
                    break;
                case LONG:
                    snackbar.setDuration(Snackbar.LENGTH_LONG);
                    break;
                case INDEFINITE:
                    snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
                    break;
            }

            // A colour value of 0 leaves the default; non-zero values are passed to ContextCompat.getColor with the
            // context.
            if (builder.backgroundColor != 0) {
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(builder.context, builder.backgroundColor));
            }

            // The text colour also applies to the action label, and the message view may then use
            // up to six lines. If that view is not found, only the action colour changes.
            if (builder.textColor != 0) {
                TextView textView = snackbar.getView().findViewById(com.stripe.android.R.id.snackbar_text);
                if (textView != null) {
                    textView.setTextColor(ContextCompat.getColor(builder.context, builder.textColor));
                    textView.setMaxLines(6);
                }
                snackbar.setActionTextColor(ContextCompat.getColor(builder.context, builder.textColor));
            }

            // The action uses positiveText as its label and appears only when a listener is set;
            // tapping it reports POSITIVE.
            if (builder.listener != null) {
                snackbar.setAction(builder.positiveText, v -> builder.listener.onButtonClick(ButtonType.POSITIVE));
            }

            return snackbar;
        }
        return null;
    }

    private Toast buildToast() {
        if (builder != null && builder.context != null) {
            Toast toast = Toast.makeText(builder.context, builder.message, Toast.LENGTH_LONG);

            // Toasts offer only short and long, so INDEFINITE falls back to long; LONG keeps the
            // value from makeText.
            switch (builder.duration) {
                case SHORT:
                    toast.setDuration(android.widget.Toast.LENGTH_SHORT);
                    break;
                case LONG:
                    break;
                case INDEFINITE:
                    toast.setDuration(android.widget.Toast.LENGTH_LONG);
                    break;
            }

            if (builder.backgroundColor != 0) {
                toast.getView().setBackgroundColor(ContextCompat.getColor(builder.context, builder.backgroundColor));
            }

            if (builder.textColor != 0) {
                TextView text = toast.getView().findViewById(android.R.id.message);
                if (text != null) {
                    // A zero shadow radius removes the default text shadow before the custom
                    // colour is applied.
                    text.setShadowLayer(0, 0, 0, 0);
                    text.setTextColor(ContextCompat.getColor(builder.context, builder.textColor));
                }
            }

            return toast;
        }
        return null;
    }

    /**
     * Selects the build method in show; DIALOG is the builder's default.
     */
    public enum Style {
        DIALOG,
        CUSTOM_DIALOG,
        SNACK_BAR,
        TOAST,
        PROGRESS_DIALOG
    }

    /**
     * The builder defaults to LONG; setDuration describes how each style uses it.
     */
    public enum Duration {
        SHORT,
        LONG,
        INDEFINITE
    }

    /**
     * NONE is reported when an alert dialog is cancelled rather than answered.
     */
    public enum ButtonType {
        POSITIVE,
        NEGATIVE,
        NEUTRAL,
        NONE
    }

    public interface ButtonClickListener {

        void onButtonClick(ButtonType type);
    }

    public interface DismissListener {

        void onDismissed();
    }

    public static class Builder {

        private Context context;
        /**
         * Null unless the View constructor received a non-null view.
         */
        private View view;
        private Style style = Style.DIALOG;
        private String message;
        private String positiveText;
        private String negativeText;
        private String title;
        private String neutralText;
        private boolean cancelable = false;
        private ButtonClickListener listener;
        /**
         * Colour resource ids, not ARGB values; 0 leaves the default.
         */
        private int backgroundColor;
        private int textColor;
        private Duration duration = Duration.LONG;
        // CUSTOM_DIALOG
        private int customLayoutId;
        /**
         * Set together with customLayoutId through setCustomLayout, and needed for CUSTOM_DIALOG.
         */
        private DialogViewModel customLayoutBinder;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A null view leaves both view and context null, so show returns null and the *Res setters
         * cannot resolve strings.
         */
        public Builder(View view) {
            if (view != null) {
                this.view = view;
                context = view.getContext();
            }
        }

        public Builder setTitleRes(int resId) {
            // Resolves the string at once, so a non-null context is required.
            this.title = context.getString(resId);
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T show() {
            if (context == null)
                return null;

            Object toShow = null;
            MessageDisplay messageDisplay = new MessageDisplay(this);
            switch (style) {
                case PROGRESS_DIALOG:
                    ProgressDialog progressDialog = messageDisplay.buildProgressDialog();
                    toShow = progressDialog;
                    if (toShow != null)
                        progressDialog.show();
                    break;
                case CUSTOM_DIALOG:
                    androidx.appcompat.app.AlertDialog customDialog = messageDisplay.buildCustomDialog();
                    toShow = customDialog;
                    if (toShow != null)
                        customDialog.show();
                    break;
                case SNACK_BAR:
                    Snackbar snackbar = messageDisplay.buildSnackbar();
                    toShow = snackbar;
                    if (toShow != null)
                        snackbar.show();
                    break;
                case TOAST:
                    Toast toast = messageDisplay.buildToast();
                    toShow = toast;
                    if (toShow != null)
                        toast.show();
                    break;
                case DIALOG:
                // DIALOG and any style not listed above both build a standard alert dialog.
                default:
                    androidx.appcompat.app.AlertDialog dialog = messageDisplay.buildAlertDialog();
                    toShow = dialog;
                    if (toShow != null)
                        dialog.show();
                    break;
            }
            return (T) toShow;
        }

        public Builder setListener(ButtonClickListener clickListener) {
            this.listener = clickListener;
            return this;
        }

        /**
         * Used only by the snackbar and the toast.
         */
        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        /**
         * Used by the alert and progress dialogs; custom dialogs, snackbars and toasts ignore it.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * The layout id is inflated with the view model bound to it; the model receives the texts
         * and reports the button results.
         */
        public Builder setCustomLayout(int id, DialogViewModel vm) {
            this.customLayoutId = id;
            this.customLayoutBinder = vm;
            return this;
        }

        /**
         * DIALOG, CUSTOM_DIALOG, SNACK_BAR, TOAST, PROGRESS_DIALOG
         */
        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        /**
         * For SNACK_BAR SHORT, LONG, INDEFINITE;
         * For Toast SHORT, LONG
         * For PROGRESS_DIALOG SHORT, LONG
         * ProgressDialog INDEFINITE - non determinable
         * for Dialog this setting isn't in using
         */
        public Builder setDuration(Duration duration) {
            this.duration = duration;
            return this;
        }

        public Builder setMessageRes(int message) {
            // Ids of 0 or below are rejected before the lookup.
            if (message <= 0)
                throw new IllegalStateException("Not valid message for ShowMessage.setMessage(int)");
            // The value is stored before the emptiness check, so a throw here still leaves the
            // empty message set.
            String messageValue = context.getString(message);
            this.message = messageValue;
            if (TextUtils.isEmpty(messageValue))
                throw new IllegalStateException("Not valid message for ShowMessage.setMessage(int)");
            return this;
        }

        public Builder setMessage(String message) {
            // A null or empty message throws and keeps the previous message.
            if (TextUtils.isEmpty(message))
                throw new IllegalStateException("Not valid message for ShowMessage.setMessage(String)");
            this.message = message;
            return this;
        }

        public Builder setNegativeTextRes(int negativeText) {
            this.negativeText = context.getString(negativeText);
            return this;
        }

        public Builder setNeutralTextRes(int neutralText) {
            this.neutralText = context.getString(neutralText);
            return this;
        }

        public Builder setPositiveTextRes(int positiveText) {
            this.positiveText = context.getString(positiveText);
            return this;
        }

        /**
         * Applies only to snackbar and toast text; alert and progress dialogs ignore it.
         */
        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }
    }
}
