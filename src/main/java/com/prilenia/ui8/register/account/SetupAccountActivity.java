/*
 * Hosts the multi-step account setup flow and leaves the step order to the presenter. The
 * presenter picks a step number, and showStepView swaps in the matching fragment. SCREEN_FRAGMENTS
 * maps fragment classes back to the same numbers when a step detaches or back is pressed.
 * Fragments reach the presenter through the host interfaces, most of which return its
 * asAccountFlow() view. The credentials dialog, the service screens (request code 10) and
 * dashboard navigation run from presenter callbacks, and other results are rebroadcast for
 * PermissionFlowManager listeners.
 */
package com.prilenia.ui8.register.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SetupAccountActivityBinding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.ui8.CreateAccountError;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.progressdialog.DialogViewModel;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.prilenia.ui8.register.account.notifications.NotificationsFragment;
import com.prilenia.ui8.register.account.notifications.ResourceNotificationsSettings;
import com.prilenia.ui8.register.account.locationsetup.LocationSetupFragment;
import com.prilenia.ui8.register.account.sms.validation.SmsValidationFragment;
import com.prilenia.ui8.register.account.summary.SummaryFragment;
import com.prilenia.ui8.register.account.validate.email.ValidateEmailFragment;
import com.prilenia.ui8.register.credentials.SetupCredentialsDialogFragment;
import com.prilenia.ui8.register.manual.NewUserData;
import com.prilenia.ui8.servicemapping.ServiceStatusHelper;
import com.prilenia.ui8.services.list2.SelectMandatoryServiceActivity;
import com.prilenia.ui8.utils.GlideImageLoader;
import com.prilenia.ui8.utils.GoogleMapsInitializer;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;
import com.prilenia.ui8.welcome.WelcomeEnergyBundleActivity;
import com.prilenia.uipro.dashboard.utils.DashboardNavigator;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SetupAccountActivity extends BaseActivity<SetupAccountContract> implements SetupAccountView,
		SetupCredentialsDialogFragment.CredentialsListener,
		NotificationsFragment.NotificationsHost,
		SummaryFragment.SummaryHost,
		ValidateEmailFragment.Callback,
		com.prilenia.ui8.register.account.location.setup.LocationSetupFragment.LocationSetupHost
{
	/**
	 * Maps each fragment class to its step number, and showStepView does the reverse, so the two
	 * tables must stay in agreement; the two different LocationSetupFragment classes are told
	 * apart by their full names and get 4 and 5.
	 */
	private static final Map<Class, Integer> SCREEN_FRAGMENTS;
	
	static
	{
		// step ids exchanged with the presenter
		Map<Class, Integer> screenFragments = new HashMap<>();
		
		screenFragments.put(NotificationsFragment.class, 1);
		screenFragments.put(SmsValidationFragment.class, 2);
		screenFragments.put(ValidateEmailFragment.class, 3);
		screenFragments.put(LocationSetupFragment.class, 4);
		screenFragments.put(com.prilenia.ui8.register.account.location.setup.LocationSetupFragment.class, 5);
		screenFragments.put(SummaryFragment.class, 6);
		
		SCREEN_FRAGMENTS = Collections.unmodifiableMap(screenFragments);
	}
	
	private SetupCredentialsDialogFragment credentialsDialog;
	
	/**
	 * Same as createIntent, plus the fromEmailValidation extra, which createPresenter passes to
	 * the presenter.
	 */
	public static Intent createEmailValidatedIntent(Context context)
	{
		Intent intent = new Intent(context, SetupAccountActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("fromEmailValidation", true);
		
		return intent;
	}
	
	/**
	 * NEW_TASK together with CLEAR_TASK finishes the activities already in the task, so setup
	 * starts as the task's root.
	 */
	public static Intent createIntent(Context context)
	{
		Intent intent = new Intent(context, SetupAccountActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		
		return intent;
	}
	
	@Override
	public void showError()
	{
		MessageDisplay.Builder builder = new MessageDisplay.Builder(this);
		builder.setStyle(MessageDisplay.Style.CUSTOM_DIALOG);
		builder.setCustomLayout(R.layout.dialog_controller_belongs_to_another_user, new DialogViewModel());
		
		builder.setCancelable(false);
		builder.show();
	}
	
	@Override
	public void showServicesError(Long errorTextId)
	{
		// Uses request code 10, shared with showServicesLoaded, so onActivityResult handles both
		// screens' results the same way.
		startActivityForResult(WelcomeEnergyBundleActivity.newIntent(this, errorTextId), 10);
	}
	
	@Override
	public void openNextScreen()
	{
		// The progress bar stays visible while the dashboard intent is resolved asynchronously and
		// is hidden once that intent has been started.
		showProgressBar(true);
		DashboardNavigator.resolveDashboardIntentForActivity(this).subscribe(intent -> {
			startActivity(intent);
			
			showProgressBar(false);
		});
	}
	
	@Override
	public void showActionResult(NewUserData data, CreateAccountError error)
	{
		// Keeps at most one credentials dialog: a new one is made only when none is tracked or the
		// tracked one is no longer added, so repeated errors do not stack dialogs.
		if (credentialsDialog == null || !credentialsDialog.isAdded())
		{
			credentialsDialog = SetupCredentialsDialogFragment.newInstanceWithErrorType(2,
					data,
					R.string.ui8_m_retry,
					error);
			
			credentialsDialog.show(getSupportFragmentManager(), "setupCredentials");
		}
	}
	
	@Override
	public LocationSaver getRouter()
	{
		return getPresenter().asAccountFlow();
	}
	
	@Override
	public StateProvider getViewModel()
	{
		return getPresenter().asAccountFlow();
	}
	
	@Override
	public void onCredentialsSubmitted(NewUserData userData, SetupCredentialsDialogFragment dialog)
	{
		// Clearing the reference lets the next failure create a fresh dialog; the data reaches the
		// presenter before the dialog is dismissed.
		credentialsDialog = null;
		
		getPresenter().setUserData(userData);
		dialog.dismiss();
	}
	
	@Override
	public void openDefaultScreen()
	{
		startActivity(ControllersListActivity.createIntent(this));
	}
	
	@Override
	public AccountDataSetter getAccountState()
	{
		return getPresenter().asAccountFlow();
	}
	
	@Override
	public void onDetached(Class<? extends SetupAccountFragment> fragmentClass)
	{
		// Turns the detached fragment's class into its step number for the presenter; for example,
		// SummaryFragment gives 6.
		int stepId = SCREEN_FRAGMENTS.get(fragmentClass);
		getPresenter().onStepSelected(stepId);
	}
	
	@Override
	protected SetupAccountContract createPresenter()
	{
		// True when the activity was launched through createEmailValidatedIntent, false by
		// default.
		boolean fromEmail = getIntent().getBooleanExtra("fromEmailValidation", false);
		return new SetupAccountPresenter(this, new GlideImageLoader(this), new ResourceNotificationsSettings(this), fromEmail, ServiceStatusHelper.hasPowerToConnect());
	}
	
	@Override
	public AccountDataProvider getAccountModel()
	{
		return getPresenter();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// request code 10 is used for both the welcome and the mandatory service screens
		if (requestCode == 10)
		{
			// OK from either screen resumes the flow through the presenter; any other result
			// leaves the flow, finishing the activity when the hasPowerToConnect resource is set
			// and opening the controllers list otherwise.
			if (resultCode == RESULT_OK)
			{
				getPresenter().onContinue();
			}
			else
			{
				if (getResources().getBoolean(R.bool.hasPowerToConnect))
				{
					finish();
				}
				else
				{
					openDefaultScreen();
				}
			}
		}
		else
		{
			// Results for other request codes are rebroadcast as intents built by
			// PermissionFlowManager, and permission results below get the same treatment.
			sendBroadcast(PermissionFlowManager.buildResultIntent(requestCode, resultCode));
		}
	}
	
	@Override
	public void onBackPressed()
	{
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);
		// With no fragment in contentFrame the step is -1, the same value that showStepView treats
		// as finishing the activity.
		int currentStep = currentFragment != null ? SCREEN_FRAGMENTS.get(currentFragment.getClass()) : -1;
		
		getPresenter().goBack(currentStep);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// After recreation the fragment manager restores the dialog, so it is looked up by tag to
		// stop showActionResult from showing a second one.
		credentialsDialog = (SetupCredentialsDialogFragment) getSupportFragmentManager().findFragmentByTag("setupCredentials");
		
		setContentView(SetupAccountActivityBinding.inflate(getLayoutInflater()).getRoot());
		GoogleMapsInitializer.initializeGoogleMaps(this);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		sendBroadcast(PermissionFlowManager.buildPermissionResultIntent(requestCode, permissions, grantResults));
	}
	
	@Override
	public void showStepView(int step)
	{
		// Step numbers match SCREEN_FRAGMENTS; -1 ends the flow, and a number with no case does
		// nothing.
		switch (step)
		{
			case -1:
				finish();
				break;
			case 1:
				replaceFragment(NotificationsFragment.newInstance(), "notifications");
				break;
			case 4:
				replaceFragment(LocationSetupFragment.newInstance(), "allowLocation");
				break;
			case 2:
				replaceFragment(SmsValidationFragment.newInstance(), "phoneValidation");
				break;
			case 3:
				replaceFragment(ValidateEmailFragment.newInstance(), "emailValidation");
				break;
			case 5:
				replaceFragment(com.prilenia.ui8.register.account.location.setup.LocationSetupFragment.newInstance(null, true), "setupLocation");
				break;
			case 6:
				replaceFragment(SummaryFragment.newInstance(), "accountSummary");
				break;
		}
	}
	
	@Override
	public void showServicesLoaded(Long serviceNum)
	{
		startActivityForResult(SelectMandatoryServiceActivity.createIntent(this, serviceNum), 10);
	}
	
	@Override
	public void onSkipRequested()
	{
		// Skipping is handled exactly like back, so the presenter's goBack receives the current
		// step.
		onBackPressed();
	}
	
	@Override
	public void notifyAccountUpdated(boolean emailValidated, boolean phoneValidated)
	{
		getPresenter().proceed(emailValidated, phoneValidated);
	}
	
	@Override
	public UserAccountDataSaver getAccountSubmitter()
	{
		return getPresenter().asAccountFlow();
	}
}
