/*
 * Shows a secure-mode warning when the controller reports a panel connection, and can open
 * SecurityActivity. start subscribes to the controller status. For every PANEL_CONNECTED status it
 * pairs the first secure-mode value with a newline-joined list of the titles of installed plugins
 * whose remoteFriendly is 0. It shows a SecureInfoDialog when that mode is 0. The presenter is the
 * choice listener for that dialog and for the ChooseDialog opened by execute, and only a yes with
 * id 3 launches SecurityActivity. unsubscribe stops the stream.
 */
package com.prilenia.helpers;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.SecureInfoDialog;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui.callbacks.VoidCallback;
import com.prilenia.security.SecurityActivity;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.connection.ControllerStatusUseCase;
import com.lordemex.domain.device.source.InstalledPluginsSource;
import com.lordemex.domain.usecase.security.SecureModeUseCase;

import rx.Observable;
import rx.Subscription;

public class SecurityPopupPresenter implements VoidCallback, ChoiceDialogListener
{
    private ChooseDialog chooseDialog;
    private final Context context;
    private final FragmentManager fragmentManager;
    private Subscription subscription;
    
    public SecurityPopupPresenter(final Context context, final FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }
    
    /**
     * Returns null when the hasSecurityPopup boolean resource is false, so callers must check for
     * null.
     */
    public static SecurityPopupPresenter create(final Context context, final FragmentManager fragmentManager) {
        SecurityPopupPresenter securityPopupPresenter;
        if (context.getResources().getBoolean(R.bool.hasSecurityPopup)) {
            securityPopupPresenter = new SecurityPopupPresenter(context, fragmentManager);
        }
        else {
            securityPopupPresenter = null;
        }
        return securityPopupPresenter;
    }
    
    private void subscribe() {
        // Cancels the previous subscription before replacing it, so calling start again does not
        // leave the old stream running.
        RxJavaUtils.unSubscribe(this.subscription);
        this.subscription = new ControllerStatusUseCase().execute().flatMap(controllerStatus -> {
            if (controllerStatus == ControllerStatus.PANEL_CONNECTED) {
                // A secure-mode error becomes -1, which is not 0, so it suppresses the dialog;
                // take(1) ends this inner stream after the first pair.
                return Observable.zip(new SecureModeUseCase().execute().onErrorReturn(error -> -1), loadRemoteFriendlyPlugins(), androidx.core.util.Pair::new).take(1);
            }
            // Other statuses emit null, which the subscriber ignores.
            return Observable.just(null);
        }).subscribe(pair -> {
            if (pair == null) {
                return;
            }
            final Object first = pair.first;
            // A null plugin string, which a plugin-loading failure produces, also suppresses the
            // dialog.
            if (first == null || pair.second == null) {
                return;
            }
            this.showInfoDialog((Integer)first, pair.second);
        }, Throwable::printStackTrace);
    }
    
    // Titles of installed plugins that are not remote friendly, one per line.
    private static Observable<String> loadRemoteFriendlyPlugins() {
        // Uses only the first plugin list, and a failure anywhere becomes null rather than an
        // error, so the zip can still emit.
        return new InstalledPluginsSource().execute().take(1)
                .flatMap(list -> Observable.from(list).filter(installedPlugin -> installedPlugin.remoteFriendly == 0).map(installedPlugin -> installedPlugin.title).toList())
                .map(list -> TextUtils.join("\n", list)).compose(RxUtils.applySchedulers()).onErrorReturn(error -> null);
    }
    
    private void showInfoDialog(final int status, final String remoteFriendlyPlugins) {
        // Only status 0 shows the dialog; the plugin titles go under the RemoteFriendlyPlugins
        // argument key.
        if (status == 0) {
            final SecureInfoDialog secureInfoDialog = new SecureInfoDialog();
            final Bundle arguments = new Bundle();
            arguments.putString("RemoteFriendlyPlugins", remoteFriendlyPlugins);
            secureInfoDialog.setArguments(arguments);
            secureInfoDialog.show(this.fragmentManager, "SecureInfoFragmentDialog");
            secureInfoDialog.setChoiceDialogListener(this);
        }
    }
    
    @Override
    public void chooseNo(final int id) {
    }
    
    @Override
    public void chooseYes(final int id) {
        // 3 is the id execute passes to setupValues. NEW_TASK together with CLEAR_TASK makes
        // SecurityActivity the root of a fresh task, and NEW_TASK also lets it start from a
        // non-activity context.
        if (id == 3) {
            final Intent intent = new Intent(this.context, SecurityActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.context.startActivity(intent);
        }
    }
    
    @Override
    public void execute() {
        final ChooseDialog chooseDialog = this.chooseDialog;
        // A dialog that is already showing is dismissed first, so only one choose dialog is on
        // screen.
        if (chooseDialog != null && chooseDialog.isShowing()) {
            this.chooseDialog.dismiss();
            this.chooseDialog = null;
        }
        this.chooseDialog = new ChooseDialog(this.context);
        // Not cancelable, so the user has to pick one of the two buttons.
        this.chooseDialog.setCancelable(false);
        this.chooseDialog.show();
        this.chooseDialog.setupValues(this, 3, this.context.getString(R.string.ui7_secure_unsecure), this.context.getString(R.string.ui7_secure_mode_off));
        this.chooseDialog.setNoButtonText(this.context.getString(R.string.ui7_secure_check_later));
        this.chooseDialog.setYesButtonText(this.context.getString(R.string.ui7_secure_continue));
    }
    
    public void start() {
        this.subscribe();
    }
    
    public void unsubscribe() {
        RxJavaUtils.unSubscribe(this.subscription);
    }
}
