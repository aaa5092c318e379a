/*
 * Hosts three included layouts inside a LinearLayout root and passes the binding lifecycle on to
 * their child bindings. The static sIncludes table tells mapBindings that slot 0 holds include
 * layouts bound into slots 1, 2 and 3, which reach the superclass as a ScrollDialogBinding, a
 * TextPairBinding and a FormSectionBinding. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each reach secondSection, thirdSection and firstSection in that order. The
 * root binds no views of its own; its executeBindings only clears its flags and runs the children.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SearchControllerBindingImpl extends EthernetFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 slots: the root at 0 plus three includes. setIncludes(0, ...) lists the includes under
        // slot 0, with layout names, target slots and layout resources in matching order.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"search_controller_no_controller_ui8", "search_controller_searching_ui8", "search_controller_list_ui8"},
                        new int[] {1, 2, 3},
                        new int[] {com.homeautomation.signature.R.layout.search_controller_no_controller_ui8,
                                com.homeautomation.signature.R.layout.search_controller_searching_ui8,
                                com.homeautomation.signature.R.layout.search_controller_list_ui8});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SearchControllerBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 here must match the IncludedLayouts size so every include gets a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SearchControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves local field ids 0 to 2, the ids handled by the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.prilenia.databinding.FormSectionBinding) bindings[3]
            , (com.prilenia.databinding.ScrollDialogBinding) bindings[1]
            , (com.prilenia.databinding.TextPairBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each child is also invalidated so its own views are fully rebound on the next
                // pass.
                mDirtyFlags = 0x10L;
        }
        secondSection.invalidateAll();
        thirdSection.invalidateAll();
        firstSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The root counts as pending while any child has work, even if its own flags are zero.
        if (secondSection.hasPendingBindings()) {
            return true;
        }
        if (thirdSection.hasPendingBindings()) {
            return true;
        }
        if (firstSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted; other ids return false.
        if (15 == variableId) {
            setEthernetPresenter((com.prilenia.ui8.addcontroller.ethernet.SearchControllerPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // the presenter is not used by this layout
    @Override
    public void setEthernetPresenter(com.prilenia.ui8.addcontroller.ethernet.SearchControllerPresenter EthernetPresenter) {
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner as the root.
        secondSection.setLifecycleOwner(lifecycleOwner);
        thirdSection.setLifecycleOwner(lifecycleOwner);
        firstSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedNoController((com.prilenia.databinding.FormSectionBinding) object, fieldId);
            case 1 :
                return onChangeIncludedSearching((com.prilenia.databinding.ScrollDialogBinding) object, fieldId);
            case 2 :
                return onChangeIncludedList((com.prilenia.databinding.TextPairBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedNoController(com.prilenia.databinding.FormSectionBinding IncludedNoController, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedSearching(com.prilenia.databinding.ScrollDialogBinding IncludedSearching, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludedList(com.prilenia.databinding.TextPairBinding IncludedList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read because no view of this layout depends on
            // them.
            mDirtyFlags = 0;
        }

        // Each child's bindings run in turn on the root's pass.
        executeBindingsOn(secondSection);
        executeBindingsOn(thirdSection);
        executeBindingsOn(firstSection);

    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): firstSection
        flag 1 (0x2L): secondSection
        flag 2 (0x4L): thirdSection
        flag 3 (0x8L): ethernetPresenter
        flag 4 (0x10L): invalidate all
    flag mapping end*/
}
