/*
 * Binds one dashboard configuration row: an editable title kept in two-way sync with the item's
 * observable title, and a remove icon whose click calls remove() on the item. executeBindings()
 * observes the title field and writes it into the EditText. On a full rebind it also attaches the
 * watcher that writes edits back and the click listener. Changes between passes are recorded in
 * dirtyFlags, synchronized on this.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.uipro.dashboard.configuredashboard.viewmodel.DashboardSectionItem;

public class ConfigureDashboardItemBinding2 extends ConfigureDashboardBinding4 implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only itemImageView is found by its id, into slot 3; slots 0 to 2 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemImageView, 3);
    }

    private final RelativeLayout rootView;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 title changed, 0x2 item replaced, 0x4 full rebind set by invalidateAll().
     */
    private long dirtyFlags = -1;
    // Writes edited text back into the item's title
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        // Reads the edited text and stores it in the item's title; with no item or no title the
        // edit is dropped. The store fires onChangeName(), and the rebind that follows writes the
        // same text back, which the setText adapter leaves alone when the contents are equal.
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(editText);
            DashboardSectionItem item = ConfigureDashboardItemBinding2.this.viewModel;
            if (item != null) {
                ObservableField<String> title = item.getTitle();
                if (title != null) {
                    title.set(value);
                }
            }
        }
    };

    public ConfigureDashboardItemBinding2(@NonNull DataBindingComponent bindable, @NonNull View rootView) {
        this(bindable, rootView,
                mapBindings(bindable, rootView, 4, sIncludes, sViewsWithIds));
    }

    private ConfigureDashboardItemBinding2(@NonNull DataBindingComponent bindable, @NonNull View rootView, @NonNull Object[] objects) {
        // The 1 is the single observed field id, the title. Slot 3 is the image, 2 the edit text
        // and 1 the remove icon.
        super(bindable, rootView, 1, (ImageView) objects[3], (EditText) objects[2],
                (ImageView) objects[1]);
        editText.setTag(null);
        this.rootView = (RelativeLayout) objects[0];
        this.rootView.setTag(null);
        removeIcon.setTag(null);
        setRootTag(rootView);
        clickListener = new ClickBinding(this, 1);
        invalidateAll();
    }

    /**
     * Tag 0 means the title's value changed; it sets 0x1 and returns true so a rebind is
     * scheduled.
     */
    private boolean onChangeName(ObservableField<String> nameReceiver, int associatedTag) {
        if (associatedTag == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyStreams;
        synchronized (this) {
            dirtyStreams = dirtyFlags;
            dirtyFlags = 0;
        }
        DashboardSectionItem item = viewModel;
        String title = null;

        // 0x7 covers every bit, so any change, whether a title edit, a new item or a full rebind,
        // reads the title again and moves the listener.
        if ((dirtyStreams & 0x7L) != 0) {
            ObservableField<String> titleStream = null;
            if (item != null) {
                titleStream = item.getTitle();
            }
            updateRegistration(0, titleStream);
            if (titleStream != null) {
                title = titleStream.get();
            }
        }
        if ((dirtyStreams & 0x7L) != 0) {
            TextViewBindingAdapter.setText(editText, title);
        }
        // Only a full rebind (0x4) attaches the watcher and click listener, because neither
        // depends on the item.
        if ((dirtyStreams & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(editText, null, null,
                    null, titleWatcher);
            removeIcon.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fieldReceiver, int associatedTag) {
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField<String>) fieldReceiver, associatedTag);
            default:
                return false;
        }
    }

    @Override
    public final void onItemClicked(int sourceViewId, View uiSourceView) {
        DashboardSectionItem dashboardSectionItem = viewModel;
        if (dashboardSectionItem != null ? true : false) {
            dashboardSectionItem.remove();
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 22 is the item; any other id returns false.
        if (22 == variableId) {
            setViewModel((DashboardSectionItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DashboardSectionItem dashboardSectionItem) {
        this.viewModel = dashboardSectionItem;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
}
