/*
 * Base activity that sends its BaseView message, toast, progress and navigation calls to a screen
 * messenger from the service locator. It also wires two presenters, a controller status presenter
 * and an account status handler, which are switched on in onResume and off in onPause. In onCreate
 * it asks the app component to inject its members, then subscribes to hub connection and
 * backup/restore events. When the hub disconnects, or a backup or restore starts or is in
 * progress, it opens the controllers list; these subscriptions end in onDestroy. Each resume also
 * shows or hides a restriction dialog fragment, and creation may show a confirm prompt that leads
 * to the store.
 */
package com.prilenia.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.DialogFragment;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.activities.base.LocalizedActivity;
import com.prilenia.presenters.AccountStatusHandler;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.prilenia.helpers.SecurityPopupPresenter;
import com.prilenia.helpers.UpgradeMessage;
import com.prilenia.restrictions.RestrictionsDisplayable;
import com.prilenia.restrictions.RestrictionsHelper;
import com.prilenia.restrictions.dialog.RestrictionsDialogFragment;
import com.prilenia.support.LoginNavigator;
import com.prilenia.messaging.AccountListenerActivation;
import com.prilenia.messaging.Activatable;
import com.prilenia.messaging.ActivityMessengerView;
import com.prilenia.messaging.BaseView;
import com.prilenia.messaging.CombinedPresenter;
import com.prilenia.messaging.MessagePresenter;
import com.prilenia.messaging.MessageQueueContract;
import com.prilenia.presentation.messaging.screen.ScreenPresenter;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.util2.ServiceLocator;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.BroadcastWs;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.BackupOrRestoreProgress;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.HubModelUpdated;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.repositories.base.UnitRepository;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base class for activities that uses the {@link BaseView}
 */
@SuppressWarnings({"PMD.TooManyMethods", "PMD.ExcessivePublicCount"})
public abstract class BaseContractActivity extends LocalizedActivity
		implements ConfirmDialogListener, RestrictionsDisplayable, BaseView {

	// Value stored in confirmID so confirmAction knows the open alert is the UI6 deprecation
	// prompt.
	private static final int UI6_DEPRECATED = 2;
	// Package id appended to both the market URI and the web store URL in redirectToUI6.
	private static final String UI6_PACKAGE = "com.veraui6.android";
	public static final int UNSECURE_INFO_DIALOG = 3;

	// Package-private so the members injector in this package can assign it; it is read only after
	// the inject call in onCreate.
	BroadcastRepository broadcastApp;
	// Used here only to disconnect when a hub disconnection event arrives; assigned the same way
	// as broadcastApp.
	UnitRepository unitRepository;

	// Messenger that the show, hide and open methods of this class delegate to; it gets the root
	// view in setContentView.
	private final ActivityMessengerView baseContractViewHandler;
	private final MessagePresenter errorMessagesHandler;
	private final CombinedPresenter appStateHandler;
	// Presenters toggled together by updateViewAttachedHandlers; filled in onCreate, so the list
	// is empty before then.
	private final List<Activatable> viewAttachedHandlers;
	// The alert currently owned by this activity; a new displayAlertDialog call dismisses a
	// showing one first, and onDestroy dismisses it.
	private ConfirmDialog alertDialog;
	private SecurityPopupPresenter securityPluginManager;
	// Tells confirmAction which alert was confirmed: 0 means no action, UI6_DEPRECATED means
	// redirect to the store.
	private int confirmID;
	// Holds the broadcast subscriptions made in onCreate and is cleared in onDestroy; subclasses
	// can add their own disposables here to share that cleanup.
	protected CompositeDisposable compositeDisposable = new CompositeDisposable();

	{
		// Runs as part of construction, before onCreate, so the messenger and presenters exist for
		// every lifecycle callback; subclass overrides of the two create methods are called here,
		// before the subclass's own field initialisers run.
		baseContractViewHandler = ServiceLocator.getScreenFactory().create(this);
		// The error presenter shares this activity's messenger and also serves as the message
		// queue handed to the controller status presenter.
		errorMessagesHandler = new MessagePresenter(baseContractViewHandler);
		appStateHandler = new CombinedPresenter(
				createControllerStatusHandler(baseContractViewHandler, errorMessagesHandler),
				createAccountStatusCallback(baseContractViewHandler)
		);
		viewAttachedHandlers = new ArrayList<>();
	}

	// Reads the cached account user data and shows the deprecation prompt when the firmware
	// version contains "1.6."; for example "1.6.2" shows it and "1.7.1" does not. Missing user
	// data or a missing version shows nothing.
	private void checkUi6Deprecated() {
		HttpUserData AccountUnit = AccountDevicesSource.getUserData();
		if (AccountUnit == null) {
			return;
		}
		String firmwareVersion = AccountUnit.firmwareVersion;
		if (firmwareVersion != null && firmwareVersion.contains("1.6.")) {
			showUI6Deprecated();
		}
	}

	// Looks the dialog up by tag rather than keeping a field, so a fragment the fragment manager
	// restored after recreation is still found; returns null when none is attached.
	private DialogFragment getRestrictionDialog() {
		return (DialogFragment) getSupportFragmentManager()
				.findFragmentByTag("RestrictionAccount");
	}

	// Called on each resume: when restrictions allow use, a blocking restriction dialog is
	// removed; otherwise the dialog is shown with accountExpired set to false.
	protected void checkFreeApplicationRestrictionSettings() {
		if (RestrictionsHelper.isAllowed(this)) {
			tryHideBlockingAccountRestriction();
		} else { // else display a restriction
			displayApplicationRestriction(false);
		}
	}

	@Override
	public void confirmAction() {
		// Only the UI6 prompt has a confirm action, because displayAlertDialog resets confirmID to
		// 0 for every other alert.
		if (confirmID == UI6_DEPRECATED) {
			redirectToUI6();
		}
	}

	/**
	 * Android wrapper around generic presenter used to handle account status
	 *
	 * @param view
	 * 	A view that can be used to present
	 * @return An instance of android presenter.
	 */
	protected AccountListenerActivation createAccountStatusCallback(BaseView view) {
		// The anonymous subclass skips login navigation while this activity is already the login
		// screen, so an account change there does not open a second one.
		return new AccountStatusHandler(view) {
			@Override
			protected void goToLogin() {
				if (!LoginNavigator.isOnLoginScreen(BaseContractActivity.this)) {
					super.goToLogin();
				}
			}
		};
	}

	/**
	 * Android wrapper around generic presenter used to handle the controller /app status
	 *
	 * @param view
	 * 	A view that can be used to present
	 * @return An instance of android presenter.
	 */
	protected ScreenPresenter createControllerStatusHandler(BaseView view,
	                                                        MessageQueueContract messageQueueContract) {
		// The presenter comes from the usage tracker factory and is built with this activity's
		// messenger and the given message queue.
		return ServiceLocator.getUsageTracker().create(
				baseContractViewHandler,
				messageQueueContract
		);
	}

	// Tries the store app's market URI first; if no activity handles it, the web page for the same
	// package is opened instead.
	private void redirectToUI6() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + UI6_PACKAGE)));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
					"https://play.google.com/store/apps/details?id=" + UI6_PACKAGE)));
		}
	}

	// A still-showing previous alert is dismissed first, so only one of these alerts is on screen;
	// the new one is not cancelable and reports confirmation to confirmAction.
	protected void displayAlertDialog(String title, String message) {
		confirmID = 0;
		ConfirmDialog previousDialog = alertDialog;
		if (previousDialog != null && previousDialog.isShowing()) {
			previousDialog.dismiss();
			alertDialog = null;
		}

		alertDialog = new ConfirmDialog(this);
		alertDialog.setCancelable(false);
		alertDialog.setConfirmListener(this);
		alertDialog.show();
		alertDialog.setTitleAndMessage(title, message);
	}

	// Shows the dialog only when none is attached under its tag, so repeated resumes do not stack
	// copies.
	protected void displayApplicationRestriction(boolean accountExpired) {
		DialogFragment restrictionDialog = getRestrictionDialog();
		if (restrictionDialog == null) {
			restrictionDialog = RestrictionsDialogFragment.newInstance(accountExpired);
			restrictionDialog.show(
					getSupportFragmentManager(),
					"RestrictionAccount"
			);
			// Runs the show transaction at once, so a lookup by tag right after, such as the next
			// resume check, finds the fragment.
			getSupportFragmentManager().executePendingTransactions();
		}
	}

	// A disconnected hub disconnects the unit repository and opens the controllers list; a
	// connected state changes nothing.
	private void onAtomConnectionStateChanged(HubModelUpdated.State state) {
		if (!state.getConnected()) {
			unitRepository.disconnect().subscribe();
			startActivity(ControllersListActivity.createIntent(this));
		}
	}

	private void onAtomUpdateFirmware(BackupOrRestoreProgress progress) {
		// Compares the status case-insensitively with the started and process enum names, so
		// "STARTED" or "process" open the controllers list and any other status is ignored.
		if (progress.getStatus().equalsIgnoreCase(BroadcastWs.BackupOrRestoreStatus.started.toString()) ||
				progress.getStatus().equalsIgnoreCase(BroadcastWs.BackupOrRestoreStatus.process.toString())) {
			startActivity(ControllersListActivity.createIntent(this));
		}
	}

	@Override
	public void displayApplicationRestrictions() {
		// Restrictions raised through this interface method use the account-expired variant,
		// unlike the resume check, which passes false.
		displayApplicationRestriction(true);
	}

	@Override
	public void hideStickyMessage() {
		baseContractViewHandler.hideStickyMessage();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Started in onResume and unsubscribed in onPause; both callbacks check it for null.
		securityPluginManager = SecurityPopupPresenter.create(this, getFragmentManager());
		// Enter animation for this screen; BaseToolbarActivity uses the mirrored pair when going
		// back.
		overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);

		// Registered in onCreate, so the presenters join the resume and pause toggling only once
		// the activity is created.
		viewAttachedHandlers.add(appStateHandler);
		viewAttachedHandlers.add(errorMessagesHandler);
		// Must come before the broadcast subscriptions below, which read broadcastApp, and before
		// any hub event reaches unitRepository.
		ComponentHolder.getAppComponent().inject(this);

		// Lets web views accept cookies; any exception here is only logged, so creation continues.
		try {
			CookieManager.getInstance().setAcceptCookie(true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		checkUi6Deprecated();
		// Each subscription goes into compositeDisposable, so its handler runs for every matching
		// hub event until onDestroy clears it.
		RxSubscribeKt.clearWith(
				broadcastApp.observeEventsFromService(HubModelUpdated.State.class).subscribe(
						this::onAtomConnectionStateChanged
				), compositeDisposable
		);
		RxSubscribeKt.clearWith(
				broadcastApp.observeEventsFromService(BackupOrRestoreProgress.class).subscribe(
						this::onAtomUpdateFirmware
				), compositeDisposable
		);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Ends hub event handling, so the handlers no longer start activities from a destroyed
		// screen.
		compositeDisposable.clear();
		// Dismissing a showing alert keeps its window from outliving the activity.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Presenters stop receiving updates while the screen is not in the foreground.
		updateViewAttachedHandlers(false);

		if (securityPluginManager != null) {
			securityPluginManager.unsubscribe();
		}
	}

	/**
	 * Use this callback to display the machine state. It is called from onResume.
	 */
	@Override
	public void displayMachineState() {
		//The default action is to do nothing. If you do not want to display the machine state then this
		//method does not need to be overridden.
	}


	@Override
	protected void onResume() {
		super.onResume();
		// The machine state is shown first, then the restriction check runs, and only then are the
		// presenters reactivated for updates.
		displayMachineState();
		checkFreeApplicationRestrictionSettings();
		updateViewAttachedHandlers(true);

		if (securityPluginManager != null) {
			securityPluginManager.start();
		}
	}

	/**
	 * Called for activating presenters
	 *
	 * @param active
	 * 	Whether presenters should receive updates
	 */
	private void updateViewAttachedHandlers(boolean active) {
		// Applies the same flag to every registered presenter; before onCreate the list is empty
		// and nothing happens.
		for (Activatable handler : viewAttachedHandlers) {
			handler.setActive(active);
		}
	}

	@Override
	public void onControllerNetworkChanged(boolean isCellular) {
		baseContractViewHandler.onControllerNetworkChanged(isCellular);
	}

	@Override
	public void openControllersScreen() {
		baseContractViewHandler.openControllersScreen();
	}

	@Override
	public void openLoginScreen() {
		baseContractViewHandler.openLoginScreen();
	}

	@Override
	public void setContentView(View view) {
		// Only this overload passes the root view to the messenger; a layout set with
		// setContentView(int) is not passed on by this class.
		super.setContentView(view);

		//Hook views to base MessagingView handler
		baseContractViewHandler.setRootView(view);
	}

	/**
	 * Used to disable/enable subscription to unit panel updates
	 *
	 * @param enabled
	 * 	Whether to subscribe to panel changes
	 */
	protected final void setIsSubscribedToPanelChanges(boolean enabled) {
		appStateHandler.setPresenterEnabled(enabled);
	}

	/**
	 * Can be used to disable/enable listening to account status changes.
	 *
	 * @param listen
	 * 	Whether to listen to account status updates
	 */
	protected void setShouldListenToAccountStatusChanges(boolean listen) {
		appStateHandler.setAccountListening(listen);
	}

	@Override
	public void showLongToastMessage(int strID) {
		baseContractViewHandler.showLongToastMessage(strID);
	}

	@Override
	public void showMessage(int messageId) {
		baseContractViewHandler.showMessage(messageId);
	}

	@Override
	public void showMessageManualDismiss(int messageId) {
		baseContractViewHandler.showMessageManualDismiss(messageId);
	}

	@Override
	public void showProgressBar(boolean show) {
		baseContractViewHandler.showProgressBar(show);
	}

	@Override
	public void showStickyMessage(int strID) {
		baseContractViewHandler.showStickyMessage(strID);
	}

	@Override
	public void showToastMessage(int strID) {
		baseContractViewHandler.showToastMessage(strID);
	}

	@Override
	public void showToastMessageBottomGravity(String message) {
		baseContractViewHandler.showToastMessageBottomGravity(message);
	}

	public void showUI6Deprecated() {
		// Set after showing, since displayAlertDialog resets it, so confirming this dialog redirects to the store.
		displayAlertDialog(getString(R.string.ui7_warning), UpgradeMessage.getUpgradeMessage());
		confirmID = UI6_DEPRECATED;
	}

	/**
	 * In case a restriction to display the invalid account or updates message will not be present on resume
	 * anymore, this method will try and hide it
	 */
	protected void tryHideBlockingAccountRestriction() {
		// Only a non-cancelable restriction dialog is dismissed here; a cancelable one is left for
		// the user to close.
		DialogFragment dialogFragment = getRestrictionDialog();
		if (dialogFragment != null && !dialogFragment.isCancelable()) {
			dialogFragment.dismiss();
		}
	}

	@Override
	public void showLongToastMessage(String message) {
		baseContractViewHandler.showLongToastMessage(message);
	}

	@Override
	public void showProgressBar(boolean show, int iconResId) {
		baseContractViewHandler.showProgressBar(show, iconResId);
	}

	@Override
	public void showToastMessage(String message) {
		baseContractViewHandler.showToastMessage(message);
	}

	@Override
	public void showProgressBar(boolean show, boolean overlay) {
		baseContractViewHandler.showProgressBar(show, overlay);
	}

	@Override
	public void showProgressBar(boolean show, int iconResId, boolean overlay) {
		baseContractViewHandler.showProgressBar(show, iconResId, overlay);
	}

}
