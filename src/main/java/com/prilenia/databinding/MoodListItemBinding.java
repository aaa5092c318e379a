/*
 * Binds one mood list row to a MoodItemViewModel. The label shows the view model's title, the mood
 * button's enabled state follows its enabled flag, and the selected icon's visibility follows its
 * selected flag. The three observables are registered in slots 0 to 2, each with its own dirty
 * bit, so executeBindings refreshes only the affected view; a new view model or a full
 * invalidation refreshes all three. Button clicks reach onItemClicked through a ClickBinding.
 * onItemClicked reads the view model at click time and passes its mood to its listener.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.ResultListener;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.devices.moodsList.Mood;
import com.prilenia.ui8.devices.moodsList.MoodItemViewModel;
import com.prilenia.ui8.devices.moodsList.MoodListPresenter;

public class MoodListItemBinding extends MoodListItemBindingBase implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no id-found views; all four views come from binding tags.
        sViewsWithIds = null;
    }
    @SuppressWarnings("DanglingJavadoc")
    /** 0: rootLayout */
    private final RelativeLayout mRootLayout;
    /** 1: labelView */
    private final TextView mLabelView;
    /**
     * A ClickBinding with source id 1, attached to the button only on full invalidation.
     */
    private final View.OnClickListener mCallback;
    /**
     * Dirty bits: 1 enabled field, 2 title field, 4 selected field, 0x10 view model, 0x20 full
     * invalidation.
     */
    private long mDirtyFlags = -1L;

    public MoodListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0, which executeBindings registers for the view model's enabled flag; marks bit 1.
     */
    private boolean onChangeLoadingFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, the selected flag; marks bit 4.
     */
    private boolean onChangeSelectedFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, the title; marks bit 2.
     */
    private boolean onChangeLabelValue(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set during the pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final MoodItemViewModel viewModel = this.viewModel;	
        ObservableBoolean selectedField = null;
        String label = null;
        boolean enabled;
        boolean selected;

        // 0x37 is every field, view-model and invalidation bit; each inner mask is one field bit
        // plus 0x10 and 0x20. Example: selected flips to true, so dirtyFlags is 4, only the 0x34
        // branch runs and the icon is shown, while enabled stays false but is not applied because
        // 0x31 fails.
        if ((dirtyFlags & 0x37L) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableBoolean enabledField;
                if (viewModel != null) {
                    enabledField = viewModel.enabled;
                } else {
                    enabledField = null;
                }
                // A null view model leaves enabledField null, so the slot-0 registration is
                // dropped and the button is disabled.
                updateRegistration(0, enabledField);
                if (enabledField != null) {
                    enabled = enabledField.get();
                } else {
                    enabled = false;
                }
            } else {
            	enabled = false;
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<String> labelField;
                if (viewModel != null) {
                    labelField = viewModel.title;
                } else {
                    labelField = null;
                }
                updateRegistration(1, labelField);
                if (labelField != null) {
                    label = labelField.get();
                } else {
                    label = null;
                }
            } else {
                label = null;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    selectedField = viewModel.selected;
                }
                updateRegistration(2, selectedField);
                if (selectedField != null) {
                    selected = selectedField.get();
                } else {
                	selected = false;
                }
            } else {
                selected = false;
            }
        }
        else
        {
        	// These are defaults for values not read in this pass; the views are only written
        	// under the same masks that read them, so the defaults never reach them.
        	selected = false;
        	enabled = false;
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.mLabelView, label);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            this.moodButton.setEnabled(enabled);
        }
        // The listener never changes, so it is attached only on full invalidation.
        if ((dirtyFlags & 0x20L) != 0L) {
            this.moodButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdapters.setVisible(this.selectedIcon, selected);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every mask, so all three views and the click listener are applied.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
            }
            case 1: {
                return onChangeLabelValue((ObservableField<String>) object, fieldId);
            }
            case 2: {
                return onChangeSelectedFlag((ObservableBoolean) object, fieldId);
            }
            default:{}
        }
        return false;
    }

    /**
     * The source id is ignored. Nothing happens unless both the view model and its listener are
     * set, and the mood reported is the one the view model holds at click time.
     */
    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        MoodItemViewModel viewModel_ = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel_) != (null);

        if (viewModelJavaLangObjectNull) {
            // viewModel.clickAction
            ResultListener<Mood> viewModelClickAction = viewModel_.listener;
            // viewModel.clickAction != null
            boolean viewModelClickActionJavaLangObjectNull = (viewModelClickAction) != (null);
            if (viewModelClickActionJavaLangObjectNull) {
                viewModelClickAction.onReceived(viewModel_.mood);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 15 goes to setMoodActions and id 23 to the view model; other ids return false.
            case 15 :
                setMoodActions((MoodListPresenter) variable);
                return true;
            case 23 :
                setMoodItemViewModel((MoodItemViewModel) variable);
                return true;
            default:{}
        }
        return false;
    }

    public void setMoodItemViewModel(MoodItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in every field mask, so all three observables are re-read and
            // re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public void setMoodActions(MoodListPresenter moodActions) {

    }

    private MoodListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots; bindings[3] is the mood button and bindings[2] the selected icon.
        super(bindingComponent, root, 3
            , (Button) bindings[3]
            , (ImageView) bindings[2]
            );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLabelView = (TextView) bindings[1];
        this.mLabelView.setTag(null);
        this.moodButton.setTag(null);
        this.selectedIcon.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the first pass can attach it.
        mCallback = new ClickBinding(this, 1);
        invalidateAll();
    }
}
