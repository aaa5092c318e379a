package androidx.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.StandInHome;
import com.prilenia.drawer.contract.MenuNavigator;
import com.prilenia.ui8.common.mvvm.binding.BindingComponentImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every layout the mapper lists inflates through DataBindingUtil into its binding class, with every
 * view field of the binding set. Each layout is inflated in a screen of its own, as the app sets it in
 * its screen's onCreate (a layout's fragments need a host, and their ids are unique per screen), with
 * alice logged in to her controller (the pro dashboard's sections read the chosen controller).
 */
@RunWith(RobolectricTestRunner.class)
@Config
public class DataBinderMapperImplTest {

    /** The app's menu fragment is hosted only by screens with a side menu, which open and close it. */
    public static class MenuScreen extends FragmentActivity implements MenuNavigator {
        @Override
        public void openMenu() {
        }

        @Override
        public int getSelectedMenuIndex() {
            return -1;
        }

        @Override
        public void closeMenu() {
        }
    }

    private StandInHome home;

    @After
    public void stopServers() throws Exception {
        home.shutdown();
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithEveryViewSet() throws Exception {
        home = StandInHome.loggedIn();
        // The screens set the app's binding component before they inflate.
        DataBindingUtil.setDefaultComponent(new BindingComponentImpl());
        Field table = DataBinderMapperImpl.class.getDeclaredField("BINDINGS");
        table.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, String> bindings = new TreeMap<>((Map<String, String>) table.get(null));
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, String> row : bindings.entrySet()) {
            Class<?> bindingClass = Class.forName(row.getValue());
            ActivityController<MenuScreen> screen = Robolectric.buildActivity(MenuScreen.class);
            screen.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            Context context = screen.create().get();
            int layoutId = context.getResources().getIdentifier(row.getKey(), "layout", context.getPackageName());
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, new FrameLayout(context), false);
                if (binding == null || binding.getClass() != bindingClass) {
                    failures.add(row.getKey() + ": bound by " + (binding == null ? null : binding.getClass().getName()));
                    continue;
                }
                for (Class<?> c = bindingClass; c != ViewDataBinding.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        boolean view = View.class.isAssignableFrom(field.getType())
                                || ViewDataBinding.class.isAssignableFrom(field.getType())
                                || field.getType() == ViewStubProxy.class;
                        if (view && Modifier.isFinal(field.getModifiers()) && !Modifier.isStatic(field.getModifiers())) {
                            field.setAccessible(true);
                            if (field.get(binding) == null) {
                                failures.add(row.getKey() + ": " + c.getSimpleName() + "." + field.getName() + " not set");
                            }
                        }
                    }
                }
            } catch (RuntimeException failed) {
                failures.add(row.getKey() + ": " + failed + " <- " + rootCause(failed));
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
    }

    private static Throwable rootCause(Throwable failed) {
        Throwable cause = failed;
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        return cause;
    }
}
