/*
 * Concrete data binding for a firmware-update popup with a title and one action button, built on
 * the DashboardFragmentBinding3 base. Bound variables and observable fields mark bits in
 * mDirtyFlags: 1 for the status message, 2 for the updating flag, 4 for the presenter, 8 for the
 * view model, 16 for a full invalidate. executeBindings takes and clears those bits under the
 * lock, reads the view model, re-registers its observables and updates only the views whose bits
 * are set. Button clicks go through ClickBinding back to onItemClicked, which reads the presenter
 * at click time.
 */
package com.prilenia.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdatePresenter;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdateViewModel;

public class FirmwareUpdatePopupBinding extends DashboardFragmentBinding3 implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frameLayout;
    private final TextView titleText;
    private final View.OnClickListener onClickListener;
    private final Button actionButton;
    /**
     * Starts at -1 so every bit is set, but the constructor's invalidateAll call replaces it with
     * 16 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public FirmwareUpdatePopupBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the layout's three views into an array, indexes 0 to 2, that the
        // private constructor casts by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FirmwareUpdatePopupBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Two observable slots are reserved, slot 0 for the status message and slot 1 for the
        // updating flag, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, view, 2);
        this.frameLayout = (FrameLayout)objects[0];
        // Clearing each tag removes the binding marker the layout placed on the view, once the
        // view is captured.
        this.frameLayout.setTag(null);
        this.titleText = (TextView)objects[1];
        this.titleText.setTag(null);
        this.actionButton = (Button)objects[2];
        this.actionButton.setTag(null);
        this.setRootTag(view);
        // Source id 1 is handed back to onItemClicked on each click; that method does not branch
        // on it.
        this.onClickListener = new ClickBinding(this, 1);
        // Sets the full-invalidate bit and asks for a rebind, so the first pass fills every view
        // and attaches the click listener.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one set by a setter but not yet applied, counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 16 alone is enough for a full refresh, because every test in executeBindings
            // (27, 25, 26, 16) includes it.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 15 and 3 select the presenter and the view model; any other id returns false so the
        // caller knows this layout has no such variable.
        if (15 == variableId) {
            this.setPresenter((FirmwareUpdatePresenter)variable);
        } else if (3 == variableId) {
            this.setViewModel((FirmwareUpdateViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot the observable was registered under in executeBindings, so
        // slot 0 is the status message and slot 1 is the updating flag.
        switch(localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField)object, fieldId);
            case 1:
                return this.onChangeEnabled((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(ObservableField<CharSequence> ObservableField, int fieldId) {
        // Only a fieldId of 0 marks the binding dirty and returns true; any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeEnabled(ObservableBoolean ObservableBoolean, int fieldId) {
        // Sets bit 2 so the next pass refreshes the button's text, color, background and enabled
        // state.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so a setter that runs during this pass
            // sets bits for the next pass rather than being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean isDownloading = false;
        int downloadingButtonTextColor = 0;
        CharSequence headerTitleText = null;
        String actionButtonText = null;
        Drawable actionButtonBackgroundDrawable = null;
        FirmwareUpdateViewModel headerViewModel = this.headerViewModel;
        ObservableBoolean ObservableEnabled = null;

        // 27 is 16|8|2|1: the pass reads the view model only when a full invalidate, a new view
        // model or one of its two observables changed; a presenter change alone (bit 4) skips this
        // block.
        if ((27L & dirtyFlags) != 0L) {
            ObservableField<CharSequence> isDownloadingObservable = null;
            if ((dirtyFlags & 25L) != 0L) {
                if (headerViewModel != null) {
                    isDownloadingObservable = headerViewModel.statusMessage;
                }

                // Re-registering under slot 0 drops the listener on any earlier status observable
                // and listens to the current one, or to none when the view model is null.
                this.updateRegistration(0, isDownloadingObservable);
                if (isDownloadingObservable != null) {
                    headerTitleText = isDownloadingObservable.get();
                }
            }

            if ((26L & dirtyFlags) != 0L) {
                if (headerViewModel != null) {
                    ObservableEnabled = headerViewModel.updating;
                }

                this.updateRegistration(1, ObservableEnabled);
                if (ObservableEnabled != null) {
                    isDownloading = ObservableEnabled.get();
                }

                // This check repeats the enclosing one and so always holds here.
                if ((26L & dirtyFlags) != 0L) {
                    if (isDownloading) {
                        dirtyFlags |= 64L | 256L;
                    } else {
                        dirtyFlags |= 32L | 128L;
                    }

                    if (isDownloading) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

                Resources actionButtonTextResources = this.actionButton.getResources();
                // Example: while updating is true the button shows the downloading string in the
                // dark pressed color; when false it shows the update-now title in the orange
                // selector color.
                int actionButtonTextResId = isDownloading ? R.string.ui8_m_downloading : R.string.ui7_software_update_now_title;
                actionButtonText = actionButtonTextResources.getString(actionButtonTextResId);
                downloadingButtonTextColor = ViewDataBinding.getColorFromResource(this.actionButton, isDownloading ? R.color.button_dark_pressed_color_ui8 : R.color.text_orange_selector);
                // the button is enabled only while no download is running
                isDownloading = !isDownloading;
                Context resourcesContext = this.actionButton.getContext();
                // After the flip, true means idle, which picks the orange selector background;
                // while a download runs the gray background is used.
                int backgroundResId = isDownloading ? R.drawable.button_orange_selector_background : R.drawable.button_gray_normal_background;
                actionButtonBackgroundDrawable = AppCompatResources.getDrawable(resourcesContext, backgroundResId);
            }
        }

        if ((dirtyFlags & 25L) != 0L) {
            // 25 is 16|8|1, so the title is set on a full refresh, a new view model or a status
            // change; with no view model it is set to null.
            TextViewBindingAdapter.setText(this.titleText, headerTitleText);
        }

        if ((dirtyFlags & 26L) != 0L) {
            ViewBindingAdapter.setBackground(this.actionButton, actionButtonBackgroundDrawable);
            // isDownloading now holds the flipped value, so the button is enabled exactly when the
            // updating flag is false or absent.
            this.actionButton.setEnabled(isDownloading);
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            this.actionButton.setTextColor(downloadingButtonTextColor);
        }

        if ((dirtyFlags & 16L) != 0L) {
            // Only a full invalidate reattaches the listener; setting the presenter needs no view
            // update because the click handler reads it when clicked.
            this.actionButton.setOnClickListener(this.onClickListener);
        }

    }

    @Override
    public void setPresenter(FirmwareUpdatePresenter listViewModel) {
        this.listViewModel = listViewModel;
        synchronized(this) {
            // Bit 4 is not tested in executeBindings, so this rebind refreshes no views.
            this.mDirtyFlags |= 4L;
        }

        super.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(FirmwareUpdateViewModel headerViewModel) {
        this.headerViewModel = headerViewModel;
        synchronized(this) {
            // Bit 8 is included in every view-model test, so a new view model refreshes both the
            // title and the button.
            this.mDirtyFlags |= 8L;
        }

        super.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // The presenter is copied to a local once; with no presenter set, the click does nothing.
        FirmwareUpdatePresenter listViewModel = this.listViewModel;
        boolean viewModelIsNotNull = listViewModel != null;
        if (viewModelIsNotNull) {
            listViewModel.startUpdate();
        }

    }
}
