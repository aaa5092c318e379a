package com.prilenia.messaging;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.presentation.messaging.actionbar.ActionBarConfig;
import com.prilenia.presentation.messaging.actionbar.ActionBarHost;
import com.prilenia.presentation.messaging.actionbar.ActionBarProvider;
import com.prilenia.presentation.messaging.actionbar.DismissibleState;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.StateUtils;
import com.prilenia.activities.base.LocalizedActivity;
import com.prilenia.util2.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * Base activity to be used with a presenter
 *
 */
public abstract class BaseMessageActivity<T extends Presenter> extends LocalizedActivity
        implements BaseView, ActionBarHost {
    /**
     * Providers pushed later take precedence; lookups scan from the end.
     */
    private final List<ActionBarProvider> messageStack = new ArrayList<>();
    /**
     * Created at construction, before onCreate, so the screen factory must be ready by then.
     */
    private final ActivityMessengerView messageDelegate = ServiceLocator.getScreenFactory().create(this);

    private T presenter;
    private boolean homeEnabled;

    /**
     * Creates the presenter to use
     * @return the created presenter
     */
    protected abstract T createPresenter();

    private void pausePresenter() {
        if (presenter != null) {
            presenter.pause();
        }
    }

    private void updateActionBarTitle() {
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // The topmost provider that has a config wins; with none, the custom view is cleared.
            final ActionBarProvider message = findTopMessage(p -> {
                return p.getActionBarConfig() != null;
            });
            final ActionBarConfig title = message == null ? null : message.getActionBarConfig();

            if (title == null) {
                actionBar.setCustomView(null);
            } else if (title.layoutParams == null) {
                actionBar.setCustomView(title.view);
            } else {
                actionBar.setCustomView(title.view, title.layoutParams);
            }

            actionBar.v(title != null);
            actionBar.x(title == null);
        }
    }

    private void updateActionBarState() {
        // Local copy: a provider's override never replaces the activity's own setting, so removing
        // that provider restores it.
        boolean homeEnabled = this.homeEnabled;

        final ActionBarProvider message = findTopMessage(p -> {
            return p.getHomeEnabled() != null;
        });
        final Boolean enableHome = message == null ? null : message.getHomeEnabled();

        if (enableHome != null) {
            homeEnabled = enableHome;
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.u(homeEnabled);
            actionBar.w(homeEnabled);
        }
    }

    /**
     * Returns the most recently pushed match or null. The predicate runs top-down and stops at the
     * first true, so lower providers are not consulted.
     */
    private ActionBarProvider findTopMessage(Func1<ActionBarProvider, Boolean> predicate) {
        ActionBarProvider result = null;

        for (int i = messageStack.size() - 1; i >= 0; --i) {
            final ActionBarProvider item = messageStack.get(i);
            if (predicate.call(item)) {
                result = item;
                break;
            }
        }
        return result;
    }

    private void setupToolbar() {
        final Toolbar toolbar = getToolbar();

        if (toolbar != null) {
            // Must precede setHomeEnabled and refreshActionBar, which need getSupportActionBar to
            // be non-null.
            setSupportActionBar(toolbar);
            setHomeEnabled(homeEnabled);
            refreshActionBar();
        }
    }

    private void clearPresenter() {
        if (presenter != null) {
            presenter.clearData();
        }
    }

    private void resumePresenter() {
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void refreshActionBar() {
        updateActionBarState();
        updateActionBarTitle();
    }

    /**
     * Lazy, but onCreate calls getPresenter, so it exists from then on; the lifecycle helpers
     * still guard against null.
     */
    protected void ensurePresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
    }

    protected void showMessageText(String message) {
        messageDelegate.showLongSnackbar(message);
    }

    /**
     * Gets the presenter for this activity.
     *
     * Automatically creates the presenter if it doesn't exist.
     * @return The presenter for this activity
     */
    protected final T getPresenter() {
        ensurePresenter();
        return presenter;
    }

    public final Toolbar getToolbar() {
        // Null when the layout has no R.id.toolbar; setupToolbar then does nothing.
        return findViewById(R.id.toolbar);
    }

    @Override
    public void displayMachineState() {
        messageDelegate.displayMachineState();
    }

    @Override
    public void hideStickyMessage() {
        messageDelegate.hideStickyMessage();
    }

    @Override
    public void pushMessage(ActionBarProvider provider) {
        // Removing first moves an already pushed provider to the top without duplicating it.
        messageStack.remove(provider);
        messageStack.add(provider);
        refreshActionBar();
    }

    @Override
    public void onBackPressed() {
        // Only falls through when no provider's handleBackPressed returned true.
        if (findTopMessage(DismissibleState::handleBackPressed) == null) {
            super.onBackPressed();
        }
    }

    @Override
    public void onControllerNetworkChanged(boolean isOnline) {
        messageDelegate.onControllerNetworkChanged(isOnline);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Calling getPresenter here creates the presenter before its state is restored.
        StateUtils.restoreState(savedInstanceState, getPresenter());
    }

    @Override
    protected void onDestroy() {
        // Presenter data is cleared before the activity finishes destroying.
        clearPresenter();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routed through onBackPressed so providers can consume up navigation just like back.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The presenter pauses after the activity, and in onResume it resumes after it.
        pausePresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumePresenter();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        StateUtils.saveState(outState, getPresenter());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void openControllersScreen() {
        messageDelegate.openControllersScreen();
    }

    @Override
    public void openLoginScreen() {
        messageDelegate.openLoginScreen();
    }

    @Override
    public void removeMessage(ActionBarProvider provider) {
        // An absent provider is ignored, but the bar is still refreshed.
        messageStack.remove(provider);
        refreshActionBar();
    }

    protected void setHomeEnabled(boolean enabled) {
        homeEnabled = enabled;
        updateActionBarState();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        messageDelegate.setRootView(view);
        // The toolbar is looked up in the new content, so setup must follow setContentView.
        setupToolbar();
    }

    @Override
    public void showLongToastMessage(int msgId) {
        messageDelegate.showLongToastMessage(msgId);
    }

    @Override
    public void showMessage(int msg) {
        messageDelegate.showMessage(msg);
    }

    @Override
    public void showMessageManualDismiss(int text) {
        messageDelegate.showMessageManualDismiss(text);
    }

    @Override
    public void showProgressBar(boolean visible) {
        messageDelegate.showProgressBar(visible);
    }

    @Override
    public void showStickyMessage(int msg) {
        messageDelegate.showStickyMessage(msg);
    }

    @Override
    public void showToastMessage(int msgId) {
        messageDelegate.showToastMessage(msgId);
    }

    @Override
    public void showToastMessageBottomGravity(String msg) {
        messageDelegate.showToastMessageBottomGravity(msg);
    }

    protected void replaceFragment(Fragment fragment, String tag) {
        // The layout must contain R.id.contentFrame; use replaceFragmentAt for other containers.
        FragmentUtils.showFragmentWithBackStack(fragment, tag, getSupportFragmentManager(), R.id.contentFrame);
    }

    protected void replaceFragmentAt(Fragment fragment, String tag, int container) {
        FragmentUtils.showFragmentWithBackStack(fragment, tag, getSupportFragmentManager(), container);
    }

    @Override
    public void showLongToastMessage(String message) {
        messageDelegate.showLongToastMessage(message);
    }

    @Override
    public void showProgressBar(boolean shown, int message) {
        messageDelegate.showProgressBar(shown, message);
    }

    @Override
    public void showToastMessage(String msg) {
        messageDelegate.showToastMessage(msg);
    }

    @Override
    public void showProgressBar(boolean shown, boolean allowCancel) {
        messageDelegate.showProgressBar(shown, allowCancel);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupToolbar();
    }

    @Override
    public void showProgressBar(boolean shown, int message, boolean allowCancel) {
        messageDelegate.showProgressBar(shown, message, allowCancel);
    }
}
