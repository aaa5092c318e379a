package com.prilenia.util2.observable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Holds the latest value of a state stream and tells the registered listeners of each change, on
 * the main thread. The source is subscribed while at least one listener is registered; a listener
 * that registers gets the latest value at once (with a null old value).
 */
public abstract class ObservableRegistry<T> {

    public interface StateListener<T> {
        /**
         * @return true when the listener handled the state.
         */
        boolean onStateChanged(T newState, T oldState);
    }

    private final List<StateListener<T>> listeners = new ArrayList<>();
    private Subscription subscription;
    private T state;
    private boolean hasState;

    /**
     * The stream of states, subscribed when the first listener registers.
     */
    protected abstract Observable<T> observeSource();

    public T getState() {
        return state;
    }

    public void addListener(StateListener<T> listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (hasState) {
            listener.onStateChanged(state, null);
        }
        if (subscription == null) {
            subscription = observeSource()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onNewState, throwable -> {
                        throwable.printStackTrace();
                        subscription = null;
                    });
        }
    }

    public void removeListener(StateListener<T> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && subscription != null) {
            subscription.unsubscribe();
            subscription = null;
            // A state no longer followed may be out of date: the next listener gets the source's own.
            hasState = false;
        }
    }

    private void onNewState(T newState) {
        T oldState = state;
        state = newState;
        hasState = true;
        // A copy, since a listener may unregister itself while being told.
        for (StateListener<T> listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(newState, oldState);
        }
    }
}
