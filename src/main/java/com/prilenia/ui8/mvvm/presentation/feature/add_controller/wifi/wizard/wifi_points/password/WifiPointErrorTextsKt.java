/*
 * Maps a WifiSetupState to the texts of the setup error dialog: a title, a message and a button
 * label, with button visibility derived from the label. Each function compares the state by
 * equality against each state's singleton INSTANCE and picks a string resource. A null state gives
 * the title "null" and an empty message. A non-null state not listed makes getErrorTitle and
 * getErrorMessage throw NoWhenBranchMatchedException. getButtonText has no such branch and gives
 * every other state, null included, the retry label.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.password;

import android.content.Context;

import com.homeautomation.signature.R;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.wifi_points.WifiPointsOfAtomViewModel.WifiSetupState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class WifiPointErrorTextsKt {

    @kotlin.jvm.JvmStatic
    public static final boolean isButtonVisible(Context context, WifiSetupState wiFiSetupState) {
        Intrinsics.checkNotNullParameter(context, "context");
        CharSequence buttonText = getButtonText(context, wiFiSetupState);
        // The button is hidden when the label is empty, which happens for ScanFailedState. For
        // example, IdleState gives the ok text, so this returns true.
        return buttonText == null || buttonText.length() > 0;
    }

    @kotlin.jvm.JvmStatic
    public static final String getButtonText(Context context, WifiSetupState wiFiSetupState) {
        Intrinsics.checkNotNullParameter(context, "context");
        // ScanFailedState returns an empty label, which isButtonVisible turns into a hidden
        // button.
        if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.ScanFailedState.INSTANCE)) {
            return "";
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.IdleState.INSTANCE)) {
            return context.getString(R.string.ok);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.CloseRequestedState.INSTANCE)) {
            return context.getString(R.string.ui7_controls_cancel);
        }
        // Fallback for every other state, including null and the credential, status-check and
        // refused-connection failures: the retry label.
        return context.getString(R.string.ui7_connect_unit_wifi_error_btn_retry);
    }

    @kotlin.jvm.JvmStatic
    public static final String getErrorTitle(Context context, WifiSetupState wiFiSetupState) {
        Intrinsics.checkNotNullParameter(context, "context");
        String title;
        // Scan, credential, status-check and refused-connection failures share the network title;
        // ConnectedToNmaState and InternetCheckFailedState share the registering title.
        if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.ScanFailedState.INSTANCE)) {
            title = context.getString(R.string.ui7_connect_unit_wifi_error_title_network);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.CredentialsFailedState.INSTANCE)) {
            title = context.getString(R.string.ui7_connect_unit_wifi_error_title_network);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.CheckStatusState.INSTANCE)) {
            title = context.getString(R.string.ui7_connect_unit_wifi_error_title_network);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.ConnectedToNmaState.INSTANCE)) {
            title = context.getString(R.string.ui7_connect_unit_wifi_error_title_registering);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.InternetCheckFailedState.INSTANCE)) {
            title = context.getString(R.string.ui7_connect_unit_wifi_error_title_registering);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.ConnectRefusedState.INSTANCE)) {
            title = context.getString(R.string.ui7_connect_unit_wifi_error_title_network);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.IdleState.INSTANCE)) {
            title = context.getString(R.string.kThatControllerAlreadyBelongsToAnotherUser);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.CloseRequestedState.INSTANCE)) {
            title = context.getString(R.string.ui7_connect_unit_wifi_error_no_wife_reason);
        } else if (wiFiSetupState == null) {
            title = "null";
        } else {
            // Reached only by a non-null state that matches none of the eight singletons above.
            throw new NoWhenBranchMatchedException();
        }
        return title;
    }

    @kotlin.jvm.JvmStatic
    public static final String getErrorMessage(Context context, WifiSetupState wiFiSetupState) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts empty, so a null state returns an empty message; InternetCheckFailedState and
        // IdleState also set it to empty explicitly.
        String message = "";
        if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.ScanFailedState.INSTANCE)) {
            message = context.getString(R.string.ui7_connect_unit_wifi_error_msg_network);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.CredentialsFailedState.INSTANCE)) {
            message = context.getString(R.string.ui7_connect_unit_wifi_error_msg_network);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.CheckStatusState.INSTANCE)) {
            message = context.getString(R.string.ui7_connect_unit_wifi_error_msg_network);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.ConnectedToNmaState.INSTANCE)) {
            message = context.getString(R.string.ui7_connect_unit_wifi_error_msg_network);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.InternetCheckFailedState.INSTANCE)) {
            message = "";
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.ConnectRefusedState.INSTANCE)) {
            // Only ConnectRefusedState gets the mobile-data text; the four earlier failures share
            // the network message.
            message = context.getString(R.string.ui8_atom_switch_off_mobile_data);
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.IdleState.INSTANCE)) {
            message = "";
        } else if (Intrinsics.areEqual(wiFiSetupState, WifiSetupState.CloseRequestedState.INSTANCE)) {
            message = context.getString(R.string.ui7_connect_unit_wifi_error_no_wifi_suggestion);
        } else if (wiFiSetupState != null) {
            throw new NoWhenBranchMatchedException();
        }
        return message;
    }
}
