/*
 * Two variables drive the views: a SearchState whose three observables (query, searchVisible,
 * placeholder) are registered as local fields 0 to 2, and a SearchListener that receives focus and
 * cancel events. onFieldChange turns an observable change into one of the flags 0x8L to 0x20L, and
 * executeBindings updates only the views whose flag or owning variable changed. Typed text returns
 * to the query through searchInputWatcher, which is attached once per invalidateAll. The query
 * change then comes back as flag 0x8L, and setText refreshes the input.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.utils.search.SearchListener;
import com.prilenia.ui8.utils.search.SearchState;

/**
 * Binds search_header_ui8.xml to SearchHeaderBinding: the typed text goes both ways with the
 * search state's query, its placeholder is the input's hint and the cancel label shows while the
 * search is on. Focusing the input starts the search (handler.onSearchSubmitted), the cancel label
 * resets it (handler.onQueryChanged).
 */
public class SearchHeaderBindingImpl extends SearchHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Four slots: the root at 0, then the input, cancel label and divider by id.
        sViewsWithIds.put(R.id.searchInput, 1);
        sViewsWithIds.put(R.id.cancelText, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /** Writes the typed text back into viewModel.query. */
    private final InverseBindingListener searchInputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the input as a string and stores it only when a state is set; with none, the
            // typed text is not stored.
            String text = TextViewBindingAdapter.getTextString(searchInput);
            SearchState state = viewModel;
            if (state != null) {
                state.query.set(text);
            }
        }
    };

    /**
     * flag 0x1L: viewModel, flag 0x2L: handler, flag 0x4L: invalidate all, flag 0x8L:
     * viewModel.query, flag 0x10L: viewModel.searchVisible, flag 0x20L: viewModel.placeholder.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per SearchState observable.
        super(bindingComponent, root, 3, (EditText) bindings[1], (TextView) bindings[2], (View) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value; 0x4L is in the mask of every block in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Two variable ids are accepted; any other is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((SearchState) variable);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((SearchListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // A new state makes the first three blocks re-read their observables, since each of
            // their masks includes 0x1L.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable SearchListener handler) {
        this.handler = handler;
        synchronized (this) {
            // A new handler only rewires the focus and cancel actions (mask 0x6L).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is viewModel.query (flag 0x8L), 1 viewModel.searchVisible, 2 viewModel.placeholder.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            // Any fieldId is accepted here, not just BR._all; for field 2, 0x8L << 2 gives 0x20L,
            // the placeholder flag.
            mDirtyFlags |= 0x8L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so changes made during the pass
            // queue another pass.
            mDirtyFlags = 0;
        }
        SearchState state = viewModel;
        SearchListener listener = handler;
        // 0xdL covers the query, a new state or invalidate all.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> query = state == null ? null : state.query;
            // Registering the new observable, or null, moves the listener off the previous state's
            // field.
            updateRegistration(0, query);
            TextViewBindingAdapter.setText(searchInput, query == null ? null : query.get());
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ObservableBoolean searchVisible = state == null ? null : state.searchVisible;
            updateRegistration(1, searchVisible);
            // A missing state or a false flag hides the cancel label.
            ViewBindingAdapters.setVisible(cancelText, searchVisible != null && searchVisible.get());
        }
        if ((dirtyFlags & 0x25L) != 0) {
            ObservableField<String> placeholder = state == null ? null : state.placeholder;
            updateRegistration(2, placeholder);
            // A null placeholder clears the hint.
            searchInput.setHint(placeholder == null ? null : placeholder.get());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both actions call the handler captured here, so they are replaced whenever the
            // handler changes.
            ViewBindingAdapters.bindFocusAction(searchInput, listener == null ? null : listener::onSearchSubmitted);
            ViewBindingAdapters.setOnClick(cancelText, listener == null ? null : v -> listener.onQueryChanged());
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only invalidateAll attaches the inverse watcher, because searchInputWatcher is one
            // fixed instance and reads the current state when the text changes.
            TextViewBindingAdapter.setTextWatcher(searchInput, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, searchInputWatcher);
        }
    }
}
