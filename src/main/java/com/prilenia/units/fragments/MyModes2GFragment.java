/*
 * Screen that shows and changes the unit's house mode, shows a status card driven by service
 * status, and offers logout and a help link. onCreateView builds the views, and setupModes starts
 * the first mode load through reloadHouseMode. On each resume the fragment reloads card statuses
 * and subscribes to house mode changes, and each change triggers another reload. A mode tap goes
 * through setHouseMode, which shows the new mode at once and rolls it back if the request fails.
 * StatusListener adds, updates or removes a child fragment tagged CMS_CARD_TAG, and cmsCardShown
 * tracks whether one is believed to be shown.
 */
package com.prilenia.units.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.async.AsyncLoader;
import com.prilenia.async.LoadListener;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.dashboard.list.CardStatusLoader;
import com.prilenia.cards.types.CardType;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.helpers.AppUtils;
import com.prilenia.dashboard.components.CardInfo;
import com.prilenia.dashboard.fragments.EmergencyCardFragment;
import com.prilenia.dashboard.views.MyModesItemLayout;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.housemode.HouseModeChangeRequest;
import com.lordemex.domain.housemode.ModeTypeSource;

import java.util.Locale;

import rx.Observable;
import rx.Subscription;

public class MyModes2GFragment extends Fragment implements LoadListener, ChoiceDialogListener {

	/**
	 * Tag for the card fragment in the child fragment manager; removeCmsCard and updateCmsCard
	 * find the card by this tag.
	 */
	private static final String CMS_CARD_TAG = "CMS_CARD_TAG";

	protected MyModesItemLayout modesLayout;
	protected View progressView;
	/**
	 * Mode shown as selected; setHouseMode sets it before its request and restores it on failure,
	 * and updateModesState reads it.
	 */
	protected int selectedMode;
	protected ChooseDialog logoutDialog;
	private LoadingDialog loadingDialog;
	private Subscription setModeSubscription;
	private Subscription loadModeSubscription;
	private Subscription stateSubscription;
	private ConfirmDialog commandFailedDialog;
	/**
	 * Its callbacks go to the inner StatusListener, and onResume calls loadStatuses each time.
	 */
	private final CardStatusLoader statusWatcher = new CardStatusLoader(new StatusListener());
	/**
	 * Built once per fragment at field initialization; distinctUntilChanged drops consecutive
	 * equal house modes, so only a change or a subscription's first value triggers a reload.
	 */
	private Observable<HouseMode> houseModeObservable = createHouseModeObservable();
	/**
	 * Set from the boolean results of showCmsCard and removeCmsCard, so it changes only when those
	 * calls actually ran.
	 */
	private boolean cmsCardShown;
	private FrameLayout cmsCardHolder;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_2g_modes, container, false);
		initViews(v);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// stateSubscription is not released here because onPause already does it.
		RxJavaUtils.unSubscribe(setModeSubscription);
		RxJavaUtils.unSubscribe(loadModeSubscription);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops listening for house mode changes while paused; onResume subscribes again.
		RxJavaUtils.unSubscribe(stateSubscription);
	}

	private void reloadHouseMode() {
		// Disables the mode buttons and shows progress until the load ends, whether it succeeds or
		// fails.
		updateModesState(false);
		// Drops any earlier load so only the latest result sets selectedMode.
		RxJavaUtils.unSubscribe(loadModeSubscription);
		loadModeSubscription = new ModeTypeSource().execute().subscribe(
				modeType -> {
					selectedMode = modeType.value;
					updateModesState(true);
				},
				throwable -> {
					// On error the previous selectedMode is kept and the controls are enabled
					// again.
					throwable.printStackTrace();
					updateModesState(true);
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		statusWatcher.loadStatuses();
		// Subscribes only when there is no live subscription; the emitted mode is ignored and
		// reloadHouseMode reads the mode again from ModeTypeSource.
		if (RxJavaUtils.isUnSubscribed(stateSubscription))
			stateSubscription = houseModeObservable.subscribe(houseMode -> reloadHouseMode(), Throwable::printStackTrace);
	}

	@Override
	public void onStop() {
		// Dismisses the logout progress dialog before the screen stops.
		hideLoadingDialog();
		super.onStop();
	}

	// Request code 1 is the logout request started from the logout dialog.
	@Override
	public Object loadData(int requestCode) {
		// Code 1 runs the logout; any other code does nothing, and the result is always null.
		switch (requestCode) {
			case 1:
				AppUtils.logout();
				break;
			default:
				break;
		}
		return null;
	}

	@Override
	public void onLoadStarted(int requestCode) {
		switch (requestCode) {
			case 1:
				// Closes any earlier loading dialog first, so loadingDialog holds only one dialog.
				hideLoadingDialog();
				this.loadingDialog = new LoadingDialog(getActivity());
				loadingDialog.showMessage(getString(R.string.ui7_please_wait), getString(R.string.kLoading));
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoadFinished(int requestCode, Object result) {
		if (isDetached()) return;
	}

	@Override
	public void chooseYes(int request) {
		// The request argument is ignored; any Yes answer starts the logout load with code 1,
		// which loadData and onLoadStarted handle.
		new AsyncLoader(this, 1).execute();
	}

	@Override
	public void chooseNo(int request) {
	}

	/**
	 * Also marks selectedMode in the layout, so callers set selectedMode first; for example,
	 * setHouseMode(2) sets it to 2, then this call with false shows progress and disables the
	 * buttons with mode 2 marked.
	 */
	protected void updateModesState(boolean isEnable) {
		if (isEnable) {
			progressView.setVisibility(View.GONE);
		} else {
			progressView.setVisibility(View.VISIBLE);
		}
		modesLayout.setModesEnabled(isEnable);
		modesLayout.setupSelectedMode(selectedMode);
	}

	/**
	 * Acts only while resumed and then returns true even if no card fragment is found; it returns
	 * false otherwise, so the caller keeps cmsCardShown true and can try again.
	 */
	private boolean removeCmsCard() {
		if (isResumed()) {
			FragmentManager fragmentManager = getChildFragmentManager();
			Fragment cardFragment = fragmentManager.findFragmentByTag(CMS_CARD_TAG);
			if (cardFragment != null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.remove(cardFragment);
				transaction.commit();
			}
			return true;
		}
		return false;
	}

	/**
	 * Adds a new card without looking for an existing one; callers avoid a second card through
	 * cmsCardShown or the tag lookup in updateCmsCard. It returns false when not resumed, so a
	 * later status can try again.
	 */
	private boolean showCmsCard(ServicesStatusRequest.AdditionalServiceState state) {
		if (isResumed()) {
			cmsCardHolder.setVisibility(View.VISIBLE);
			EmergencyCardFragment fragment = new EmergencyCardFragment();
			fragment.setCardData(buildCmsCard(state, getContext()));
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.add(R.id.dashboard_2g_cms_card_holder, fragment, CMS_CARD_TAG);
			transaction.commit();
			return true;
		}
		return false;
	}

	/**
	 * Static so the field initializer can call it; null account data maps to a null house mode.
	 */
	private static Observable<HouseMode> createHouseModeObservable() {
		return new AccountDevicesSource()
				.execute()
				.map(houseModeInfoData -> houseModeInfoData == null ? null : houseModeInfoData.houseMode)
				.distinctUntilChanged();
	}

	/**
	 * Cancels any earlier change request; oldMode keeps the value for rollback.
	 */
	private void setHouseMode(final int mode) {
		RxJavaUtils.unSubscribe(setModeSubscription);
		final int oldMode = selectedMode;
		selectedMode = mode;
		updateModesState(false);
		// For example, going from mode 1 to mode 3 shows mode 3 with the controls disabled;
		// success enables them again, while an error restores mode 1 and shows the failure dialog.
		setModeSubscription = new HouseModeChangeRequest(HouseMode.ModeType.fromValue(selectedMode)).execute().subscribe(
				mode1 -> updateModesState(true),
				error -> {
					error.printStackTrace();
					selectedMode = oldMode;
					updateModesState(true);
					showCommandFailedDialog();
				}
		);
	}

	/**
	 * The title is the alarm card title for Active and the pending text for any other state; the
	 * index is always 1.
	 */
	private static CardInfo buildCmsCard(ServicesStatusRequest.AdditionalServiceState state, final Context context) {
		CardInfo cardInfo = new CardInfo();
		cardInfo.setCardType(CardType.CARD_CMS_TYPE);
		cardInfo.setStatus(state.value);
		cardInfo.setIndex(1);
		cardInfo.setTitle(context.getString(state == ServicesStatusRequest.AdditionalServiceState.Active
				? R.string.ui7_alarm_card_title
				: R.string.ui7_cms_pending));
		return cardInfo;
	}

	private void hideLoadingDialog() {
		if (isDetached()) return;

		// The reference is cleared only when its dialog is still showing.
		if (this.loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	private void initViews(@NonNull View rootView) {
		setupLogoutButton(rootView);
		setupWarningText(rootView);
		setupAssistanceLink(rootView);
		// Set here so status callbacks can show the card in this holder.
		cmsCardHolder = (FrameLayout) rootView.findViewById(R.id.dashboard_2g_cms_card_holder);
		// Runs last: it assigns the progress and modes views that updateModesState uses, then
		// starts the first mode load.
		setupModes(rootView);
	}

	private void setupLogoutButton(@NonNull View rootView) {
		rootView.findViewById(R.id.btn_Logout).setOnClickListener(v -> {

			// Dismisses a dialog still on screen, so repeated taps leave one dialog.
			if (!isDetached()) {
				if (logoutDialog != null && logoutDialog.isShowing()) {
					logoutDialog.dismiss();
					logoutDialog = null;
				}
			}

			logoutDialog = new ChooseDialog(MyModes2GFragment.this.getActivity());
			// Shown before setupValues fills it; the answer comes back to chooseYes or chooseNo
			// with request code 1.
			logoutDialog.show();
			logoutDialog.setupValues(MyModes2GFragment.this, 1,
					getString(R.string.ui7_exitDeviceInstalation), getString(R.string.ui7_logout));
		});
	}

	private void setupWarningText(@NonNull View rootView) {
		TextView warningTextView = (TextView) rootView.findViewById(R.id.warningTextView);
		String warningTextStr = warningTextView.getText().toString();
		// Puts the unit name string in place of every _UNIT_NAME_ placeholder in the layout text.
		warningTextStr = warningTextStr.replaceAll("_UNIT_NAME_", getString(R.string.ui7_orange));
		warningTextView.setText(warningTextStr);
	}

	@SuppressWarnings("ConstantConditions")
	private void setupAssistanceLink(@NonNull View rootView) {
		TextView textView = (TextView) rootView.findViewById(R.id.assistanceTextView);
		// Builds the lower-cased help title followed by the unit name, then underlines the whole
		// text so it looks like a link.
		String customCareString = String.format("%s %s",
				getString(R.string.ui7_help_support_title).toLowerCase(Locale.getDefault()),
				getString(R.string.ui7_orange));
		SpannableString content = new SpannableString(customCareString);
		content.setSpan(new UnderlineSpan(), 0, customCareString.length(), 0);
		textView.setText(content);
		// A tap opens the help web page with an ACTION_VIEW intent.
		textView.setOnClickListener(v -> {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://support.example/help"));
			startActivity(intent);

		});
	}

	private void setupModes(@NonNull View rootView) {

		progressView = rootView.findViewById(R.id.progressItemLayout);
		modesLayout = (MyModesItemLayout) rootView.findViewById(R.id.myModesLayout);
		// Each tapped mode is sent as a change request through setHouseMode.
		modesLayout.setModesClickListener(mode -> setHouseMode(mode));

		reloadHouseMode();

	}

	private void showCommandFailedDialog() {
		if (!isDetached()) {
			// Replaces a failure dialog still on screen, so repeated failures leave one dialog.
			if (this.commandFailedDialog != null && commandFailedDialog.isShowing()) {
				commandFailedDialog.dismiss();
				commandFailedDialog = null;
			}
		}

		commandFailedDialog = new ConfirmDialog(MyModes2GFragment.this.getActivity());
		commandFailedDialog.show();
		commandFailedDialog.setTitleAndMessage(this.getString(R.string.ui7_warning), this.getString(R.string.ui7_Command_failed));
	}

	/**
	 * Acts only while resumed: it adds a card when the tag lookup finds none, and otherwise gives
	 * the existing EmergencyCardFragment new data and refreshes it; a fragment of another type
	 * under the tag is left as is.
	 */
	private void updateCmsCard(ServicesStatusRequest.AdditionalServiceState state) {
		if (isResumed()) {
			FragmentManager fragmentManager = getChildFragmentManager();
			Fragment cmsFragmentTag = fragmentManager.findFragmentByTag(CMS_CARD_TAG);
			if (cmsFragmentTag == null)
				showCmsCard(state);
			else if (cmsFragmentTag instanceof EmergencyCardFragment) {
				EmergencyCardFragment fragment = ((EmergencyCardFragment) cmsFragmentTag);
				fragment.setCardData(buildCmsCard(state, getContext()));
				fragment.refreshCard();
			}
		}
	}

	/**
	 * The first active status shows the card, later active statuses update it, and a call with no
	 * active status removes it.
	 */
	private class StatusListener implements CardStatusLoader.StatusCallback {

		@Override
		public void onStatusActive(ServicesStatusRequest.AdditionalServiceStatus status) {
			if (cmsCardShown)
				updateCmsCard(status.state);
			else
				cmsCardShown = showCmsCard(status.state);
		}

		@Override
		public void onNoActiveStatus() {
			if (cmsCardShown)
				cmsCardShown = !removeCmsCard();
		}

	}
}
