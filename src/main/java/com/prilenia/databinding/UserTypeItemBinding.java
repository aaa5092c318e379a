/*
 * Binds a permission-level item: an image and a text label, both set from resource ids held by a
 * PermissionLevelInfo. setViewModel sets bit 1 and invalidateAll sets bit 2. executeBindings
 * snapshots and clears those bits, reads both resource ids when either bit is set, and applies
 * them to the two views.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.account.users.details.type.permission.PermissionLevelInfo;

public class UserTypeItemBinding extends UserTypeBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ScrollView rootLayout;

    private final ImageView iconView;

    private final TextView labelView;
    /**
     * Bit 1 means a new view model and bit 2 a full invalidation; the value stays -1 until the
     * constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public UserTypeItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, sIncludes, sViewsWithIds));
    }


    @Override
    protected void executeBindings() {
        long mDirtyFlags;

        Integer typeDescription = null;
        int typeTitle = 0;
        int typeDescriptionR = 0;

        synchronized (this) {
            mDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PermissionLevelInfo permissionLevelInfo = viewModel;

        // A null view model leaves titleRes at 0 and descriptionRes at null.
        if ((mDirtyFlags & 3L) != 0) {

            if (permissionLevelInfo != null) {
                typeTitle = permissionLevelInfo.titleRes;
                typeDescription = permissionLevelInfo.descriptionRes;
            }

            // safeUnbox turns a null Integer into 0, so typeDescriptionR is 0 when either the view
            // model or descriptionRes is null.
            typeDescriptionR = ViewDataBinding.safeUnbox(typeDescription);
        }

        if ((mDirtyFlags & 3L) != 0) {
            // titleRes is used as the image resource, and the unboxed descriptionRes as the
            // label's string resource.
            ViewBindingAdapters.setImageResource(this.iconView, typeTitle);
            this.labelView.setText(typeDescriptionR);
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
            // The value 2 alone passes the mask-3 checks, so the first pass sets both views.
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
        // Only variable id 23 is accepted; any other id returns false.
        if (23 == variableId) {
            setViewModel((PermissionLevelInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PermissionLevelInfo viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 passes the mask-3 checks, so the next pass re-reads both resource ids.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }


    private UserTypeItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // Passes 0 registration slots, so onFieldChange never marks this binding dirty. Mapped
        // indices: 0 root ScrollView, 1 image, 2 label.
        super(component, view, 0);

        this.rootLayout = (ScrollView) objects[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) objects[1];
        this.iconView.setTag(null);
        this.labelView = (TextView) objects[2];
        this.labelView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

}
