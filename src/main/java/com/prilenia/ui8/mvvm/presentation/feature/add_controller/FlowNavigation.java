/*
 * Navigation actions queued by view models to move from the connection-type selection screen into
 * the cable or wireless setup flow. Each subclass finds the NavController of the activity's main
 * nav host and navigates only when the current destination is the selection screen, so an action
 * that arrives while any other screen is current does nothing. The cable action also carries an
 * optional return class as a navigation argument.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.homeautomation.signature.R;
import com.prilenia.ui8.navigation.Destination;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FlowNavigation implements Destination {
    public static final class CableFlowNavigation extends FlowNavigation {
        /**
         * May be null; this decides between the cable start and the cable register start
         * destinations.
         */
        private final Class<?> returnClass;

        public CableFlowNavigation(Class<?> cls) {
            this.returnClass = cls;
        }

        @Override
        public void navigate(AppCompatActivity activity) {
            // Mask 2 makes the helper use nav_host_fragment in place of the id argument 0.
            NavController provideNavController = FlowNavigation.provideNavController$default(this, activity, 0, 2, null);
            if (provideNavController != null) {
                NavDestination currentDestination = provideNavController.getCurrentDestination();
                if (currentDestination != null && currentDestination.getId() == R.id.select_connection_type_frag) {
                    if (this.returnClass != null) {
                        Bundle bundle = new Bundle();
                        // Stored under the key returnClass so the cable-start destination can read
                        // it from its arguments.
                        bundle.putSerializable("returnClass", this.returnClass);
                        provideNavController.navigate(R.id.action_SelectConnectionType_to_cableFlowStart, bundle);
                        return;
                    }
                    // Without a return class, the register variant of the cable flow is opened
                    // with no arguments.
                    provideNavController.navigate(R.id.action_SelectConnectionType_to_cableRegisterFlowStart);
                }
            }
        }
    }

    public static final class WirelessFlowNavigation extends FlowNavigation {
        @Override
        public void navigate(AppCompatActivity activity) {
            NavController provideNavController = FlowNavigation.provideNavController$default(this, activity, 0, 2, null);
            if (provideNavController != null) {
                NavDestination currentDestination = provideNavController.getCurrentDestination();
                if (currentDestination != null && currentDestination.getId() == R.id.select_connection_type_frag) {
                    provideNavController.navigate(R.id.action_SelectConnectionType_to_PlugInAtomFrag);
                }
            }
        }
    }

    private FlowNavigation() {
    }

    /**
     * The public constructor only delegates to the private one; the marker is ignored.
     */
    public /* synthetic */ FlowNavigation(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Bit 2 of mask replaces navHostId with nav_host_fragment. A non-null marker always throws.
     */
    public static NavController provideNavController$default(FlowNavigation flowNavigation, AppCompatActivity activity, int navHostId, int mask, Object marker) {
        if (marker == null) {
            if ((mask & 2) != 0) {
                navHostId = R.id.nav_host_fragment;
            }
            return flowNavigation.findNavController(activity, navHostId);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: provideNavController");
    }

    protected final NavController findNavController(AppCompatActivity activity, int navHostId) {
        // A null activity yields null, which makes both navigate methods return without doing
        // anything.
        return activity != null ? Navigation.findNavController(activity, navHostId) : null;
    }
}
