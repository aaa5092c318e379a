// Stands in for the unserved androidx.databinding adapters (databinding-adapters is not on Maven Central).
package androidx.databinding.adapters;

import android.view.View;

/** Keeps the listener a binding adapter last set on a view, so the next call can replace it. */
public class ListenerUtil {

    private ListenerUtil() {
    }

    /** Stores listener under the tag key listenerResourceId and returns the one stored before. */
    @SuppressWarnings("unchecked")
    public static <T> T trackListener(View view, T listener, int listenerResourceId) {
        T oldListener = (T) view.getTag(listenerResourceId);
        view.setTag(listenerResourceId, listener);
        return oldListener;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getListener(View view, int listenerResourceId) {
        return (T) view.getTag(listenerResourceId);
    }
}
