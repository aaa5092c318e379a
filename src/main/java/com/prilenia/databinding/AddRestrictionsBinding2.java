/*
 * Binds an add-restriction screen to a presenter and a view model. The screen has four included
 * sections, five option views, a cancel button and a save button. Setting either variable marks a
 * dirty bit and requests a rebind. executeBindings() then passes the model and presenter into the
 * included bindings and watches the model's repeat flag to show or hide the hourOptions and
 * longDurationOptions groups. It also runs the included bindings. Clicks go through ClickBinding
 * listeners with ids 1 to 7, which onItemClicked() turns into presenter calls. dirtyFlags is the
 * state these methods share, and access to it is synchronized on this.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.homeautomation.signature.R;
import com.prilenia.base.views.RegularButton;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionPresenter;
import com.prilenia.ui8.devices.pinCodes.addRestrictions.AddRestrictionViewModel;

public class AddRestrictionsBinding2 extends PinCodeRestrictionsBinding implements ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has 15 slots for bound views and includes. All four includes hang off slot 1
        // (contentLayout) and land in slots 11 to 14, which the private constructor casts to the
        // four included binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, new String[]{"section_title_add_new_pin_code", "tab_selection_restriction_type_ui8", "section_restriction_daily_type_ui8", "section_restriction_weekly_type_ui8"},
                new int[]{11, 12, 13, 14},
                new int[]{R.layout.section_title_add_new_pin_code, R.layout.tab_selection_restriction_type_ui8, R.layout.section_restriction_daily_type_ui8, R.layout.section_restriction_weekly_type_ui8});
        // Null means no view is found by id alone; each bound view comes from a tagged slot.
        sViewsWithIds = null;
    }

    private final ScrollView scrollRoot;
    private final LinearLayout contentLayout;
    /**
     * invalidateAll(), hasPendingBindings(), setLifecycleOwner() and executeBindings() each
     * forward to all four of these included bindings.
     */
    private final PinRestrictionsBinding pinCodeTitle;
    private final PinRestrictionsBinding2 tabSelection;
    private final DailyRestrictionBinding dailyRestriction;
    private final AddRestrictionsBinding weeklyRestriction;
    private final RadioButton radioDaily;
    private final RadioButton radioWeekly;
    private final RadioButton radioMonthly;
    private final RadioButton radioYearly;

    /**
     * Each ClickBinding carries the id that onItemClicked() switches on. Field order does not
     * follow the ids: second is 2, third 3, first 1, save 7, fifth 5, cancel 6 and fourth 4.
     */
    private final View.OnClickListener secondOptionListener;
    private final View.OnClickListener thirdOptionListener;
    private final View.OnClickListener firstOptionListener;
    private final View.OnClickListener saveListener;
    private final View.OnClickListener fifthOptionListener;
    private final View.OnClickListener cancelListener;
    private final View.OnClickListener fourthOptionListener;
    /**
     * Bits: 0x1 repeat changed, 0x2 presenter replaced, 0x4 restriction model replaced, 0x8 full
     * rebind set by invalidateAll().
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings() walks rootView and fills a 15-slot array of views and included bindings, which
     * the private constructor reads by fixed index.
     */
    public AddRestrictionsBinding2(@NonNull DataBindingComponent bindable, @NonNull View rootView) {
        this(bindable, rootView,
                mapBindings(bindable, rootView, 15, sIncludes, sViewsWithIds));
    }

    private AddRestrictionsBinding2(@NonNull DataBindingComponent bindable, @NonNull View rootView, @NonNull Object[] objects) {
        // The 1 is the number of observed field ids, since only repeat is observed, at id 0. The
        // five casts hand fixed array slots to the superclass view fields.
        super(bindable, rootView, 1, (RegularButton) objects[9], (RadioButton) objects[3],
                (RadioGroup) objects[2], (RadioGroup) objects[6], (RegularButton) objects[10]);
        // Clearing the tags that mapBindings() used to find the views keeps them from lingering on
        // the views.
        cancelButton.setTag(null);
        firstOptionButton.setTag(null);
        scrollRoot = (ScrollView) objects[0];
        scrollRoot.setTag(null);
        contentLayout = (LinearLayout) objects[1];
        contentLayout.setTag(null);
        pinCodeTitle = (PinRestrictionsBinding) objects[11];
        setContainedBinding(pinCodeTitle);
        tabSelection = (PinRestrictionsBinding2) objects[12];
        setContainedBinding(tabSelection);
        dailyRestriction = (DailyRestrictionBinding) objects[13];
        setContainedBinding(dailyRestriction);
        weeklyRestriction = (AddRestrictionsBinding) objects[14];
        setContainedBinding(weeklyRestriction);
        radioDaily = (RadioButton) objects[4];
        radioDaily.setTag(null);
        radioWeekly = (RadioButton) objects[5];
        radioWeekly.setTag(null);
        radioMonthly = (RadioButton) objects[7];
        radioMonthly.setTag(null);
        radioYearly = (RadioButton) objects[8];
        radioYearly.setTag(null);
        hourOptions.setTag(null);
        longDurationOptions.setTag(null);
        saveButton.setTag(null);
        // Links rootView to this binding so the binding can later be found from the view.
        setRootTag(rootView);
        secondOptionListener = new ClickBinding(this, 2);
        thirdOptionListener = new ClickBinding(this, 3);
        firstOptionListener = new ClickBinding(this, 1);
        saveListener = new ClickBinding(this, 7);
        fifthOptionListener = new ClickBinding(this, 5);
        cancelListener = new ClickBinding(this, 6);
        fourthOptionListener = new ClickBinding(this, 4);
        // Replaces the -1 start value with 0x8 and requests the first pass, which is the only pass
        // that attaches the click listeners.
        invalidateAll();
    }

    /**
     * Runs when the observed repeat field fires. Tag 0 marks a change of the field's value: the
     * method sets 0x1 and returns true so a rebind is scheduled. Other tags are ignored.
     */
    private boolean onChangeRepeat(ObservableBoolean repeatReceiver, int associatedTag) {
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
        // The bits are copied and cleared under the lock. A change that arrives during the pass
        // then sets bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyStreams = dirtyFlags;
            dirtyFlags = 0;
        }
        AddRestrictionPresenter addRestrictionPresenter = presenter;
        boolean repeat = false;
        AddRestrictionViewModel restrictionModel = this.mViewModel;
        // 0xd is 0x1, 0x4 and 0x8 together, so repeat is read again when it changed, when the
        // model was replaced or on a full rebind. A presenter-only change sets just 0x2, and 0x2 &
        // 0xd is 0, so visibility is left as it was.
        long restrictionModelRead = dirtyStreams & 0xdL;
        if (restrictionModelRead != 0) {
            ObservableBoolean repeatStream = null;
            if (restrictionModel != null) {
                repeatStream = restrictionModel.repeat;
            }
            // Moves the listener for field id 0 to the current model's repeat field, or drops it
            // when that is null. A replaced model's field then no longer triggers rebinds.
            updateRegistration(0, repeatStream);
            if (repeatStream != null) {
                repeat = repeatStream.get();
            }
        }
        // The listeners are final and never change, so they are set only on a full rebind.
        if ((dirtyStreams & 0x8L) != 0) {
            cancelButton.setOnClickListener(cancelListener);
            firstOptionButton.setOnClickListener(firstOptionListener);
            radioDaily.setOnClickListener(secondOptionListener);
            radioWeekly.setOnClickListener(thirdOptionListener);
            radioMonthly.setOnClickListener(fourthOptionListener);
            radioYearly.setOnClickListener(fifthOptionListener);
            saveButton.setOnClickListener(saveListener);
        }
        // 0xc is model replaced (0x4) or full rebind (0x8); the included bindings' setter names
        // are used as they stand.
        if ((dirtyStreams & 0xcL) != 0) {
            pinCodeTitle.setModel(restrictionModel);
            tabSelection.setRestrictionViewModel(restrictionModel);
            dailyRestriction.setRestriction(restrictionModel);
            weeklyRestriction.setViewModel(restrictionModel);
        }
        // 0xa is presenter replaced (0x2) or full rebind (0x8).
        if ((dirtyStreams & 0xaL) != 0) {
            tabSelection.setRestrictionItemViewModel(addRestrictionPresenter);
            dailyRestriction.setViewModel(addRestrictionPresenter);
            weeklyRestriction.setPresenter(addRestrictionPresenter);
        }
        if (restrictionModelRead != 0) {
            // Both groups follow repeat. When the model or its repeat field is null, repeat stays
            // false and both groups are hidden.
            ViewBindingAdapters.setVisible(hourOptions, repeat);
            ViewBindingAdapters.setVisible(longDurationOptions, repeat);
        }
        // The includes run their own pending bindings here, after receiving the new model and
        // presenter, so they catch up in this same pass.
        ViewDataBinding.executeBindingsOn(pinCodeTitle);
        ViewDataBinding.executeBindingsOn(tabSelection);
        ViewDataBinding.executeBindingsOn(dailyRestriction);
        ViewDataBinding.executeBindingsOn(weeklyRestriction);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (pinCodeTitle.hasPendingBindings()) {
            return true;
        }
        if (tabSelection.hasPendingBindings()) {
            return true;
        }
        if (dailyRestriction.hasPendingBindings()) {
            return true;
        }
        if (weeklyRestriction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        pinCodeTitle.invalidateAll();
        tabSelection.invalidateAll();
        dailyRestriction.invalidateAll();
        weeklyRestriction.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object fieldReceiver, int associatedTag) {
        switch (localFieldId) {
            case 0:
                return onChangeRepeat((ObservableBoolean) fieldReceiver, associatedTag);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pinCodeTitle.setLifecycleOwner(lifecycleOwner);
        tabSelection.setLifecycleOwner(lifecycleOwner);
        dailyRestriction.setLifecycleOwner(lifecycleOwner);
        weeklyRestriction.setLifecycleOwner(lifecycleOwner);
    }

    // Ids 1-5 select an hour option, 6 cancels and 7 saves
    @Override
    public final void onItemClicked(int sourceViewId, View uiSourceView) {
        // Options 1 to 5 select 1, 3, 6, 12 and 24 hours in turn. Each case reads presenter at
        // click time, so a click before a presenter is set does nothing.
        switch (sourceViewId) {
            case 1: {
                AddRestrictionPresenter addRestrictionPresenter = presenter;
                boolean addRestrictionPresenterNotNull = addRestrictionPresenter != null;
                if (addRestrictionPresenterNotNull) {
                    addRestrictionPresenter.onHourSelected(1);
                }
                break;
            }
            case 2: {
                AddRestrictionPresenter addRestrictionPresenter = presenter;
                boolean addRestrictionPresenterNotNull = addRestrictionPresenter != null;
                if (addRestrictionPresenterNotNull) {
                    addRestrictionPresenter.onHourSelected(3);
                }
                break;
            }
            case 3: {
                AddRestrictionPresenter addRestrictionPresenter = presenter;
                boolean addRestrictionPresenterNotNull = addRestrictionPresenter != null;
                if (addRestrictionPresenterNotNull) {
                    addRestrictionPresenter.onHourSelected(6);
                }
                break;
            }
            case 4: {
                AddRestrictionPresenter addRestrictionPresenter = presenter;
                boolean addRestrictionPresenterNotNull = addRestrictionPresenter != null;
                if (addRestrictionPresenterNotNull) {
                    addRestrictionPresenter.onHourSelected(12);
                }
                break;
            }
            case 5: {
                AddRestrictionPresenter addRestrictionPresenter = presenter;
                boolean addRestrictionPresenterNotNull = addRestrictionPresenter != null;
                if (addRestrictionPresenterNotNull) {
                    addRestrictionPresenter.onHourSelected(24);
                }
                break;
            }
            case 6: {
                AddRestrictionPresenter addRestrictionPresenter = presenter;
                boolean addRestrictionPresenterNotNull = addRestrictionPresenter != null;
                if (addRestrictionPresenterNotNull) {
                    addRestrictionPresenter.onCancelClicked();
                }
                break;
            }
            // Saving needs both a presenter and a view model; it hands the model's restriction
            // field to the presenter.
            case 7: {
                AddRestrictionPresenter addRestrictionPresenter = presenter;
                boolean addRestrictionPresenterNotNull = addRestrictionPresenter != null;
                AddRestrictionViewModel restrictionModel = this.mViewModel;
                boolean restrictionModelNotNull = restrictionModel != null;
                if (addRestrictionPresenterNotNull) {
                    if (restrictionModelNotNull) {
                        addRestrictionPresenter.onSaveClicked(restrictionModel.restriction);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case 15:
                setPresenter((AddRestrictionPresenter) variable);
                return true;
            case 23:
                setViewModel((AddRestrictionViewModel) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable AddRestrictionPresenter addRestrictionPresenter) {
        // The field is written before the 0x2 bit so the next executeBindings() forwards it to the includes.
        this.presenter = addRestrictionPresenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that property 15 changed; requestRebind() then schedules
        // executeBindings().
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AddRestrictionViewModel addRestrictionViewModel) {
        this.mViewModel = addRestrictionViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
}
