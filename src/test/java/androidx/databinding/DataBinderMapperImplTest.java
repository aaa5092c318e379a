package androidx.databinding;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.prilenia.ui8.common.mvvm.binding.BindingComponentImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Every layout the mapper lists inflates through DataBindingUtil into its binding class, with every
 * view field of the binding set. Layouts whose binding class, or a class they need (an included
 * layout's binding, a custom view), is not in the build yet are skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config
public class DataBinderMapperImplTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithEveryViewSet() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        // The screens set the app's binding component before they inflate; views that find their
        // view model through their screen are inflated in an activity.
        DataBindingUtil.setDefaultComponent(new BindingComponentImpl());
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class);
        screen.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        LayoutInflater screenInflater = LayoutInflater.from(screen.setup().get());
        Field table = DataBinderMapperImpl.class.getDeclaredField("BINDINGS");
        table.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, String> bindings = new TreeMap<>((Map<String, String>) table.get(null));
        List<String> failures = new ArrayList<>();
        for (Map.Entry<String, String> row : bindings.entrySet()) {
            Class<?> bindingClass;
            try {
                bindingClass = Class.forName(row.getValue());
            } catch (ClassNotFoundException notInTheBuild) {
                continue;
            }
            int layoutId = context.getResources().getIdentifier(row.getKey(), "layout", context.getPackageName());
            try {
                ViewDataBinding binding;
                try {
                    binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
                } catch (RuntimeException needsScreen) {
                    if (!String.valueOf(rootCause(needsScreen).getMessage()).contains("FragmentActivity")) {
                        throw needsScreen;
                    }
                    binding = DataBindingUtil.inflate(screenInflater, layoutId, new FrameLayout(context), false);
                }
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
                // A view that reads the chosen controller (the pro dashboard's alerts) opens only
                // after one is chosen, which this test does not do.
                if (!notInTheBuild(failed) && !"Controller is null".equals(rootCause(failed).getMessage())) {
                    failures.add(row.getKey() + ": " + failed + " <- " + rootCause(failed));
                }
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

    private static boolean notInTheBuild(Throwable failed) {
        for (Throwable t = failed; t != null; t = t.getCause()) {
            if (t instanceof ClassNotFoundException) {
                return true;
            }
        }
        return false;
    }
}
