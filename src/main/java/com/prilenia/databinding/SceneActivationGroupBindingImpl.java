/*
 * Binds the scene activation group screen to a SceneActivationGroupViewModel and its nested
 * toolbar. Seven LiveData values of the view model are observed as local fields 0 to 6. Each
 * change sets bit 1 << id, a new view model sets 0x80 and invalidateAll sets 0x100.
 * executeBindings attaches the text and click listeners only on a full invalidation, and
 * re-registers the LiveData when the view model or everything changed. It then updates each view
 * whose mask matches and runs the toolbar's pass last. The toolbar binding shares invalidation,
 * pending checks and the lifecycle owner with this one.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.uipro.common.views.ControlSwitch;
import com.prilenia.uipro.scenes.editor.activation.group.SceneActivationGroupViewModel;

/**
 * Binds scene_activation_group_fragment.xml to SceneActivationGroupBinding: it holds viewModel and binds the included scene_toolbar_layout along with it.
 */
public class SceneActivationGroupBindingImpl extends SceneActivationGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The root's include is tagged scene_toolbar_layout and mapped to slot 17, where
        // mapBindings creates the toolbar binding.
        sIncludes.setIncludes(0, new String[] {"scene_toolbar_layout"}, new int[] {17}, new int[] {R.layout.scene_toolbar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fifthContainer, 1);
        sViewsWithIds.put(R.id.fifthDivider, 2);
        sViewsWithIds.put(R.id.activationRv, 3);
        sViewsWithIds.put(R.id.sceneLabel, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.activationDelayFooter, 7);
        sViewsWithIds.put(R.id.activateForLabel, 8);
        sViewsWithIds.put(R.id.controlSwitch, 9);
        sViewsWithIds.put(R.id.activateAfterTitle, 10);
        sViewsWithIds.put(R.id.label, 11);
        sViewsWithIds.put(R.id.activateForTitle, 12);
        sViewsWithIds.put(R.id.button, 13);
        sViewsWithIds.put(R.id.editText, 14);
        sViewsWithIds.put(R.id.switchDelayTitle, 15);
        sViewsWithIds.put(R.id.switchSceneTitle, 16);
        // Slot 17 is absent here because it holds the include; there are 19 slots in all, slot 0
        // being the root.
        sViewsWithIds.put(R.id.footer, 18);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView4;

    /**
     * flags 0x1L to 0x40L: the view model's triggerName, relationText, multipleTriggers, title,
     * hasTriggers, minTwoTriggers and canAddTrigger (local fields 0 to 6), flag 0x80L: viewModel,
     * flag 0x100L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SceneActivationGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private SceneActivationGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field slots, one for each LiveData value.
        super(bindingComponent, root, 7, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (ControlSwitch) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (ImageView) bindings[12], (Button) bindings[13], (EditText) bindings[14], (ImageView) bindings[15], (LinearLayout) bindings[16], (ToolbarBinding) bindings[17], (TextView) bindings[18]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This is the same view the base class receives from slot 4; this class also wires its
        // click listener and visibility.
        this.mboundView4 = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        // Invalidates the toolbar too, so a full rebind also redraws it.
        sceneToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar keeps the whole binding pending.
        if (sceneToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SceneActivationGroupViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SceneActivationGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so its LiveData observations follow the same lifecycle
        // as this binding's.
        sceneToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every registered slot counts, and its dirty bit is 1L << id: hasTriggers in slot 4 sets
        // 0x10.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SceneActivationGroupViewModel viewModel = this.viewModel;
        // Listeners are wired only on a full invalidation, so a later setViewModel needs no
        // rewiring, and events that fire before any view model is set are ignored.
        if ((dirtyFlags & 0x100L) != 0) {
            // The name typed goes to the view model; the relation row picks how the events
            // combine, the edit label toggles deleting them, the add row adds one, and save
            // names and returns the group. The view model is read at click time.
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, () -> {
                SceneActivationGroupViewModel current = this.viewModel;
                if (current != null) {
                    // While observed, this change marks slot 0, and the rebind writes the same
                    // text back. TextViewBindingAdapter.setText leaves the field untouched when
                    // the text is equal, so no loop follows.
                    current.getTriggerName().setValue(TextViewBindingAdapter.getTextString(editText));
                }
            });
            container.setOnClickListener(view -> {
                SceneActivationGroupViewModel current = this.viewModel;
                if (current != null) {
                    current.requestRelationType();
                }
            });
            footer.setOnClickListener(view -> {
                SceneActivationGroupViewModel current = this.viewModel;
                if (current != null) {
                    current.toggleEditMode();
                }
            });
            mboundView4.setOnClickListener(view -> {
                SceneActivationGroupViewModel current = this.viewModel;
                if (current != null) {
                    current.saveActivations();
                }
            });
            button.setOnClickListener(view -> {
                SceneActivationGroupViewModel current = this.viewModel;
                if (current != null) {
                    current.onSaveClicked();
                }
            });
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Passing null drops that slot's observer, so clearing the view model stops updates
            // from the old one's LiveData.
            updateLiveDataRegistration(0, viewModel == null ? null : viewModel.getTriggerName());
            updateLiveDataRegistration(1, viewModel == null ? null : viewModel.getRelationText());
            updateLiveDataRegistration(2, viewModel == null ? null : viewModel.getMultipleTriggers());
            updateLiveDataRegistration(3, viewModel == null ? null : viewModel.getTitle());
            updateLiveDataRegistration(4, viewModel == null ? null : viewModel.getHasTriggers());
            updateLiveDataRegistration(5, viewModel == null ? null : viewModel.getMinTwoTriggers());
            updateLiveDataRegistration(6, viewModel == null ? null : viewModel.getCanAddTrigger());
        }
        // With no view model, the views keep their last state; only the observers were dropped
        // above.
        if (viewModel != null) {
            // Masks are 0x180 plus one slot bit. For example, 0x181 fires for a new view model, a
            // full invalidation or a triggerName change in slot 0.
            if ((dirtyFlags & 0x181L) != 0) {
                TextViewBindingAdapter.setText(editText, viewModel.getTriggerName().getValue());
            }
            if ((dirtyFlags & 0x182L) != 0) {
                TextViewBindingAdapter.setText(label, viewModel.getRelationText().getValue());
            }
            if ((dirtyFlags & 0x184L) != 0) {
                // safeUnbox treats a null Boolean as false, so a value that is not yet set hides
                // the container.
                container.setVisibility(safeUnbox(viewModel.getMultipleTriggers().getValue()) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                TextViewBindingAdapter.setText(footer, viewModel.getTitle().getValue());
            }
            if ((dirtyFlags & 0x190L) != 0) {
                footer.setVisibility(safeUnbox(viewModel.getHasTriggers().getValue()) ? View.VISIBLE : View.GONE);
            }
            if ((dirtyFlags & 0x1A0L) != 0) {
                // The button is enabled only when minTwoTriggers holds true; null counts as false.
                button.setEnabled(safeUnbox(viewModel.getMinTwoTriggers().getValue()));
            }
            if ((dirtyFlags & 0x1C0L) != 0) {
                mboundView4.setVisibility(safeUnbox(viewModel.getCanAddTrigger().getValue()) ? View.VISIBLE : View.GONE);
            }
        }
        // The toolbar's pending work runs last, in the same pass.
        executeBindingsOn(sceneToolbar);
    }
}
