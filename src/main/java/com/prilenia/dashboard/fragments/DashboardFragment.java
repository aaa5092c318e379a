/*
 * Hosts the dashboard screen: it sets the title, shows a help button and places a
 * DashboardContentFragment, tagged "DashboardContentFragment", into the content layout through the
 * parent fragment manager. Refresh calls from outside are forwarded to that content fragment by
 * looking it up with the same tag. They do nothing if the content fragment is missing or this
 * fragment is not added. On each resume it may show two one-time dialogs: a camera access notice
 * gated by a static flag, and a congratulations message gated by a persisted setting.
 */
package com.prilenia.dashboard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.ui.callbacks.FavoritesFilterListener;
import com.prilenia.helpers.Using2GChecker;
import com.prilenia.core.DataCoreManager;
import com.prilenia.support.MessageDisplay;
import com.prilenia.cards.types.DisplayMode;
import com.prilenia.ui8.progressdialog.DialogViewModel;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.domain.housemode.PendingModeCheck;

public class DashboardFragment extends Fragment implements FavoritesFilterListener {

    private DisplayMode room;
    private View helpButton;


    private void addContentFragment() {
        FragmentManager manager = getParentFragmentManager();
        // The tag lookup keeps a recreated view from adding a second content fragment when one is
        // already registered.
        Fragment fragment = manager.findFragmentByTag("DashboardContentFragment");
        if (null == fragment) {
            fragment = new DashboardContentFragment();
            FragmentTransaction ft = manager.beginTransaction();
            ft.replace(R.id.dashboardContentLayout, fragment, "DashboardContentFragment");
            ft.commit();
        }
    }

    private void showCongratulationsOnLaunch() {
        final Persister persister = Injection.providePersister();
        boolean shouldShow;
        // The persisted value is stored as a string; when the key is absent the dialog is
        // eligible, so the first resume with a pending mode change shows it.
        if (persister.has(Persister.Keys.ShowCongratulationsOnLaunch)) {
            shouldShow = Boolean.valueOf(persister.get(Persister.Keys.ShowCongratulationsOnLaunch));
        } else {
            shouldShow = true;
        }
        if (shouldShow && PendingModeCheck.isModeChangePending()) {
            // Storing "false" before showing makes this a one-time message: later resumes skip it
            // even while a mode change is still pending.
            persister.set(Persister.Keys.ShowCongratulationsOnLaunch, Boolean.FALSE.toString());
            showCongratulationsDialog();
        }
    }

    private void setTitle(TextView titleTextView) {
        titleTextView.setText(R.string.ui7_dashboard);
    }

    private void showCameraAccessDialog() {
        final MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.CUSTOM_DIALOG);
        final DialogViewModel viewModel = new DialogViewModel();
        builder.setCustomLayout(R.layout.dialog_alert_camera_access, viewModel);
        builder.setCancelable(false);
        builder.show();
    }

    private void showUnit3GDialogIfNeeded() {
        final boolean canAccess2G = getResources().getBoolean(R.bool.canAccessUnitOn2G);

        // All three must hold: the static flag is still set, the 2G check is true and the resource
        // allows 2G access. Clearing the static flag means the dialog appears at most once until
        // other code sets the flag again.
        if (DataCoreManager.SHOULD_SHOW_UNIT_3G_DIALOG && Using2GChecker.isUsing2G() && canAccess2G) {
            DataCoreManager.SHOULD_SHOW_UNIT_3G_DIALOG = false;
            showCameraAccessDialog();
        }
    }

    private void showCongratulationsDialog() {
        final MessageDisplay.Builder dialogBuilder = new MessageDisplay.Builder(getContext());
        dialogBuilder.setStyle(MessageDisplay.Style.DIALOG);
        dialogBuilder.setTitleRes(R.string.ui8_m_congratulations);
        dialogBuilder.setMessageRes(R.string.ui7_house_modes_notSetUpTitle_p1);
        dialogBuilder.setPositiveTextRes(R.string.ok);
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    private void initViews(final View rootView) {
        final TextView titleTextView = rootView.findViewById(R.id.titleTextView);
        setTitle(titleTextView);
        helpButton = rootView.findViewById(R.id.helpButton);
        helpButton.setVisibility(View.VISIBLE);
        // The help button reuses the congratulations dialog without touching the persisted flag.
        helpButton.setOnClickListener(v -> showCongratulationsDialog());

        // Each view creation resets the room to ROOM, replacing any value set earlier through
        // setRoom.
        setRoom(DisplayMode.ROOM);
        addContentFragment();
    }

    @Override
    public boolean showOnlyFavorites() {
        // Always true, so callers asking this filter get favorites only.
        return true;
    }

    public DisplayMode getRoom() {
        return room;
    }

    public void refreshContent() {
        // Returns early when the fragment is not added, since there is then no parent manager to
        // search.
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        DashboardContentFragment fragment = (DashboardContentFragment) manager.findFragmentByTag("DashboardContentFragment");
        if (null != fragment) {
            fragment.refreshCards();
        }
    }

    public void setRoom(DisplayMode room) {
        this.room = room;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The 2G dialog check runs before the congratulations check, and both may show on the same
        // resume.
        showUnit3GDialogIfNeeded();
        showCongratulationsOnLaunch();
    }

    @Override
    public void refreshAll(boolean skipTimer) {
        // Like refreshContent, but it also skips when detached and passes skipTimer through
        // unchanged.
        if (isDetached() || !isAdded()) {
            return;
        }
        FragmentManager manager = getParentFragmentManager();
        DashboardContentFragment fragment = (DashboardContentFragment) manager.findFragmentByTag("DashboardContentFragment");
        if (null != fragment) {
            fragment.refreshAll(skipTimer);
        }
    }
}
