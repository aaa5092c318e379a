/*
 * Shows the account-restriction dialog, which is cancelable only when newInstance was given true.
 * The fragment listens to the layout's buttons. When cancelable, cancel dismisses the dialog.
 * Otherwise it asks the injected UnitDisconnector to disconnect and shows a loading dialog. The
 * LoadListener callbacks show and dismiss that loading dialog, and loadData logs out. The dismiss
 * label follows the same cancelable flag.
 */
package com.prilenia.restrictions.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.homeautomation.signature.R;
import com.prilenia.async.LoadListener;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.helpers.AppUtils;
import com.prilenia.restrictionsfreeversion.views.AccountRestrictionLayout;
import com.prilenia.restrictionsfreeversion.views.UpdatePaidAccountLayout;
import com.prilenia.ui.wifi.connection.UnitDisconnector;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.application.Injection;

public class RestrictionsDialogFragment extends DialogFragment implements UpdatePaidAccountLayout.PaidAccountListener, LoadListener {

    /**
     * Bundle key holding the cancelable flag written by newInstance.
     */
    private static final String IS_DIALOG_CANCELABLE = "IS_DIALOG_CANCELABLE";

    private LoadingDialog progressDialog;

    /**
     * Assigned through RestrictionsDialogFragmentInjector during the inject call in onCreate.
     */
    UnitDisconnector presenter;

    public RestrictionsDialogFragment() {
    }

    /**
     * Creates a new instance of a restrictions dialog fragment
     *
     * @param canBeDismissed whether the dialog can be dismissed by the user
     * @return the dialog fragment
     */
    public static RestrictionsDialogFragment newInstance(boolean canBeDismissed) {
        RestrictionsDialogFragment theFragment = new RestrictionsDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean(IS_DIALOG_CANCELABLE, canBeDismissed);
        theFragment.setArguments(arguments);

        return theFragment;
    }

    private boolean isDialogCancelable() {
        // Missing arguments, as with the bare constructor, count as not cancelable.
        return getArguments() != null && getArguments().getBoolean(IS_DIALOG_CANCELABLE, false);
    }

    @Override
    public void onCancelClicked() {
        if (isDialogCancelable()) {
            this.dismiss();
        }
        else {
            // A non-cancelable dialog cannot simply close, so the unit is disconnected instead.
            // The loading dialog appears once the disconnect stream is subscribed.
            presenter.disconnect()
                    .doOnSubscribe(subscription -> onLoadStarted(0))
                    .subscribe();
        }
    }

    /**
     * Logs out of the app.
     *
     * @return null
     */
    @Override
    public Object loadData(int i) {
        AppUtils.logout();
        return null;
    }

    /**
     * Depending on if the dismiss button is to be shown or not returns a different "Dismiss" or "Logout" label to be used.
     *
     * @return If dismissable: R.string.ui7_controls_cancel, otherwise: R.string.ui7_controls_logout
     */
    @Override
    public CharSequence getDismissButtonLabel() {
        // Falls back to the application context when the fragment is detached, so the label can
        // still be read.
        Context context = getContext() != null ? getContext() : Injection.provideContext();
        return context.getText(isDialogCancelable() ? R.string.ui7_controls_cancel : R.string.ui7_controls_logout);
    }

    @Override
    public void onLoadStarted(int i) {
        // Any loading dialog already showing is dismissed first, so at most one is shown at a
        // time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new LoadingDialog(getContext());
        progressDialog.showMessage(getContext().getString(R.string.ui7_please_wait),
                getContext().getString(R.string.kLoading));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder.getAppComponent().inject(this);

        // Style 1 is DialogFragment.STYLE_NO_TITLE. setCancelable then makes back-press and
        // outside-tap dismissal follow the argument flag.
        setStyle(1, R.style.Dialog95);
        this.setCancelable(isDialogCancelable());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_restriction, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is wired only when the inflated root is an AccountRestrictionLayout.
        if (view instanceof AccountRestrictionLayout) {
            ((AccountRestrictionLayout) view).setButtonListener(this);
        }
    }

    @Override
    public void onLoadFinished(int loadId, Object o) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
