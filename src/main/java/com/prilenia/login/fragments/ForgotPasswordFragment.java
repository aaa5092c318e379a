/*
 * Form for requesting a password reset by user name, driven through AsyncLoader with request code
 * 1. Tapping the recover button, behind an internet check, starts the load. onLoadStarted shows a
 * waiting dialog, captures the typed name into username and hides the old result text; loadData
 * sends the reset for that name. onLoadFinished then dismisses the dialog and shows the success
 * text for a non-null result or the error text for null. The back button closes the hosting
 * activity.
 */
package com.prilenia.login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.async.AsyncLoader;
import com.prilenia.async.LoadListener;
import com.prilenia.base.views.LoadingDialog;
import com.prilenia.helpers.PasswordReset;
import com.prilenia.ui.listeners.InternetCheckClickListener;

public class ForgotPasswordFragment extends Fragment implements LoadListener {

	private  EditText userNameEditText;
	private TextView errorTextView;
	private TextView successTextView;

	/**
	 * Snapshot of the entered name taken in onLoadStarted; loadData reads this field, not the edit
	 * text.
	 */
	private String username;

	private LoadingDialog loadingDialog;

	private void initViews(View view){
		TextView viewTitle= view.findViewById(R.id.titleTextView);
		if (viewTitle != null) {
			viewTitle.setText(R.string.login_forgot_password);
		}
		userNameEditText = view.findViewById(R.id.userNameText);
		errorTextView = view.findViewById(R.id.errorTextView);
		successTextView = view.findViewById(R.id.successTextView);


		Button recoverButton = view.findViewById(R.id.getPasswordButton);
		recoverButton.setOnClickListener(new InternetCheckClickListener() {
			@Override
			protected void clickEvent(View v) {
				new  AsyncLoader(ForgotPasswordFragment.this, 1).execute() ;
			}
		});

		Button backButton = view.findViewById(R.id.backToLoginButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getActivity().finish();
			}
		});
	}


	@Override
	public Object loadData(int what) {
		// Returns a plain marker object on success; onLoadFinished only checks null versus
		// non-null.
		switch(what) {
			case 1:
				{

					boolean result = PasswordReset.sendPasswordReset(username);
					if (result) {
						return new Object();
					}
				}
				// a failed reset falls through and yields null
			default:
					return null;
			}
	}

	/**
	 * Dismisses and clears the dialog only while attached and showing, so a second call or a
	 * missing dialog does nothing.
	 */
	protected void hideLoadingDialog() {	
		if (!isDetached()) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}

	@Override
	public void onLoadStarted(int what) {
		// Any earlier dialog is dismissed first, so only one is on screen.
		hideLoadingDialog();
		loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.showMessage(getString(R.string.ui7_please_wait), getString(R.string.kLoading));
		// Cleared first, so an unknown request code leaves an empty name and never a stale one.
		username = "";
		switch(what) {
			case 1:
				{

					username = userNameEditText.getText().toString();

					errorTextView.setVisibility(View.GONE);
					successTextView.setVisibility(View.GONE);

				}
				break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
		initViews(view);
		return view;
	}

	@Override
	public void onDestroy() {
		hideLoadingDialog();
		super.onDestroy();
	}

	@Override
	public void onLoadFinished(int what, Object data) {
		hideLoadingDialog();
		switch(what) {
			case 1:
				{
					if (data == null) {
						errorTextView.setVisibility(View.VISIBLE);
					} else {
						successTextView.setVisibility(View.VISIBLE);
					}
				}
				break;
		}
	}

}
