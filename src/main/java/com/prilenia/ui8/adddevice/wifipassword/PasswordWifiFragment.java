/*
 * Shows a dialog fragment where the user types the Wi-Fi password for an AccessPoint passed in its
 * arguments. newInstance packs those arguments, and showIn adds the fragment to a FragmentManager
 * and stores the Listener. onCreateView binds the layout to WifiPasswordViewModel and to the
 * presenter from createPresenter; that presenter receives this fragment as its view and drives the
 * error, reset and wait-dialog methods. The buttons on the wait dialog, and cancelling the
 * fragment's own dialog, end in one of the three Listener callbacks. The access point argument
 * must be present before createPresenter or onViewCreated run, because both throw without it.
 */
package com.prilenia.ui8.adddevice.wifipassword;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.databinding.AddDeviceInputBinding;
import com.prilenia.messaging.BasePresenterDialogFragment;
import com.lordemex.data.service.mios.models.controller.AccessPoint;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordWifiFragment extends BasePresenterDialogFragment<WifiPasswordPresenter> implements WifiPasswordView, ChoiceDialogListener {
    public static final PasswordWifiFragment.Companion Companion = new PasswordWifiFragment.Companion(null);
    private static final String ARG_ACCESS_POINT = "accessPoint";
    private static final String ARG_VERIFICATION_CODE = "VERIFICATION_CODE";
    private static final String ARG_WIZARD_KIT = "WIZARD_KIT";
    private HashMap viewCache;
    /**
     * One view model per fragment; onCreateView binds it to the layout, and onViewCreated fills
     * its hint.
     */
    private final WifiPasswordViewModel viewModel = new WifiPasswordViewModel();
    /**
     * Null until onCreateView assigns it; every method that reads it throws
     * UninitializedPropertyAccessException if called before then.
     */
    public AddDeviceInputBinding binding;
    /**
     * Not saved in the arguments, so a fragment recreated by the system has no listener and the
     * null checks below turn every callback into a no-op.
     */
    private PasswordWifiFragment.Listener listener;
    /**
     * The wait dialog currently on screen, if any; showWaitDialog dismisses the old one before
     * replacing it, so only one is kept.
     */
    private ChooseDialog waitDialog;


    /**
     * Returns false when no wait dialog has been created yet.
     */
    public final boolean isWaitDialogShowing() {
        Dialog dialog = this.waitDialog;
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * The transaction is committed with state loss allowed, so calling this after the activity
     * saved its state does not throw. The listener is stored after the commit is scheduled; the
     * add runs later, so it is already set when the fragment's lifecycle starts.
     */
    public final void showIn(FragmentManager manager, String tag, PasswordWifiFragment.Listener listener) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(listener, "listener");
        FragmentTransaction ft = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "manager.beginTransaction()");
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
        this.listener = listener;
    }

    @Override
    public void showWaitDialog() {
        // Dismiss any earlier wait dialog so repeated calls never stack two dialogs.
        Dialog dialog = this.waitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        Activity activity = this.getActivity();
        // With no activity attached, no new dialog is created, and the old reference stays in
        // waitDialog after its dismissal.
        if (activity != null) {
            ChooseDialog chooseDialog = new ChooseDialog(activity);
            int title = R.string.ui7_general_ucase_please_wait;
            int question = R.string.ui8_message_camera_check_password;
            Bundle arguments = this.getArguments();
            if (arguments != null) {
                // For example, a WIZARD_KIT argument of "1048" swaps in the kit-specific title and
                // message; any other value or no argument keeps the general ones.
                String wizKitVal = arguments.getString(ARG_WIZARD_KIT);
                // the VC1200 kit shows its own wait and check texts
                if (wizKitVal != null && Intrinsics.areEqual(wizKitVal, "1048")) {
                    title = R.string.ui7_vc1200_please_wait;
                    question = R.string.ui8_message_vc1200_check_password;
                }
            }

            // The dialog is shown first, and its button texts and content are set afterwards.
            chooseDialog.show();
            chooseDialog.setNoButtonText(activity.getString(R.string.ui7_general_ucase_retry));
            chooseDialog.setYesButtonText(activity.getString(R.string.ui7_next));
            // Passes this fragment as the ChoiceDialogListener with dialog id 0; chooseYes and
            // chooseNo ignore the id, so Retry leads to chooseNo and Next to chooseYes.
            chooseDialog.setupValues(this, 0, activity.getString(title), activity.getString(question));
            Unit unit = Unit.INSTANCE;
            this.waitDialog = chooseDialog;
        }

    }

    @Override
    public void resetPasswordField() {
        // Reverses the error state: clears the layout error, puts back the default left icon and
        // tints the underline with the default colour.
        AddDeviceInputBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout passwordInput = binding.passwordInput;
        Intrinsics.checkNotNullExpressionValue(passwordInput, "binding.inputLayout");
        passwordInput.setError(null);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText passwordEditText = binding.passwordEditText;
        FragmentActivity activity = this.getActivity();
        // Throws if the fragment is no longer attached to an activity.
        Intrinsics.checkNotNull(activity);
        passwordEditText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.user_et), null, null, null);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Drawable background = binding.passwordEditText.getBackground();
        FragmentActivity colorActivity = this.getActivity();
        Intrinsics.checkNotNull(colorActivity);
        int lineColor = ContextCompat.getColor(colorActivity, R.color.edit_text_default_bottom_line);
        // SRC_IN replaces the drawable's colours with lineColor while keeping its shape.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        background.setColorFilter(lineColor, mode);
    }

    @Override
    public void chooseNo(int dialogID) {
        Dialog dialog = this.waitDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        // Retry closes both the wait dialog and this fragment, then reports onDismiss.
        this.dismissWithCancel();
    }

    @Override
    public void chooseYes(int dialogID) {
        this.notifyYes();
    }

    /**
     * The listener hears onConfirm before the fragment is dismissed.
     */
    public void notifyYes() {
        PasswordWifiFragment.Listener listener = this.listener;
        if (listener != null) {
            listener.onConfirm();
        }

        this.dismiss();
    }

    /**
     * The order is the reverse of notifyYes: the fragment is dismissed first, then onDismiss is
     * reported.
     */
    public void dismissWithCancel() {
        this.dismiss();
        PasswordWifiFragment.Listener listener = this.listener;
        if (listener != null) {
            listener.onDismiss();
        }

    }

    @Override
    public void showPasswordError() {
        // Puts the field into an error state: focus is cleared, an error is set, the error icon is
        // shown and the input shakes.
        AddDeviceInputBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.passwordEditText.clearFocus();
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextInputLayout passwordInput = binding.passwordInput;
        Intrinsics.checkNotNullExpressionValue(passwordInput, "binding.inputLayout");
        // A single space makes the TextInputLayout enter its error state without any visible
        // message text.
        passwordInput.setError(" ");
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        EditText passwordEditText = binding.passwordEditText;
        FragmentActivity activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        passwordEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(ContextCompat.getDrawable(activity, R.drawable.password_error_et), null, null, null);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.passwordInput.startAnimation(AnimationUtils.loadAnimation(this.getContext(), R.anim.anim_shake));
    }

    @Override
    protected WifiPasswordPresenter createPresenter() {
        // The access point is required: Intrinsics.checkNotNull throws a NullPointerException when
        // the arguments or the parcelable are missing.
        Bundle arguments = this.getArguments();
        AccessPoint accessPoint;
        if (arguments != null) {
            accessPoint = (AccessPoint) arguments.getParcelable(ARG_ACCESS_POINT);
        } else {
            accessPoint = null;
        }
        Intrinsics.checkNotNull(accessPoint);
        Bundle codeArguments = this.getArguments();
        String verificationCode;
        if (codeArguments != null) {
            verificationCode = codeArguments.getString(ARG_VERIFICATION_CODE);
        } else {
            verificationCode = null;
        }

        // A missing verification code becomes an empty string, so the presenter always receives a
        // non-null value.
        if (verificationCode == null) {
            verificationCode = "";
        }

        Intrinsics.checkNotNullExpressionValue(verificationCode, "arguments?.getString(VERIFICATION_CODE) ?: \"\"");
        return new WifiPasswordPresenter2(accessPoint, verificationCode, this);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Runs when the dialog is cancelled, for example by back press, and reports onCancel2
        // rather than onDismiss.
        super.onCancel(dialog);
        PasswordWifiFragment.Listener listener = this.listener;
        if (listener != null) {
            listener.onCancel2();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 1 is DialogFragment.STYLE_NO_TITLE, combined with the app's dialog theme.
        this.setStyle(1, R.style.Dialog95);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated through data binding and cast to AddDeviceInputBinding; the field
        // is assigned before any other method may read it.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_dialog_password_wifi, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(\u2026d_wifi, container, false)");
        AddDeviceInputBinding binding = (AddDeviceInputBinding) inflated;
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The layout's handler is the presenter, so bound events in the layout reach it directly.
        binding.setHandler(this.getPresenter());
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.setViewModel(this.viewModel);
        ViewDataBinding rootBinding = this.binding;
        if (rootBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return rootBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        AccessPoint accessPoint;
        if (arguments != null) {
            accessPoint = (AccessPoint) arguments.getParcelable(ARG_ACCESS_POINT);
        } else {
            accessPoint = null;
        }
        Intrinsics.checkNotNull(accessPoint);
        // The hint becomes the network's SSID, so the password field names the network it belongs
        // to.
        this.viewModel.getHint().set(accessPoint.getSsid());
    }

    public static final String getArgAccessPoint() {
        return ARG_ACCESS_POINT;
    }

    public static final String getArgVerificationCode() {
        return ARG_VERIFICATION_CODE;
    }

    public static final String getArgWizardKit() {
        return ARG_WIZARD_KIT;
    }

    /**
     * Clears the view cache only if it was ever created.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    /**
     * Callbacks: onConfirm after Next on the wait dialog, onCancel2 when this dialog is cancelled,
     * and onDismiss after Retry.
     */
    public interface Listener {
        void onConfirm();

        void onCancel2();

        void onDismiss();
    }

    public static final PasswordWifiFragment newInstance(AccessPoint accessPointItem, String verificationValue, String wizardKit) {
        return Companion.newInstance(accessPointItem, verificationValue, wizardKit);
    }

    public static final class Companion {
        /**
         * The access point and code must be non-null; the wizard kit is stored only when given, so
         * showWaitDialog then reads null and keeps the default texts.
         */
        public final PasswordWifiFragment newInstance(AccessPoint accessPointItem, String verificationValue, String wizardKit) {
            Intrinsics.checkNotNullParameter(accessPointItem, "accessPointItem");
            Intrinsics.checkNotNullParameter(verificationValue, "verificationValue");
            PasswordWifiFragment newWifiPasswordFragment = new PasswordWifiFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(PasswordWifiFragment.getArgAccessPoint(), accessPointItem);
            bundle.putString(PasswordWifiFragment.getArgVerificationCode(), verificationValue);
            if (wizardKit != null) {
                bundle.putString(PasswordWifiFragment.getArgWizardKit(), wizardKit);
            }

            newWifiPasswordFragment.setArguments(bundle);
            return newWifiPasswordFragment;
        }

        private Companion() {
        }

        /**
         * Public entry taking a marker argument, used only to build the static Companion instance.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
