package androidx.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout the mapper lists inflates through DataBindingUtil into its binding class, with every
 * view field of the binding set. Layouts whose binding class, or a class they need (an included
 * layout's binding, a custom view), is not in the build yet are skipped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperImplTest {

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingWithEveryViewSet() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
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
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(context), false);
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
                if (!notInTheBuild(failed)) {
                    failures.add(row.getKey() + ": " + failed);
                }
            }
        }
        assertEquals(String.join("\n", failures), 0, failures.size());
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
