/*
 * Binds the views of a scene-details screen to the LiveData values of a SceneDetailsViewModel, and
 * sends the screen's clicks and its name edits back to that view model. Each observed LiveData
 * sets one bit in mDirtyFlags. executeBindings takes and clears that mask, recomputes only the
 * values whose own bit, the view-model bit or the full-rebind bit is set, and writes them to the
 * views those same masks gate. Click listeners are ClickBinding objects built once with numeric
 * IDs and attached on a full rebind; onItemClicked maps each ID to a view-model method. Until
 * setViewModel is called, every value falls back to null or false and every click and edit is
 * dropped. The included toolbar binding shares the lifecycle owner and runs its own pending
 * bindings at the end of each pass.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.support.binding.ViewBindingAdapters;
import com.prilenia.uipro.scenes.details.SceneDetailsViewModel;

/**
 * Fills the view fields of SceneDetailsFragmentBinding from a mapped view array; as
 * ClickBinding.ClickCallback it receives every click on the bound views through onItemClicked with
 * an integer ID.
 */
public class SceneDetailsBinding
extends SceneDetailsFragmentBinding
implements ClickBinding.ClickCallback {
    /**
     * Declares one include: the root in slot 0 includes scene_toolbar_layout, whose binding lands
     * in slot 19 of the 37-slot array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view IDs that carry no binding expressions to slots 20 to 36, so mapBindings can place
     * those views in the array by ID.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Installed on nameEdit only when the full-rebind bit 0x40000 is set, so it stays in place
     * across setViewModel, which sets only 0x20000.
     */
    private InverseBindingListener mOnPropertyChanged;
    // One bit per observed value (bits 0-16), 0x20000 for the view model, 0x40000 for a full rebind
    private long mDirtyFlags;
    /**
     * Bound views that the superclass does not expose; each comes from a fixed slot of the mapped
     * array (0, 11, 14, 17, 3, 4, 8) and has its tag cleared in the constructor.
     */
    private final ConstraintLayout mRootLayout;
    private final TextView mNameTv;
    private final TextView mDescriptionTv;
    private final TextView mActionHintTv;
    private final LinearLayout mActivationContainer;
    private final LinearLayout mActionContainer;
    private final LinearLayout mRoomsContainer;
    /**
     * Each listener is a ClickBinding holding this binding and a callback ID from 1 to 9. A click
     * calls onItemClicked with that ID, which reads the current view model at click time, so the
     * listeners need no rebuilding when the view model changes.
     */
    private final View.OnClickListener mActivationGroupClick;
    private final View.OnClickListener mActivationTvsClick;
    private final View.OnClickListener mRedirectClick;
    private final View.OnClickListener mActivationLlClick;
    private final View.OnClickListener mActionTvClick;
    private final View.OnClickListener mActionLlClick;
    private final View.OnClickListener mManualTvClick;
    private final View.OnClickListener mRoomsClick;
    private final View.OnClickListener mUsersClick;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(0, new String[]{"scene_toolbar_layout"}, new int[]{19}, new int[]{R.layout.scene_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sceneNameLl, 20);
        sViewsWithIds.put(R.id.scene_name_icon, 21);
        sViewsWithIds.put(R.id.activationGroupLl, 22);
        sViewsWithIds.put(R.id.activationTvsGroup, 23);
        sViewsWithIds.put(R.id.activationTv, 24);
        sViewsWithIds.put(R.id.activationLl, 25);
        sViewsWithIds.put(R.id.manualTv, 26);
        sViewsWithIds.put(R.id.redirectIv, 27);
        sViewsWithIds.put(R.id.activationRv, 28);
        sViewsWithIds.put(R.id.actionGroupLl, 29);
        sViewsWithIds.put(R.id.actionTv, 30);
        sViewsWithIds.put(R.id.actionLl, 31);
        sViewsWithIds.put(R.id.actionRv, 32);
        sViewsWithIds.put(R.id.roomsGroupLl, 33);
        sViewsWithIds.put(R.id.roomTv, 34);
        sViewsWithIds.put(R.id.usersTv, 35);
        sViewsWithIds.put(R.id.houseModeTv, 36);
    }

    /**
     * mapBindings walks the inflated view tree once and returns a 37-entry array, which the
     * private constructor unpacks by slot index.
     */
    public SceneDetailsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 37, sIncludes, sViewsWithIds));
    }

    private SceneDetailsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // 17 is the count of local observable slots, matching slots 0 to 16 in onFieldChange. The
        // remaining arguments are views, plus the toolbar binding from slot 19, handed to the
        // superclass by fixed array index.
        super(dataBindingComponent, view, 17, (LinearLayout)objectArray[29], (LinearLayout)objectArray[31], (RecyclerView)objectArray[32], (TextView)objectArray[30], (LinearLayout)objectArray[22], (LinearLayout)objectArray[25], (RecyclerView)objectArray[28], (TextView)objectArray[24], (LinearLayout)objectArray[23], (LinearLayout)objectArray[6], (TextView)objectArray[7], (TextView)objectArray[2], (LinearLayout)objectArray[9], (LinearLayout)objectArray[15], (LinearLayout)objectArray[16], (TextView)objectArray[36], (TextView)objectArray[26], (ImageView)objectArray[27], (LinearLayout)objectArray[10], (TextView)objectArray[34], (LinearLayout)objectArray[33], (Button)objectArray[18], (EditText)objectArray[1], (ImageView)objectArray[21], (LinearLayout)objectArray[20], (ToolbarBinding)objectArray[19], (TextView)objectArray[5], (LinearLayout)objectArray[12], (LinearLayout)objectArray[13], (TextView)objectArray[35]);
        // Two-way binding: pushes the edited name back into the view model
        this.mOnPropertyChanged = new InverseBindingListener() {

            @Override
            public void onChange() {
                // Reads the field's current text fresh on each change.
                String sceneName = TextViewBindingAdapter.getTextString(SceneDetailsBinding.this.nameEdit);
                SceneDetailsViewModel viewModel = SceneDetailsBinding.this.mSceneDetailsViewModel;
                // With no view model set, or with getSceneName returning null, the edit is dropped
                // and the view model is left unchanged.
                if (viewModel != null) {
                    MutableLiveData<String> liveData = viewModel.getSceneName();
                    if (liveData != null) {
                        // The write notifies the observer registered in slot 7, which sets bit
                        // 0x80, so the next pass writes this same string back into nameEdit.
                        liveData.setValue(sceneName);
                    }
                }
            }
        };
        // All bits are set first. invalidateAll at the end of the constructor then replaces the
        // mask with 0x40000 alone; every value mask includes that bit, so the first pass still
        // computes everything and attaches the listeners.
        this.mDirtyFlags = -1L;
        // Clears the layout tag each bound view carried so that mapBindings could locate it; every
        // view taken from the array below gets the same treatment.
        this.emptyLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.triggerLayout.setTag(null);
        this.conditionLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.mRootLayout = (ConstraintLayout)objectArray[0];
        this.mRootLayout.setTag(null);
        this.mNameTv = (TextView)objectArray[11];
        this.mNameTv.setTag(null);
        this.mDescriptionTv = (TextView)objectArray[14];
        this.mDescriptionTv.setTag(null);
        this.mActionHintTv = (TextView)objectArray[17];
        this.mActionHintTv.setTag(null);
        this.mActivationContainer = (LinearLayout)objectArray[3];
        this.mActivationContainer.setTag(null);
        this.mActionContainer = (LinearLayout)objectArray[4];
        this.mActionContainer.setTag(null);
        this.mRoomsContainer = (LinearLayout)objectArray[8];
        this.mRoomsContainer.setTag(null);
        this.footerLayout.setTag(null);
        this.saveButton.setTag(null);
        this.nameEdit.setTag(null);
        this.relationTypeText.setTag(null);
        this.progressLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        this.setRootTag(view);
        // The IDs must match the cases in onItemClicked. executeBindings decides which view each
        // listener lands on: mActivationGroupClick (ID 1), for example, goes on subtitleText and
        // calls toggleTriggersEditing.
        this.mActivationGroupClick = new ClickBinding(this, 1);
        this.mActivationTvsClick = new ClickBinding(this, 8);
        this.mRedirectClick = new ClickBinding(this, 4);
        this.mActivationLlClick = new ClickBinding(this, 2);
        this.mActionTvClick = new ClickBinding(this, 9);
        this.mActionLlClick = new ClickBinding(this, 5);
        this.mManualTvClick = new ClickBinding(this, 3);
        this.mRoomsClick = new ClickBinding(this, 6);
        this.mUsersClick = new ClickBinding(this, 7);
        // Schedules the first binding pass and also invalidates the included toolbar binding.
        this.invalidateAll();
    }

    /**
     * Runs one pass: takes the dirty bits, reads each affected LiveData and re-registers its
     * observer, and then writes only the views whose masks match, leaving every other view
     * untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask under the lock means an observer that fires during the pass
        // sets a fresh bit for the next pass, and that bit is not wiped when this pass ends.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local so every getter below is called on the same instance.
        SceneDetailsViewModel mSceneDetailsViewModel = this.mSceneDetailsViewModel;
        String title;
        String sceneName;
        boolean titleVisible;
        boolean triggerLayoutVisible;
        String subtitle;
        boolean conditionLayoutVisible;
        boolean saveEnabled;
        String relationType;
        boolean subtitleVisible;
        String name;
        String description;
        boolean emptyLayoutVisible;
        boolean activationContainerVisible;
        boolean progressVisible;
        boolean actionContainerVisible;
        String actionHint;
        // 0x6ffff covers bits 0 to 15 plus the view-model and full-rebind bits. Bit 16 (toolbar)
        // is left out, so a toolbar-only change goes straight to the defaults in the else branch.
        if ((dirtyFlags & 0x6ffffL) != 0L) {
            // Every block follows one pattern: recompute only if its own bit, 0x20000 or 0x40000
            // is set. Example: a roomName change sets 0x4, so only the 0x60004 block calls
            // getRoomName and later only mNameTv is written; the other locals take defaults that
            // are never written because their masks miss.
            if ((dirtyFlags & 0x60001L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getHasActions() : null;
                // Registering on each recompute moves the slot 0 observer onto the current view
                // model's LiveData; with no view model, null is registered and the value falls
                // back to false.
                this.updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null Boolean (no view model, no LiveData or no value yet) into
                // false.
                actionContainerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                actionContainerVisible = false;
            }
            if ((dirtyFlags & 0x60002L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getCanEditActions() : null;
                this.updateLiveDataRegistration(1, liveData);
                // titleText's visibility follows getCanEditActions, gated by bit 1.
                titleVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                titleVisible = false;
            }
            if ((dirtyFlags & 0x60004L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getRoomName() : null;
                this.updateLiveDataRegistration(2, liveData);
                name = liveData != null ? (String)liveData.getValue() : null;
            } else {
                name = null;
            }
            if ((dirtyFlags & 0x60008L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getCanAddTrigger() : null;
                this.updateLiveDataRegistration(3, liveData);
                // emptyLayout is shown only when canAddTrigger holds true.
                emptyLayoutVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                emptyLayoutVisible = false;
            }
            if ((dirtyFlags & 0x60010L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getSelectedUsersText() : null;
                this.updateLiveDataRegistration(4, liveData);
                description = liveData != null ? (String)liveData.getValue() : null;
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x60020L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getTriggersTitle() : null;
                this.updateLiveDataRegistration(5, liveData);
                subtitle = liveData != null ? (String)liveData.getValue() : null;
            } else {
                subtitle = null;
            }
            // 0x60140 spans bit 6 (isGlobalScene), bit 8 (hasSelectedUsers) and both rebind bits,
            // so a change in either source recomputes the combined progress visibility.
            long progressFlags = dirtyFlags & 0x60140L;
            if (progressFlags != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.isGlobalScene() : null;
                this.updateLiveDataRegistration(6, liveData);
                progressVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
                // The secondary progress value is only read while the primary one is off
                if (progressVisible) {
                    dirtyFlags |= 0x100000L;
                } else {
                    // Setting 0x80000 on the local copy forces the hasSelectedUsers read below; it
                    // is never written back to mDirtyFlags.
                    dirtyFlags |= 0x80000L;
                }
            } else {
                progressVisible = false;
            }
            if ((dirtyFlags & 0x60080L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getSceneName() : null;
                this.updateLiveDataRegistration(7, liveData);
                sceneName = liveData != null ? (String)liveData.getValue() : null;
            } else {
                sceneName = null;
            }
            if ((dirtyFlags & 0x60200L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getModeText() : null;
                this.updateLiveDataRegistration(9, liveData);
                actionHint = liveData != null ? (String)liveData.getValue() : null;
            } else {
                actionHint = null;
            }
            if ((dirtyFlags & 0x60400L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getActionsEnabled() : null;
                this.updateLiveDataRegistration(10, liveData);
                saveEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                saveEnabled = false;
            }
            if ((dirtyFlags & 0x60800L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getCanEditSettings() : null;
                this.updateLiveDataRegistration(11, liveData);
                // canEditSettings drives two views in opposite directions: true shows
                // mActivationContainer and hides triggerLayout, while false or null does the
                // reverse.
                activationContainerVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
                triggerLayoutVisible = ViewDataBinding.safeUnbox(!activationContainerVisible);
            } else {
                activationContainerVisible = false;
                triggerLayoutVisible = false;
            }
            if ((dirtyFlags & 0x61000L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getActionsTitle() : null;
                this.updateLiveDataRegistration(12, liveData);
                title = liveData != null ? (String)liveData.getValue() : null;
            } else {
                title = null;
            }
            if ((dirtyFlags & 0x62000L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getRelationTypeVisible() : null;
                this.updateLiveDataRegistration(13, liveData);
                conditionLayoutVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                conditionLayoutVisible = false;
            }
            if ((dirtyFlags & 0x64000L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getRelationTypeText() : null;
                this.updateLiveDataRegistration(14, liveData);
                relationType = liveData != null ? (String)liveData.getValue() : null;
            } else {
                relationType = null;
            }
            if ((dirtyFlags & 0x68000L) != 0L) {
                LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getCanEditTriggers() : null;
                this.updateLiveDataRegistration(15, liveData);
                subtitleVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
            } else {
                subtitleVisible = false;
            }
        } else {
            subtitleVisible = false;
            title = null;
            conditionLayoutVisible = false;
            triggerLayoutVisible = false;
            description = null;
            activationContainerVisible = false;
            actionContainerVisible = false;
            titleVisible = false;
            name = null;
            emptyLayoutVisible = false;
            subtitle = null;
            actionHint = null;
            relationType = null;
            progressVisible = false;
            sceneName = null;
            saveEnabled = false;
        }
        boolean progressLayoutVisible;
        // Read only in a pass where isGlobalScene was false; slot 8 is registered on that path.
        if ((dirtyFlags & 0x80000L) != 0L) {
            LiveData liveData = mSceneDetailsViewModel != null ? mSceneDetailsViewModel.getHasSelectedUsers() : null;
            this.updateLiveDataRegistration(8, liveData);
            progressLayoutVisible = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
        } else {
            progressLayoutVisible = false;
        }
        // The combined value is isGlobalScene OR hasSelectedUsers. If isGlobalScene is true, the
        // result is true without reading hasSelectedUsers. If isGlobalScene is false and
        // hasSelectedUsers is true, the result is true. If both are false or null, the result is
        // false.
        long progressLayoutFlags = dirtyFlags & 0x60140L;
        if (progressLayoutFlags != 0L) {
            if (progressVisible) {
                progressLayoutVisible = true;
            }
        } else {
            progressLayoutVisible = false;
        }
        // Runs only on a full rebind (the constructor or invalidateAll). Click IDs: emptyLayout 3,
        // titleText 4, subtitleText 1, actionLayout 8, mActionContainer 2, mRoomsContainer 5,
        // footerLayout 6, saveButton 9, contentLayout 7.
        if ((dirtyFlags & 0x40000L) != 0L) {
            ViewBindingAdapters.setOnClick(this.emptyLayout, this.mManualTvClick);
            ViewBindingAdapters.setOnClick(this.titleText, this.mRedirectClick);
            ViewBindingAdapters.setOnClick(this.subtitleText, this.mActivationGroupClick);
            ViewBindingAdapters.setOnClick(this.actionLayout, this.mActivationTvsClick);
            ViewBindingAdapters.setOnClick(this.mActionContainer, this.mActivationLlClick);
            ViewBindingAdapters.setOnClick(this.mRoomsContainer, this.mActionLlClick);
            ViewBindingAdapters.setOnClick(this.footerLayout, this.mRoomsClick);
            ViewBindingAdapters.setOnClick(this.saveButton, this.mActionTvClick);
            // The three nulls install no before-, on- or after-text hooks; only the inverse
            // listener is attached, and it feeds each edit to the view model.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.mOnPropertyChanged);
            ViewBindingAdapters.setOnClick(this.contentLayout, this.mUsersClick);
        }
        // Each write is gated by the same mask as its read, so a view is written only in a pass
        // where its value was recomputed.
        if ((dirtyFlags & 0x60008L) != 0L) {
            ViewBindingAdapters.setVisible(this.emptyLayout, emptyLayoutVisible);
        }
        if ((dirtyFlags & 0x61000L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x60002L) != 0L) {
            ViewBindingAdapters.setVisible(this.titleText, titleVisible);
        }
        if ((dirtyFlags & 0x60020L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        if ((dirtyFlags & 0x68000L) != 0L) {
            ViewBindingAdapters.setVisible(this.subtitleText, subtitleVisible);
        }
        if ((dirtyFlags & 0x60800L) != 0L) {
            ViewBindingAdapters.setVisible(this.triggerLayout, triggerLayoutVisible);
            ViewBindingAdapters.setVisible(this.mActivationContainer, activationContainerVisible);
        }
        if ((dirtyFlags & 0x62000L) != 0L) {
            ViewBindingAdapters.setVisible(this.conditionLayout, conditionLayoutVisible);
        }
        if ((dirtyFlags & 0x60004L) != 0L) {
            TextViewBindingAdapter.setText(this.mNameTv, name);
        }
        if ((dirtyFlags & 0x60010L) != 0L) {
            TextViewBindingAdapter.setText(this.mDescriptionTv, description);
        }
        if ((dirtyFlags & 0x60200L) != 0L) {
            TextViewBindingAdapter.setText(this.mActionHintTv, actionHint);
        }
        // mActionContainer gets both a click listener (ID 2) and its visibility from hasActions.
        if ((dirtyFlags & 0x60001L) != 0L) {
            ViewBindingAdapters.setVisible(this.mActionContainer, actionContainerVisible);
        }
        if ((dirtyFlags & 0x60400L) != 0L) {
            // With getActionsEnabled null, or no view model, the save button ends up disabled.
            this.saveButton.setEnabled(saveEnabled);
        }
        // This also runs after each user edit, because the inverse listener updates this same
        // LiveData.
        if ((dirtyFlags & 0x60080L) != 0L) {
            TextViewBindingAdapter.setText(this.nameEdit, sceneName);
        }
        if ((dirtyFlags & 0x64000L) != 0L) {
            TextViewBindingAdapter.setText(this.relationTypeText, relationType);
        }
        if (progressLayoutFlags != 0L) {
            ViewBindingAdapters.setVisible(this.progressLayout, progressLayoutVisible);
        }
        // Lets the included toolbar binding run its own pending bindings at the end of every pass,
        // whatever bits were set here; this is the only place a bit-16 change is acted on.
        ViewDataBinding.executeBindingsOn(this.sceneToolbar);
    }

    /**
     * Pending if any of this binding's bits are set, otherwise whatever the included toolbar
     * reports; the lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.sceneToolbar.hasPendingBindings();
    }

    /**
     * Replaces the mask, rather than OR-ing into it, with the full-rebind bit 0x40000, which every
     * value mask contains. It then invalidates the toolbar and schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 262144L;
        }
        this.sceneToolbar.invalidateAll();
        this.requestRebind();
    }

    /**
     * Called by the base class when the value observed in slot localFieldId changes: slots 0 to 15
     * are view-model LiveData and slot 16 is the toolbar binding. A true result means a rebind is
     * needed; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 16: {
                return this.onChangeViewModelObservable16((ToolbarBinding)object, fieldId);
            }
            case 15: {
                return this.onChangeViewModelObservable15((MutableLiveData)object, fieldId);
            }
            case 14: {
                return this.onChangeViewModelObservable14((MutableLiveData)object, fieldId);
            }
            case 13: {
                return this.onChangeViewModelObservable13((MutableLiveData)object, fieldId);
            }
            case 12: {
                return this.onChangeViewModelObservable12((MutableLiveData)object, fieldId);
            }
            case 11: {
                return this.onChangeViewModelObservable11((MutableLiveData)object, fieldId);
            }
            case 10: {
                return this.onChangeViewModelObservable10((MutableLiveData)object, fieldId);
            }
            case 9: {
                return this.onChangeViewModelObservable9((MutableLiveData)object, fieldId);
            }
            case 8: {
                return this.onChangeViewModelObservable8((MutableLiveData)object, fieldId);
            }
            case 7: {
                return this.onChangeViewModelObservable7((MutableLiveData)object, fieldId);
            }
            case 6: {
                return this.onChangeViewModelObservable6((MutableLiveData)object, fieldId);
            }
            case 5: {
                return this.onChangeViewModelObservable5((MutableLiveData)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelObservable4((MutableLiveData)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelObservable3((MutableLiveData)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelObservable2((MutableLiveData)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelObservable1((MutableLiveData)object, fieldId);
            }
            // Slot 0 falls out of the switch to the call after it.
            case 0: 
        }
        return this.onChangeViewModelObservable0((MutableLiveData)object, fieldId);
    }

    /**
     * Marks bit 0 (hasActions) only for fieldId 0, the ID that LiveData changes arrive with, and
     * ignores any other fieldId. Handlers 1 to 15 repeat this with bits 1<<1 through 1<<15.
     */
    private boolean onChangeViewModelObservable0(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable1(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable2(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable3(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable4(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable5(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable6(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable7(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable8(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable9(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable10(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable11(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable12(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable13(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable14(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelObservable15(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    /**
     * No mask in executeBindings tests bit 16. Setting it only makes the binding report pending
     * work, so a pass runs and reaches executeBindingsOn for the toolbar.
     */
    private boolean onChangeViewModelObservable16(ToolbarBinding toolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwarded so the included toolbar binding observes its LiveData under the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.sceneToolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a ClickBinding callback ID to a view-model action; each case does nothing while no view
     * model is set, and IDs outside 1 to 9 are ignored. Example: a tap on saveButton arrives as ID
     * 9 and calls onSaveClicked.
     */
    @Override
    public final void onItemClicked(int callbackId, View view) {
        switch (callbackId) {
            default: {
                break;
            }
            case 9: {
                SceneDetailsViewModel viewModel = this.mSceneDetailsViewModel;
                if (viewModel == null) break;
                viewModel.onSaveClicked();
                break;
            }
            case 8: {
                SceneDetailsViewModel viewModel = this.mSceneDetailsViewModel;
                if (viewModel == null) break;
                viewModel.onUsersClicked();
                break;
            }
            case 7: {
                SceneDetailsViewModel viewModel = this.mSceneDetailsViewModel;
                if (viewModel == null) break;
                viewModel.onModeClicked();
                break;
            }
            case 6: {
                SceneDetailsViewModel viewModel = this.mSceneDetailsViewModel;
                if (viewModel == null) break;
                viewModel.onRoomClicked();
                break;
            }
            case 5: {
                SceneDetailsViewModel viewModel = this.mSceneDetailsViewModel;
                if (viewModel == null) break;
                viewModel.onAddActionClicked();
                break;
            }
            case 4: {
                SceneDetailsViewModel viewModel = this.mSceneDetailsViewModel;
                if (viewModel == null) break;
                viewModel.toggleActionsEditing();
                break;
            }
            case 3: {
                SceneDetailsViewModel viewModel = this.mSceneDetailsViewModel;
                if (viewModel == null) break;
                viewModel.onAddTriggerClicked();
                break;
            }
            case 2: {
                SceneDetailsViewModel viewModel = this.mSceneDetailsViewModel;
                if (viewModel == null) break;
                viewModel.onRelationTypeClicked();
                break;
            }
            case 1: {
                SceneDetailsViewModel viewModel = this.mSceneDetailsViewModel;
                if (viewModel == null) break;
                viewModel.toggleTriggersEditing();
            }
        }
    }

    /**
     * Accepts only variable ID 23, which is the view model; any other ID returns false and leaves
     * the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean handled;
        if (23 == variableId) {
            this.setViewModel((SceneDetailsViewModel)object);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Sets bit 0x20000, which every value mask includes, so the next pass re-reads and
     * re-registers every view-model LiveData without reattaching the click listeners.
     */
    @Override
    public void setViewModel(SceneDetailsViewModel mSceneDetailsViewModel) {
        this.mSceneDetailsViewModel = mSceneDetailsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 131072L;
        }
        this.notifyPropertyChanged(23);
        // Schedules the pass rather than running it at once.
        super.requestRebind();
    }
}
