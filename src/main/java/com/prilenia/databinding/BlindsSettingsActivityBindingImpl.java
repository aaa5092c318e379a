/*
 * Binds the blinds roll-direction screen: a description and a hint flag from a
 * RollDirectionViewModel drive a title TextView and the visibility flags of three LinearLayouts,
 * and three buttons forward clicks to a RollDirectionPresenter. Setters and observable callbacks
 * OR bits into mDirtyFlags and request a rebind. executeBindings swaps the flags out under the
 * lock, re-registers and reads only the observables whose bits are set, then updates the matching
 * views. An included title bar binding is invalidated, checked, given the lifecycle owner and
 * executed together with this one.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionPresenter;
import com.prilenia.devices.activities.blindsSettings.rollDirection.RollDirectionViewModel;
import com.prilenia.support.binding.ViewBindingAdapters;

public class BlindsSettingsActivityBindingImpl extends BlindsSettingsBinding implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // One include is declared under the root at index 0: the back_title_bar layout lands in
        // bindings slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"back_title_bar"}, new int[]{8}, new int[]{com.homeautomation.signature.R.layout.back_title_bar});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mTitleText;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final LinearLayout mLayoutFirst;
    @NonNull
    private final LinearLayout mLayoutSecond;
    @NonNull
    private final LinearLayout mLayoutThird;
    @Nullable
    private final android.view.View.OnClickListener mClickListener2;
    @Nullable
    private final android.view.View.OnClickListener mClickListener3;
    @Nullable
    private final android.view.View.OnClickListener mClickListener1;

    public BlindsSettingsActivityBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Nine slots: 0 root, 1 title text, 2, 4 and 6 the three layouts, 3, 5 and 7 the buttons,
        // 8 the included title bar.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private BlindsSettingsActivityBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // 3 is the count of observable slots dispatched in onFieldChange: 0 title bar, 1
        // description, 2 hint flag.
        super(component, root, 3
                , (Button) bindings[5]
                , (Button) bindings[7]
                , (Button) bindings[3]
                , (com.prilenia.databinding.TextItemBinding) bindings[8]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (TextView) bindings[1];
        this.mTitleText.setTag(null);
        this.mLayoutFirst = (LinearLayout) bindings[2];
        this.mLayoutFirst.setTag(null);
        this.mLayoutSecond = (LinearLayout) bindings[4];
        this.mLayoutSecond.setTag(null);
        this.mLayoutThird = (LinearLayout) bindings[6];
        this.mLayoutThird.setTag(null);
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        // Ids 1 to 3 are the cases of onItemClicked; executeBindings attaches id 2 to the primary
        // button, 3 to the secondary and 1 to the tertiary.
        this.mClickListener2 = new ClickBinding(this, 2);
        this.mClickListener3 = new ClickBinding(this, 3);
        this.mClickListener1 = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit; it is part of every mask in executeBindings and is the
            // only bit that reattaches the click listeners.
            this.mDirtyFlags = 0x20L;
        }
        // The included bar keeps its own dirty flags, so it has to be invalidated separately.
        this.backTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included bar counts as pending for this binding too.
        if (this.backTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setBlindsHandler((RollDirectionPresenter) variable);
        }
        else if (23 == variableId) {
            setBlindsViewModel((RollDirectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBlindsHandler(@Nullable RollDirectionPresenter blindsHandler) {
        this.blindsHandler = blindsHandler;
        synchronized (this) {
            // Bit 0x8 appears in no mask in executeBindings; the presenter is read only when a
            // click arrives, so storing it is enough.
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setBlindsViewModel(@Nullable RollDirectionViewModel blindsViewModel) {
        this.blindsViewModel = blindsViewModel;
        synchronized (this) {
            // Bit 0x10 is in both the description and hint masks, so a new view model forces both
            // observables to be re-registered and re-read.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included bar observes with the same lifecycle as this binding.
        this.backTitleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; each handler reacts only to
        // fieldId 0, a change of the whole observable, and ignores other field ids.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeBackTitle((com.prilenia.databinding.TextItemBinding) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<CharSequence>) object, fieldId);
            case 2 :
                return onChangeFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeBackTitle(com.prilenia.databinding.TextItemBinding IncludeBackTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 matches none of the masks in executeBindings; the bar's own bindings
                    // run on every pass anyway.
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<CharSequence> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(ObservableBoolean Flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RollDirectionViewModel blindsViewModel = this.blindsViewModel;
        boolean flagNot = false;
        ObservableField<CharSequence> titleField = null;
        CharSequence title = null;
        ObservableBoolean flagField = null;
        boolean flag = false;
        // 0x36 is 0x20 | 0x10 | 0x4 | 0x2: a full refresh, a new view model, a hint change or a
        // description change. Example: only the description changes, flags are 0x2, 0x2 & 0x32 is
        // nonzero but 0x2 & 0x34 is zero, so only the title text is updated.
        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {

                        if (blindsViewModel != null) {
                            titleField = blindsViewModel.description;
                        }
                        // Re-registering slot 1 moves the listener to the current description
                        // field; with a null view model null is passed, dropping the old
                        // registration, and the title becomes null.
                        updateRegistration(1, titleField);


                if (titleField != null) {
                    // read title.get()
                    title = titleField.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                        if (blindsViewModel != null) {
                            flagField = blindsViewModel.hintVisible;
                        }
                        updateRegistration(2, flagField);

                        if (flagField != null) {
                            // read Flag.get()
                            flag = flagField.get();
                        }

                        // flag false gives flagNot true, so the first two layouts get true and the
                        // third gets false; flag true swaps them.
                        flagNot = ((flag) != true) ? true : false;
                    }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on a full refresh, since they never change after
            // construction.
            this.primaryButton.setOnClickListener(this.mClickListener2);
            this.secondaryButton.setOnClickListener(this.mClickListener3);
            this.tertiaryButton.setOnClickListener(this.mClickListener1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleText, title);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewBindingAdapters.setVisible(this.mLayoutFirst, flagNot);
            ViewBindingAdapters.setVisible(this.mLayoutSecond, flagNot);
            ViewBindingAdapters.setVisible(this.mLayoutThird, flag);
        }
        // Runs the included bar's bindings on every pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.backTitleBar);
    }

    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // blindsHandler != null
        boolean blindsHandlerJavaLangObjectNull = false;
        // blindsHandler
        RollDirectionPresenter blindsHandler = this.blindsHandler;



        // With no presenter set, every click does nothing.
        blindsHandlerJavaLangObjectNull = (blindsHandler) != (null);
        if (blindsHandlerJavaLangObjectNull) {




            switch(sourceId) {
                // Case 1 comes from the tertiary button, 2 from the primary button and 3 from the
                // secondary button.
                case 1: {
                    blindsHandler.onStoreClicked();
                    break;
                }
                case 2: {
                    blindsHandler.onOffClicked();
                    break;
                }
                case 3: {
                    blindsHandler.onCancelClicked();
                    break;
                }
            }
        }
    }
}
