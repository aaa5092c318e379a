/*
 * Base activity that puts a data-bound custom title into the action bar, owns a single progress
 * dialog and applies slide animations to navigation. The title text lives in a ToolbarViewModel
 * that both setTitle overloads update, and the bound view reaches the action bar through a
 * ToolbarHolder handed to pushMessage. Permission and activity results are rebroadcast as intents
 * built by PermissionFlowManager. The dialog field is restored from the fragment manager on
 * recreation and cleared on dismissal, so show and hide calls stay paired across configuration
 * changes and pauses.
 */
package com.prilenia.ui8.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BaseMessageActivity;
import com.prilenia.messaging.Presenter;
import com.prilenia.presentation.messaging.actionbar.ActionBarConfig;
import com.prilenia.presentation.messaging.actionbar.ActionBarProvider;
import com.prilenia.databinding.CustomActionBarTitleBinding;
import com.prilenia.restrictions.RestrictionsDisplayable;
import com.prilenia.ui8.progressdialog.ProgressDialogFragment;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;

public abstract class BaseActivity<T extends Presenter> extends BaseMessageActivity<T> implements RestrictionsDisplayable {

    private final ToolbarViewModel toolbarViewModel = new ToolbarViewModel();
    /**
     * Non-null only while this activity holds a shown dialog; at most one is shown at a time.
     */
    private ProgressDialogFragment progressDialog;

    private void configureSoftInput() {
        // Keeps the soft keyboard hidden when the window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void bindToolbarLayout() {
        // Seeds the text from the current title so the custom view is not blank before the next
        // setTitle.
        toolbarViewModel.text.set(getTitle());

        final CustomActionBarTitleBinding customActionBarTitleBinding = CustomActionBarTitleBinding.inflate(LayoutInflater.from(this));
        customActionBarTitleBinding.setViewModel(toolbarViewModel);

        pushMessage(new ToolbarHolder(customActionBarTitleBinding.getRoot()));
    }

    private static class ToolbarHolder implements ActionBarProvider {
        private final ActionBarConfig binding;

        private ToolbarHolder(View view) {
            // The custom title fills the bar's width and wraps its height.
            this.binding = new ActionBarConfig(
                    view,
                    new ActionBar.LayoutParams(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT
                    )
            );
        }

        @Override
        public ActionBarConfig getActionBarConfig() {
            return binding;
        }

        @Override
        public boolean handleBackPressed() {
            // The toolbar never consumes the back press.
            return false;
        }

        @Override
        public Boolean getHomeEnabled() {
            return null;
        }
    }

    private void updateToolbarMargins() {
        final Toolbar tb = getToolbar();
        final ActionBar actionBar = getSupportActionBar();
        if (tb != null && actionBar != null) {
            // With the home icon shown, the right inset becomes the toolbar_right_margin
            // dimension; getDimension returns pixels as a float that the cast truncates, so 24.5
            // becomes 24. Otherwise both insets are zero.
            if ((actionBar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_HOME) != 0) {
                tb.setContentInsetsAbsolute(0, (int) getResources().getDimension(R.dimen.toolbar_right_margin));
            } else {
                tb.setContentInsetsAbsolute(0, 0);
            }
        }
    }

    @Override
    public void refreshActionBar() {
        // Margins are set after super so they follow the display options as they stand once the
        // bar is refreshed.
        super.refreshActionBar();
        updateToolbarMargins();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Broadcast for every request code; only the request and result codes are passed to the
        // builder.
        Intent intent = PermissionFlowManager.buildResultIntent(requestCode, resultCode);
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back navigation slides in from the right, the reverse of the transition used by the
        // startActivity overloads.
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After recreation the fragment manager may still hold a dialog under TAG; keeping a
            // reference lets a later showProgressBar(false) dismiss it and stops a second one
            // being added.
            progressDialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
        }
        setHomeEnabled(true);
        configureSoftInput();
        bindToolbarLayout();
    }

    @Override
    protected void onPause() {
        // Hidden before super.onPause, so no dialog is kept across a pause and callers must show
        // it again after resuming.
        showProgressBar(false);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final Intent result = PermissionFlowManager.buildPermissionResultIntent(requestCode, permissions, grantResults);
        sendBroadcast(result);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        toolbarViewModel.text.set(getString(titleId));
    }

    @Override
    public void showProgressBar(final boolean show) {
        // Uses the loading string and, through the two-argument overload, a non-cancelable dialog.
        showProgressBar(show, R.string.loading);
    }

    @Override
    public void showProgressBar(final boolean show, final boolean cancelable) {
        showProgressBar(show, R.string.loading, cancelable);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Forward navigation slides in from the left; all three start overloads use the same pair.
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
    }

    @Override
    public void showProgressBar(final boolean show, final int titleRes) {
        if (show) {
            // A call while a dialog is already showing does nothing, even with a different
            // message; hiding with no dialog is a no-op.
            if (progressDialog == null) {
                progressDialog = new ProgressDialogFragment();
                // Always non-cancelable here; the overload with a cancelable flag lets the caller
                // choose.
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(titleRes));
                progressDialog.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
            }
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void showProgressBar(final boolean show, final int titleRes, final boolean cancelable) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialogFragment();
                progressDialog.setMessage(getString(titleRes));
                progressDialog.setCancelable(cancelable);
                progressDialog.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
            }
        } else if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        toolbarViewModel.text.set(title);
    }

    @Override
    public void displayApplicationRestrictions() {
    }
}
