/*
 * Chooses which screen opens as the dashboard and builds the Intent for it.
 * getDashboardActivityClass picks one of three dashboard activities from the saved id, falling
 * back to the build-flavor default from getDashboardId. The resolveDashboardIntent methods all
 * lead to resolveDashboardIntentForContext, which returns an Observable. It emits the custom
 * dashboard at once when the default flavor has no controller or the connection is local;
 * otherwise it first looks up the controller's network type. buildIntent then sends mobile-network
 * controllers to the modes screen unless the canAccessUnitOn2G resource allows the full dashboard.
 */
package com.prilenia.uipro.dashboard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.dashboard.activities.DashboardActivity;
import com.prilenia.devices.list.DevicesActivity;
import com.prilenia.ui8.controllers.ControllersListActivity;
import com.prilenia.uipro.customdashboard.home.CustomDashboardActivity;
import com.prilenia.units.activities.MyModes2GActivity;
import com.prilenia.util2.BuildFlavorKt;
import com.prilenia.util2.ConnectionStateHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller2.GetControllerNetworkType;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class DashboardNavigator {
    /**
     * Singleton instance, passed as the receiver to createNetworkIntent.
     */
    public static final DashboardNavigator INSTANCE = new DashboardNavigator();

    private DashboardNavigator() {
    }

    @JvmStatic
    public static final Class<?> getDashboardActivityClass(Context context) {
        String selectedDashboardId;
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferenceFixedPersister provideFixedPersister = Injection.provideFixedPersister();
        // Resource flag; when it is false, the id "pro" does not select the pro dashboard.
        boolean newDashboardAvailable = context.getResources().getBoolean(R.bool.isNewDashboardAvailable);
        String dashboardId = getDashboardId();
        String provideControllerKey = Injection.provideControllerKey();
        if (provideControllerKey == null) {
            // Without a controller key, the saved choice is looked up under "cloud_controller".
            provideControllerKey = "cloud_controller";
        }
        Intrinsics.checkNotNullExpressionValue(provideControllerKey, "Injection.provideControl…LOUD_CONTROLLER_PK_DEVICE");
        // A saved value takes precedence over the flavor default from getDashboardId.
        String savedDashboardId = provideFixedPersister.get(SharedPreferenceFixedPersister.Keys.SelectedDashboardId, provideControllerKey);
        if (savedDashboardId != null) {
            selectedDashboardId = savedDashboardId;
        } else {
            selectedDashboardId = dashboardId;
        }
        // Example: a saved "pro" with isNewDashboardAvailable false falls through to
        // CustomDashboardActivity, and so does a null id (default flavor, local connection,
        // nothing saved).
        if (Intrinsics.areEqual(selectedDashboardId, "legacy")) {
            return DashboardActivity.class;
        }
        if (newDashboardAvailable && Intrinsics.areEqual(selectedDashboardId, "pro")) {
            // Fully qualified because two DashboardActivity classes share the simple name.
            return com.prilenia.uipro.dashboard.DashboardActivity.class;
        }
        return CustomDashboardActivity.class;
    }

    @JvmStatic
    public static final Observable<Intent> resolveDashboardIntentForActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Passes the application context on, so the callback of the pending lookup holds that
        // context rather than the activity.
        Context applicationContext = activity.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "activity.applicationContext");
        return resolveDashboardIntentForContext(applicationContext);
    }

    @JvmStatic
    public static final Observable<Intent> resolveDashboardIntentForContext(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Default flavor with no controller: no network lookup is made and the custom dashboard is
        // emitted at once.
        if (BuildFlavorKt.isDefaultFlavor() && Injection.provideController() == null) {
            Intent intent = new Intent(context, CustomDashboardActivity.class);
            // These flags replace the whole back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Observable<Intent> observable = Observable.just(intent);
            Intrinsics.checkNotNullExpressionValue(observable, "Observable.just(intent)");
            return observable;
        } else if (ConnectionStateHolder.isLocal()) {
            Intent intent = new Intent(context, CustomDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            Observable<Intent> observable = Observable.just(intent);
            Intrinsics.checkNotNullExpressionValue(observable, "Observable.just(intent)");
            return observable;
        } else {
            // Errors and timeouts map to a null network type, which leads to the controller list
            Observable<Intent> observable = new GetControllerNetworkType().execute().take(1).timeout(20, TimeUnit.SECONDS).onErrorReturn(ErrorToNullMapper.INSTANCE).map(new Func1<ControllerNetworkType, Intent>() {
                @Override
                public final Intent call(ControllerNetworkType controllerNetworkType) {
                    if (controllerNetworkType == null) {
                        return ControllersListActivity.createIntent(context);
                    }
                    // This resource flag sends every controller to the devices list, whatever its
                    // network type.
                    if (context.getResources().getBoolean(R.bool.showDevicesScreenAfterLogin)) {
                        Intent intent = new Intent(context, DevicesActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        return intent;
                    }
                    // createNetworkIntent is a static bridge that lets the anonymous class reach
                    // the private buildIntent.
                    return DashboardNavigator.createNetworkIntent(DashboardNavigator.INSTANCE, context, controllerNetworkType);
                }
            }).compose(RxUtils.applySchedulers());
            Intrinsics.checkNotNullExpressionValue(observable, "GetControllerNetworkType…xUtils.applySchedulers())");
            return observable;
        }
    }

    @JvmStatic
    public static final Observable<Intent> resolveDashboardIntentForFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "fragment.requireContext()");
        return resolveDashboardIntentForContext(requireContext);
    }

    @JvmStatic
    public static final String getDashboardId() {
        // Returns null on the default flavor while connected locally, which
        // getDashboardActivityClass turns into the custom dashboard unless a choice is saved.
        if (BuildFlavorKt.isDefaultFlavor()) {
            if (ConnectionStateHolder.isLocal()) {
                return null;
            }
            return "pro";
        } else if (BuildFlavorKt.isLegacyFlavor()) {
            return "legacy";
        } else {
            return "pro";
        }
    }

    public static Intent createNetworkIntent(DashboardNavigator dashboardNavigator, Context context, ControllerNetworkType controllerNetworkType) {
        return dashboardNavigator.buildIntent(context, controllerNetworkType);
    }

    private final Intent buildIntent(Context context, ControllerNetworkType controllerNetworkType) {
        Intent intent;
        boolean canAccessUnitOn2G = context.getResources().getBoolean(R.bool.canAccessUnitOn2G);
        // Example: MOBILE_NETWORK with canAccessUnitOn2G false gives MyModes2GActivity; any other
        // type, or the flag set to true, gives the class from getDashboardActivityClass.
        if (controllerNetworkType != ControllerNetworkType.MOBILE_NETWORK || canAccessUnitOn2G) {
            intent = new Intent(context, getDashboardActivityClass(context));
        } else {
            intent = new Intent(context, MyModes2GActivity.class);
        }
        // Both targets get the same flags, so whichever screen opens replaces the whole back
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        return intent;
    }
}
