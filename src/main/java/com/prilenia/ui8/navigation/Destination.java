/*
 * Each destination is a command that performs one navigation step on the activity it is given.
 * Action2 subtypes act on the activity directly: go back, finish, start by action string, open a
 * URL in a custom tab, start an explicit activity, or start location updating for a result.
 * NavAction subtypes go through the NavController of the default nav host. A Navigator supplies
 * the activity, and every implementation does nothing when that activity is null.
 */
package com.prilenia.ui8.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.homeautomation.signature.R;
import com.prilenia.ui8.register.account.location.updateLocation.UpdateLocationActivity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface Destination {
    void navigate(AppCompatActivity activity);

    /**
     * Both constructors are private, so only the nested classes can extend it; they reach the
     * private one through super(null).
     */
    public static abstract class Action2 implements Destination {
        /**
         * UpdateLocation passes this value as its request code, so the result arrives in the
         * activity's onActivityResult with requestCode 1.
         */
        private static final int REQUEST_CODE = 1;
        public static final Companion Companion = new Companion(null);

        public static final class Back extends Action2 {
            public Back() {
                super(null);
            }

            @Override
            public void navigate(AppCompatActivity activity) {
                if (activity != null) {
                    // Runs the activity's own back handling, unlike Finish, which closes the
                    // activity directly.
                    activity.onBackPressed();
                }
            }
        }

        /**
         * Exposes the request code through the Companion instance as well as through the static
         * getter.
         */
        public static final class Companion {
            public final int getRequestCode() {
                return Action2.getRequestCode();
            }

            private Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker marker) {
                this();
            }
        }

        public static final class Finish extends Action2 {
            public Finish() {
                super(null);
            }

            @Override
            public void navigate(AppCompatActivity activity) {
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        public static final class OpenAction extends Action2 {
            private final String action;

            public OpenAction(String path) {
                super(null);
                this.action = path;
            }

            @Override
            public void navigate(AppCompatActivity activity) {
                if (activity != null) {
                    // The intent carries only an action, so the system picks the target; if
                    // nothing handles it, startActivity throws ActivityNotFoundException.
                    activity.startActivity(new Intent(this.action));
                }
            }
        }

        public static final class OpenUrl extends Action2 {
            private final String url;

            public OpenUrl(String url) {
                super(null);
                this.url = url;
            }

            @Override
            public void navigate(AppCompatActivity activity) {
                if (activity != null) {
                    // The toolbar is colored from a resource; the start animations play when the
                    // tab opens and the exit animations when it closes.
                    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                    builder.setToolbarColor(ContextCompat.getColor(activity, R.color.text_light_selector_ui8));
                    builder.setStartAnimations(activity, R.anim.enter_from_right, R.anim.exit_to_left);
                    builder.setExitAnimations(activity, R.anim.enter_from_left, R.anim.exit_to_right);
                    builder.build().launchUrl(activity, Uri.parse(this.url));
                }
            }
        }

        public static final class StartActivity extends Action2 {
            private final Class<?> activityClass;
            private final Bundle extras;
            private final List<Integer> flags;

            public StartActivity(Class<?> clazz, Bundle extras, List<Integer> flags) {
                super(null);
                this.activityClass = clazz;
                this.extras = extras;
                this.flags = flags;
            }

            @Override
            public void navigate(AppCompatActivity activity) {
                if (activity == null) {
                    return;
                }
                // An explicit intent that always targets activityClass.
                Intent intent = new Intent(activity, this.activityClass);
                Bundle bundle = this.extras;
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                List<Integer> list = this.flags;
                if (list != null) {
                    // Each flag is ORed into the intent, so order is irrelevant; a null element
                    // would throw NullPointerException when unboxed for addFlags.
                    Iterator<Integer> it = list.iterator();

                    while (it.hasNext()) {
                        Integer flag = it.next();
                        intent.addFlags(flag);
                    }
                }
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }

            public /* synthetic */ StartActivity(Class activityClass, Bundle bundle, List list, int defaults, DefaultConstructorMarker marker) {
                // Bit 2 in defaults nulls extras and bit 4 nulls flags, while activityClass is
                // always passed. For example, defaults = 6 gives new StartActivity(cls, null,
                // null).
                this(activityClass, ((defaults & 2) != 0) ? null : bundle, ((defaults & 4) == 0) ? list : null);
            }
        }

        public static final class UpdateLocation extends Action2 {
            public UpdateLocation() {
                super(null);
            }

            @Override
            public void navigate(AppCompatActivity activity) {
                if (activity != null) {
                    // The result comes back to this activity under Companion.getRequestCode(),
                    // which is 1.
                    activity.startActivityForResult(UpdateLocationActivity.createIntent(activity, null), Companion.getRequestCode());
                }
            }
        }

        private Action2() {
        }

        public static final int getRequestCode() {
            return REQUEST_CODE;
        }

        public /* synthetic */ Action2(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Like Action2, only the nested classes can subclass it.
     */
    public static abstract class NavAction implements Destination {
        private NavAction() {
        }

        /**
         * Returns null only when activity is null; otherwise the result comes from
         * Navigation.findNavController on the view with hostId.
         */
        protected final NavController findNavController(AppCompatActivity activity, int hostId) {
            if (activity != null) {
                return Navigation.findNavController(activity, hostId);
            }
            return null;
        }

        // Uses the default nav host when bit 2 of the defaults mask is set.
        public static /* synthetic */ NavController provideNavController$default(NavAction navAction, AppCompatActivity activity, int hostId, int defaults, Object superCall) {
            // Any non-null superCall is rejected before the defaults are applied.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: provideNavController");
            }
            // Callers here pass hostId 0 with defaults 2, so hostId becomes
            // R.id.nav_host_fragment.
            if ((defaults & 2) != 0) {
                hostId = R.id.nav_host_fragment;
            }
            return navAction.findNavController(activity, hostId);
        }

        public static final class BackNavigation extends NavAction {
            public BackNavigation() {
                super(null);
            }

            @Override
            public void navigate(AppCompatActivity activity) {
                NavController controller = provideNavController$default(this, activity, 0, 2, null);
                // Falls back to the activity's back handling when there is no controller or when
                // popBackStack returns false because nothing could be popped.
                if ((controller == null || !controller.popBackStack()) && activity != null) {
                    activity.onBackPressed();
                }
            }
        }

        public static final class NextAction extends NavAction {
            private final Bundle args;

            public NextAction(Bundle bundle) {
                super(null);
                this.args = bundle;
            }

            @Override
            public void navigate(AppCompatActivity activity) {
                NavController controller = provideNavController$default(this, activity, 0, 2, null);
                if (controller != null) {
                    // next_action is resolved from the controller's current destination, and a
                    // null args bundle passes no arguments.
                    controller.navigate(R.id.next_action, this.args);
                }
            }

            public /* synthetic */ NextAction(Bundle bundle, int defaults, DefaultConstructorMarker marker) {
                // Bit 1 in defaults drops the bundle, so NextAction(null-defaulted) navigates
                // without arguments.
                this(((defaults & 1) == 0) ? bundle : null);
            }
        }

        public static final class SecondNextAction extends NavAction {
            private final Bundle args;

            public SecondNextAction(Bundle bundle) {
                super(null);
                this.args = bundle;
            }

            @Override
            public void navigate(AppCompatActivity activity) {
                NavController controller = provideNavController$default(this, activity, 0, 2, null);
                if (controller != null) {
                    // Works the same as NextAction but uses the next_action2 id.
                    controller.navigate(R.id.next_action2, this.args);
                }
            }
        }

        public /* synthetic */ NavAction(DefaultConstructorMarker marker) {
            this();
        }
    }
}
