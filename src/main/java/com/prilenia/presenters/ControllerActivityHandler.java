/*
 * Messenger bound to one activity that shows hub state and reacts to controller events. It
 * refreshes the state progress layout for older firmware and shows a restart dialog on network
 * changes. It also opens the controllers list unless already there and shows toasts with a custom
 * layout. Confirming the restart dialog clears the task and relaunches the splash screen.
 */
package com.prilenia.presenters;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.base.views.ControllerStateLayout;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.prilenia.splash.activities.SplashActivity;
import com.prilenia.messaging.ActivityMessenger;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.prilenia.ui8.bundle.ControllerChecks;

/**
 * Presenter who handles presenting unit states and handling unit notifications for a basic activity
 */
@SuppressWarnings({"PMD.AbstractClassWithoutAnyMethod", "PMD.ShortMethodName"})
public class ControllerActivityHandler extends ActivityMessenger {

    private final Activity activity;
    // The restart dialog held by this handler; replaced on each network change.
    private ConfirmDialog dialog;

    public ControllerActivityHandler(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so the app
    // starts again from the splash screen.
    private void openSplashScreen() {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.finish();
    }

    // A showing previous dialog is dismissed before the new one is made, so repeated network
    // changes leave only the latest on screen.
    private void showRestartDialog(String title, String message, final ConfirmDialogListener listener) {
        ConfirmDialog previousDialog = dialog;
        if (previousDialog != null && previousDialog.isShowing()) {
            previousDialog.dismiss();
            dialog = null;
        }

        dialog = new ConfirmDialog(activity);
        dialog.setCancelable(false);
        dialog.setConfirmListener(listener);
        dialog.show();
        dialog.setTitleAndMessage(title, message);
    }

    @Override
    public void displayMachineState() {
        // The state layout is updated only when ControllerChecks does not report new firmware, and
        // only on screens that contain it.
        if (!ControllerChecks.isNewFirmware()) {
            final ControllerStateLayout controllerStateLayout = activity.findViewById(R.id.stateProgressLayout);
            if (controllerStateLayout != null) {
                controllerStateLayout.updateState();
            }
        }
    }

    @Override
    public void onControllerNetworkChanged(boolean isCellular) {
        // Both branches share the title and the restart action; only the first message line
        // differs, cellular or back on the internet, joined to the restarting text by a newline.
        ConfirmDialogListener listener = this::openSplashScreen;

        if (isCellular) {
            showRestartDialog(
                    activity.getString(R.string.ui7_warning),
                    String.format(
                            "%s\n%s",
                            activity.getString(R.string.ui7_unit_on2G),
                            activity.getString(R.string.restarting)
                    ),
                    listener
            );
        } else {
            showRestartDialog(
                    activity.getString(R.string.ui7_warning),
                    String.format(
                            "%s\n%s",
                            activity.getString(R.string.ui7_unit_back_internet_connection),
                            activity.getString(R.string.restarting)
                    ),
                    listener
            );
        }
    }

    @Override
    public void openControllersScreen() {
        // The exact class comparison keeps the controllers list from starting itself again.
        if (!ControllersListActivity.class.equals(activity.getClass())) {
            activity.startActivity(ControllersListActivity.createIntent(activity));
        }
    }

    @Override
    public void showToastMessage(String message) {
        final Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);

        // The message is set on a view inflated from the toast layout, whose root must be a
        // TextView for this cast to work.
        final TextView view = (TextView) activity.getLayoutInflater()
                .inflate(R.layout.toast_layout_ui8, null);

        view.setText(message);
        toast.setView(view);
        toast.show();
    }
}
