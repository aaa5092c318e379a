/*
 * Chooses the toolbar title for each destination of the add-controller navigation graph, using
 * string resources from the given context. The incoming title is kept only on the connection-type
 * selection screen; every other destination overrides it.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import android.content.Context;

import androidx.navigation.NavDestination;

import com.homeautomation.signature.R;
import com.prilenia.ui8.bundle.ErrorReporter;
import com.prilenia.ui8.mvvm.presentation.tools.validator.exception.InvalidDestanationExceptions;

public final class AddControllerTitleResolver {
    public static final AddControllerTitleResolver instance = new AddControllerTitleResolver();

    private AddControllerTitleResolver() {
    }

    public final String resolveTitle(Context context, NavDestination destination, boolean isRegister, String title) {
        // Only the destination id is read, and destination must not be null.
        switch (destination.getId()) {
            case R.id.cable_flow_start_frag:
            case R.id.cable_register_flow_start_frag:
            case R.id.wireless_onboarding_congrats_activity:
                // These three destinations show no title, so the result is the empty string.
                title = "";
                break;
            case R.id.connection_done_frag:
                title = context.getString(R.string.ui7_connect_controller_wifi_title_final_screen);
                break;
            case R.id.plug_in_atom_container_frag:
                title = context.getString(R.string.ui7_connect_controller_wifi_title_screen);
                break;
            case R.id.plug_in_atom_frag:
                title = context.getString(R.string.ui7_connect_controller_wifi_title_screen);
                break;
            case R.id.select_connection_type_frag:
                // a non-empty title given by the caller is kept
                if (title != null && title.length() != 0) {
                    break;
                }
                // Example: a null or empty title with isRegister true yields the register title,
                // and with false the add-unit title.
                title = isRegister ? context.getString(R.string.ui7_connect_controller_screen_title_register)
                        : context.getString(R.string.ui7_connect_controller_screen_title_add_unit);
                break;
            case R.id.wifi_points_of_atom_frag:
                title = context.getString(R.string.ui7_connect_controller_wifi_title_screen);
                break;
            default:
                // An unknown destination is reported through ErrorReporter and then falls back to
                // the same title as the Wi-Fi screens instead of failing.
                ErrorReporter.report$default(ErrorReporter.instance, new InvalidDestanationExceptions(), null, 2, null);
                title = context.getString(R.string.ui7_connect_controller_wifi_title_screen);
                break;
        }
        return title;
    }
}
