/*
 * Binds a hub-type row: an icon, a name and a separator whose visibility depends on whether the
 * HubType is the default. Only setViewModel (bit 1) and invalidateAll (bit 2) mark the binding
 * dirty. executeBindings snapshots those bits, reads the three HubType values and applies them
 * together. The edit button is found by id and handed to the superclass, but this class binds no
 * values to it.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.homeautomation.signature.R;
import com.prilenia.ui8.register.freemium.connecthub.HubType;

public class ConnectHubItemBinding2 extends ConnectHubBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The edit button has no binding tag, so it is found by id and placed at index 4 of the
        // mapped array.
        sViewsWithIds.put(R.id.editImageButton, 4);
    }

    private final LinearLayout editLayout;

    private final View separatorView;
    /**
     * Bit 1 means a new HubType and bit 2 a full invalidation; the value stays -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public ConnectHubItemBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        HubType hubType = viewModel;
        String textHub = null;
        int dynamicSamHubType = 0;
        boolean hubTypeDefault = false;
        int hubTypeDefaultGone = 0;

        // With a null HubType the defaults stand: image resource 0, a null title and a gone
        // separator.
        if ((mDirtyFlags & 3L) != 0) {
            if (hubType != null) {
                dynamicSamHubType = hubType.getImageResId();
                hubTypeDefault = hubType.isDefault();
                textHub = hubType.getTypeName();
            }
            if ((mDirtyFlags & 3L) != 0) {
                if (hubTypeDefault) {
                    mDirtyFlags |= 8L;
                } else {
                    mDirtyFlags |= 4L;
                }
            }

            // isDefault true gives VISIBLE and false gives GONE; for example, a non-default hub
            // hides the separator.
            hubTypeDefaultGone = (hubTypeDefault) ? View.VISIBLE : View.GONE;
        }

        if ((mDirtyFlags & 3L) != 0) {
            this.icon.setImageResource(dynamicSamHubType);
            TextViewBindingAdapter.setText(this.title, textHub);
            this.separatorView.setVisibility(hubTypeDefaultGone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 alone passes the mask-3 checks, so the first pass binds the icon, the
            // title and the separator.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false.
        if (9 == variableId) {
            setViewModel((HubType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(HubType ViewModel) {

        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is enough to pass the mask-3 checks on the next pass.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }


    private ConnectHubItemBinding2(DataBindingComponent component, View view, Object[] objects) {
        // Indices: 0 root LinearLayout, 1 separator, 2 icon, 3 title, 4 edit button. The icon and
        // title are held by the superclass, which is why they are reached through this.icon and
        // this.title.
        super(component, view, 0
                , (ImageButton) objects[4]
                , (ImageView) objects[2]
                , (TextView) objects[3]
        );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.editLayout = (LinearLayout) objects[0];
        this.editLayout.setTag(null);
        this.separatorView = (View) objects[1];
        this.separatorView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

}
