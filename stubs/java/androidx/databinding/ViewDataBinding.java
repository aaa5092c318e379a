// Stands in for the unserved androidx.databinding runtime (databinding-runtime is not on Maven Central).
package androidx.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;

/**
 * Base of every binding class. A binding holds the views of one layout, runs its bindings
 * (executeBindings) on the main thread when something it depends on changes, and watches the
 * observables it reads in numbered local slots (updateRegistration), so that a change of one of
 * them calls onFieldChange and, if that returns true, schedules a rebind.
 */
public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout";

    private static final Handler UI_THREAD_HANDLER = new Handler(Looper.getMainLooper());

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                // A detached root runs its bindings when it is attached (again).
                mRoot.removeOnAttachStateChangeListener(mRunWhenAttached);
                mRoot.addOnAttachStateChangeListener(mRunWhenAttached);
                return;
            }
            executePendingBindings();
        }
    };
    private final View.OnAttachStateChangeListener mRunWhenAttached = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            view.removeOnAttachStateChangeListener(this);
            mRebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    };

    private final WeakListener[] mLocalFieldObservers;
    private boolean mPendingRebind;
    private boolean mRebindHalted;
    private boolean mIsExecutingPendingBindings;
    private CallbackRegistry<OnRebindCallback, ViewDataBinding, Void> mRebindCallbacks;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = checkAndCastToBindingComponent(bindingComponent);
        mLocalFieldObservers = new WeakListener[localFieldCount];
        mRoot = root;
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The provided bindingComponent parameter must"
                    + " be an instance of DataBindingComponent.");
        }
        return (DataBindingComponent) bindingComponent;
    }

    // ---- the part the binding classes implement

    /** Sets the variable with this BR id; false if the layout has no such variable. */
    public abstract boolean setVariable(int variableId, @Nullable Object value);

    /** Marks every binding dirty and schedules a rebind. */
    public abstract void invalidateAll();

    /** True if some binding must run again to match the data. */
    public abstract boolean hasPendingBindings();

    /** Called when the observable in slot localFieldId reports fieldId; true if a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Writes the values of the dirty expressions into the views. */
    protected abstract void executeBindings();

    // ---- public API

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * Sets the owner whose lifecycle the LiveData this binding reads is observed with. While the
     * owner is not started, rebinds wait until it is.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null && mOnStartListener != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (WeakListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public void addOnRebindCallback(@NonNull OnRebindCallback listener) {
        if (mRebindCallbacks == null) {
            mRebindCallbacks = new CallbackRegistry<OnRebindCallback, ViewDataBinding, Void>(REBIND_NOTIFIER);
        }
        mRebindCallbacks.add(listener);
    }

    public void removeOnRebindCallback(@NonNull OnRebindCallback listener) {
        if (mRebindCallbacks != null) {
            mRebindCallbacks.remove(listener);
        }
    }

    /** Runs the pending bindings now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (mContainingBinding == null) {
            executeBindingsInternal();
        } else {
            mContainingBinding.executePendingBindings();
        }
    }

    /** Stops watching every observable this binding registered. */
    public void unbind() {
        for (WeakListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.unregister();
            }
        }
    }

    // ---- the protected API the binding classes call

    /** Schedules executePendingBindings for the next turn of the main loop. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null
                && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the OnStartListener runs the bindings once the owner starts
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        UI_THREAD_HANDLER.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }
    }

    /** Records this binding as the container of an included binding, which then rebinds with it. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, PROPERTY_LISTENER);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return updateRegistration(localFieldId, observable, LIST_LISTENER);
    }

    protected boolean updateRegistration(int localFieldId, ObservableMap observable) {
        return updateRegistration(localFieldId, observable, MAP_LISTENER);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateRegistration(localFieldId, observable, LIVE_DATA_LISTENER);
    }

    protected boolean unregisterFrom(int localFieldId) {
        WeakListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            return listener.unregister();
        }
        return false;
    }

    protected void ensureBindingComponentIsNotNull(Class<?> oneExample) {
        if (mBindingComponent == null) {
            throw new IllegalStateException("Required DataBindingComponent is null in class "
                    + getClass().getSimpleName() + ". A BindingAdapter in " + oneExample.getCanonicalName()
                    + " is not static and requires an object to use, retrieved from the DataBindingComponent."
                    + " If you don't use an inflation method taking a DataBindingComponent, use"
                    + " DataBindingUtil.setDefaultComponent or make all BindingAdapter methods static.");
        }
    }

    // ---- static helpers of the binding classes

    protected static ViewDataBinding getBinding(@NonNull View v) {
        if (v != null) {
            Object tag = v.getTag(androidx.databinding.library.R.id.dataBinding);
            if (tag instanceof ViewDataBinding) {
                return (ViewDataBinding) tag;
            }
        }
        return null;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    /** Runs the pending bindings of an included binding as part of its container's pass. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static ColorStateList getColorStateListFromResource(View view, int resourceId) {
        return view.getContext().getColorStateList(resourceId);
    }

    protected static Drawable getDrawableFromResource(View view, int drawableId) {
        return view.getContext().getDrawable(drawableId);
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    protected static double safeUnbox(Double boxed) {
        return boxed == null ? 0.0 : boxed;
    }

    protected static short safeUnbox(Short boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static byte safeUnbox(Byte boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    /**
     * Collects the views of a layout into an array of numBindings, following the tags the layout
     * carries: a root tagged "layout/name_N" goes to N, a view tagged "binding_N" to N, an untagged
     * view with an id to viewsWithIds.get(id); included layouts are bound to their own bindings.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return; // bound already, by an included binding
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith(LAYOUT_TAG_PREFIX)) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumber(tag, underscore + 1)) {
                index = Integer.parseInt(tag.substring(underscore + 1));
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX) && isNumber(tag, BINDING_TAG_PREFIX.length())) {
            index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
        } else if (tag == null && viewsWithIds != null) {
            int id = view.getId();
            if (id > 0) {
                index = viewsWithIds.get(id, -1);
            }
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = null;
        if (includes != null && index >= 0 && index < includes.layouts.length) {
            includedNames = includes.layouts[index];
        }
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (includedNames != null) {
                int taken = bindInclude(bindingComponent, group, i, includedNames, includes.indexes[index],
                        includes.layoutIds[index], bindings);
                if (taken > 0) {
                    i += taken - 1;
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /**
     * If the child at position i is the root of one of the included layouts (tag
     * "layout/name_0"), binds it, together with its merge siblings "layout/name_1".."_N", and puts
     * the binding in its slot. Returns the number of children taken, or 0.
     */
    private static int bindInclude(DataBindingComponent bindingComponent, ViewGroup group, int i,
            String[] includedNames, int[] includedIndexes, int[] includedLayoutIds, Object[] bindings) {
        String name = includeName(group.getChildAt(i).getTag());
        if (name == null || !group.getChildAt(i).getTag().toString().endsWith("_0")) {
            return 0;
        }
        for (int k = 0; k < includedNames.length; k++) {
            if (!name.equals(includedNames[k]) || bindings[includedIndexes[k]] != null) {
                continue;
            }
            int last = i;
            while (last + 1 < group.getChildCount()
                    && name.equals(includeName(group.getChildAt(last + 1).getTag()))
                    && !group.getChildAt(last + 1).getTag().toString().endsWith("_0")) {
                last++;
            }
            if (last == i) {
                bindings[includedIndexes[k]] =
                        DataBindingUtil.bind(bindingComponent, group.getChildAt(i), includedLayoutIds[k]);
            } else {
                View[] roots = new View[last - i + 1];
                for (int r = 0; r < roots.length; r++) {
                    roots[r] = group.getChildAt(i + r);
                }
                bindings[includedIndexes[k]] = DataBindingUtil.bind(bindingComponent, roots, includedLayoutIds[k]);
            }
            return last - i + 1;
        }
        return 0;
    }

    /** "name" for a tag "layout/name_N", else null. */
    private static String includeName(Object tag) {
        if (!(tag instanceof String)) {
            return null;
        }
        String s = (String) tag;
        int slash = s.indexOf('/');
        int underscore = s.lastIndexOf('_');
        if (!s.startsWith(LAYOUT_TAG_PREFIX) || slash < 0 || underscore <= slash || !isNumber(s, underscore + 1)) {
            return null;
        }
        return s.substring(slash + 1, underscore);
    }

    private static boolean isNumber(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    // ---- internals

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        mRebindHalted = false;
        if (mRebindCallbacks != null) {
            mRebindCallbacks.notifyCallbacks(this, REBIND, null);
            if (mRebindHalted) {
                mRebindCallbacks.notifyCallbacks(this, HALTED, null);
            }
        }
        if (!mRebindHalted) {
            executeBindings();
            if (mRebindCallbacks != null) {
                mRebindCallbacks.notifyCallbacks(this, REBOUND, null);
            }
        }
        mIsExecutingPendingBindings = false;
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private boolean updateRegistration(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        WeakListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            registerTo(localFieldId, observable, listenerCreator);
            return true;
        }
        if (listener.getTarget() == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        registerTo(localFieldId, observable, listenerCreator);
        return true;
    }

    private void registerTo(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        if (observable == null) {
            return;
        }
        WeakListener listener = mLocalFieldObservers[localFieldId];
        if (listener == null) {
            listener = listenerCreator.create(this, localFieldId);
            mLocalFieldObservers[localFieldId] = listener;
            if (mLifecycleOwner != null) {
                listener.setLifecycleOwner(mLifecycleOwner);
            }
        }
        listener.setTarget(observable);
    }

    private static final int REBIND = 1;
    private static final int HALTED = 2;
    private static final int REBOUND = 3;

    private static final CallbackRegistry.NotifierCallback<OnRebindCallback, ViewDataBinding, Void> REBIND_NOTIFIER =
            new CallbackRegistry.NotifierCallback<OnRebindCallback, ViewDataBinding, Void>() {
                @Override
                @SuppressWarnings("unchecked")
                public void onNotifyCallback(OnRebindCallback callback, ViewDataBinding sender, int mode, Void unused) {
                    switch (mode) {
                        case REBIND:
                            if (!callback.onPreBind(sender)) {
                                sender.mRebindHalted = true;
                            }
                            break;
                        case HALTED:
                            callback.onCanceled(sender);
                            break;
                        case REBOUND:
                            callback.onBound(sender);
                            break;
                        default:
                            break;
                    }
                }
            };

    private interface CreateWeakListener {
        WeakListener create(ViewDataBinding binding, int localFieldId);
    }

    private static final CreateWeakListener PROPERTY_LISTENER = PropertyListener::new;
    private static final CreateWeakListener LIST_LISTENER = ListListener::new;
    private static final CreateWeakListener MAP_LISTENER = MapListener::new;
    private static final CreateWeakListener LIVE_DATA_LISTENER = LiveDataListener::new;

    /**
     * Watches one observable for one local slot. It holds the binding weakly, so a binding that
     * is no longer used can be collected while its data lives on.
     */
    private abstract static class WeakListener {
        private final WeakReference<ViewDataBinding> mBinding;
        protected final int mLocalFieldId;
        private Object mTarget;

        WeakListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        void setTarget(Object target) {
            mTarget = target;
            if (target != null) {
                addListener(target);
            }
        }

        boolean unregister() {
            boolean unregistered = false;
            if (mTarget != null) {
                removeListener(mTarget);
                unregistered = true;
            }
            mTarget = null;
            return unregistered;
        }

        Object getTarget() {
            return mTarget;
        }

        void setLifecycleOwner(LifecycleOwner owner) {
        }

        /** The binding, or null after it was collected (then this listener removes itself). */
        protected ViewDataBinding getBinder() {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
            }
            return binding;
        }

        protected void changed(Object sender, int fieldId) {
            ViewDataBinding binding = getBinder();
            if (binding != null && mTarget == sender) {
                binding.handleFieldChange(mLocalFieldId, sender, fieldId);
            }
        }

        abstract void addListener(Object target);

        abstract void removeListener(Object target);
    }

    private static final class PropertyListener extends WeakListener {
        private final Observable.OnPropertyChangedCallback mCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed(sender, propertyId);
            }
        };

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void addListener(Object target) {
            ((Observable) target).addOnPropertyChangedCallback(mCallback);
        }

        @Override
        void removeListener(Object target) {
            ((Observable) target).removeOnPropertyChangedCallback(mCallback);
        }
    }

    private static final class ListListener extends WeakListener {
        private final ObservableList.OnListChangedCallback mCallback = new ObservableList.OnListChangedCallback() {
            @Override
            public void onChanged(ObservableList sender) {
                changed(sender, 0);
            }

            @Override
            public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
                onChanged(sender);
            }

            @Override
            public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
                onChanged(sender);
            }

            @Override
            public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
                onChanged(sender);
            }

            @Override
            public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
                onChanged(sender);
            }
        };

        ListListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        @SuppressWarnings("unchecked")
        void addListener(Object target) {
            ((ObservableList) target).addOnListChangedCallback(mCallback);
        }

        @Override
        @SuppressWarnings("unchecked")
        void removeListener(Object target) {
            ((ObservableList) target).removeOnListChangedCallback(mCallback);
        }
    }

    private static final class MapListener extends WeakListener {
        private final ObservableMap.OnMapChangedCallback mCallback = new ObservableMap.OnMapChangedCallback() {
            @Override
            public void onMapChanged(ObservableMap sender, Object key) {
                changed(sender, 0);
            }
        };

        MapListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        @SuppressWarnings("unchecked")
        void addListener(Object target) {
            ((ObservableMap) target).addOnMapChangedCallback(mCallback);
        }

        @Override
        @SuppressWarnings("unchecked")
        void removeListener(Object target) {
            ((ObservableMap) target).removeOnMapChangedCallback(mCallback);
        }
    }

    /** LiveData is observed only while the binding has a lifecycle owner, with that owner. */
    private static final class LiveDataListener extends WeakListener implements Observer<Object> {
        private LifecycleOwner mOwner;

        LiveDataListener(ViewDataBinding binding, int localFieldId) {
            super(binding, localFieldId);
        }

        @Override
        void setLifecycleOwner(LifecycleOwner owner) {
            LiveData<?> target = (LiveData<?>) getTarget();
            if (target != null && mOwner != null) {
                target.removeObserver(this);
            }
            mOwner = owner;
            if (target != null && owner != null) {
                target.observe(owner, this);
            }
        }

        @Override
        void addListener(Object target) {
            if (mOwner != null) {
                ((LiveData<?>) target).observe(mOwner, this);
            }
        }

        @Override
        void removeListener(Object target) {
            ((LiveData<?>) target).removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            changed(getTarget(), 0);
        }
    }

    /** Runs the bindings that waited for the lifecycle owner to start. */
    private static final class OnStartListener implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> mBinding;

        OnStartListener(ViewDataBinding binding) {
            mBinding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_START) {
                ViewDataBinding binding = mBinding.get();
                if (binding != null) {
                    binding.executePendingBindings();
                }
            }
        }
    }

    /** The layouts included in a binding's layout, per slot of the including view. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
