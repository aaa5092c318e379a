/*
 * Drives the manual code screen from its view model's three LiveData values and sends the screen's
 * input back to it. codeText, blockList and inputComplete are registered under local ids 0 to 2,
 * so a change sets bit 0x1, 0x2 or 0x4; setViewModel sets 0x8 and invalidateAll 0x10.
 * executeBindings runs only the parts whose mask meets the dirty bits, then runs the included
 * title binding, which invalidateAll, hasPendingBindings and setLifecycleOwner also reach.
 * onCodeEntered, onCodeBlockChanged and the inverse listener read the view model held at call
 * time.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.homeautomation.signature.R;
import com.prilenia.callbacks2.CodeBlocksBinding;
import com.prilenia.callbacks2.CodeInputBinding;
import com.prilenia.uipro.smartstart.manual.views.CodeBlocksView;
import com.prilenia.uipro.smartstart.manual.views.CodeBlocksViewKt;
import com.prilenia.uipro.smartstart.manual.views.CodeInputView;
import com.prilenia.uipro.smartstart.manual.views.CodeInputViewKt;
import com.homeautomation.signature.BR;
import com.prilenia.uipro.smartstart.manual.ManualCodeViewModel;

import java.util.List;

/**
 * Binds manual_code_fragment.xml: it binds the included title_layout along with it. The code field both ways with
 * viewModel.codeText, each typed block to onCodeEntered, the blocks shown from blockList (a tapped block is selected
 * again), and continue, enabled once all blocks are in, to emitSmartStartData.
 */
public class ManualCodeFragmentBindingImpl extends ManualCodeFragmentBinding
        implements CodeInputBinding.CodeInputCallback, CodeBlocksBinding.CodeBlocksCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 the root, 1 the code input, 2 the included title binding, 3 the indicator
        // list, and 4 and 5 the blocks view and the button, which have no ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The root, index 0, includes title_layout, whose binding goes in slot 2.
        sIncludes.setIncludes(0, new String[] {"title_layout"}, new int[] {2}, new int[] {R.layout.title_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.codeInputView, 1);
        sViewsWithIds.put(R.id.indicatorsRV, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final CodeBlocksView mboundView4;
    @NonNull
    private final Button mboundView5;
    /**
     * Built once with this binding as the callback target and ids 1 and 2, so every rebind hands
     * the views the same listener objects.
     */
    private final CodeInputView.InputListener mCallback1 = new CodeInputBinding(this, 1);
    private final CodeBlocksView.OnBlockClickListener mCallback2 = new CodeBlocksBinding(this, 2);

    /** The typed block goes back into viewModel.codeText. */
    private final InverseBindingListener mCodeInputViewInputAttrChanged = () -> {
        // With no view model set, the captured input is dropped.
        ManualCodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.getCodeText().setValue(CodeInputViewKt.captureInput(codeInputView));
        }
    };

    /**
     * flag 0x1L: viewModel.codeText, flag 0x2L: viewModel.blockList, flag 0x4L: viewModel.inputComplete,
     * flag 0x8L: viewModel, flag 0x10L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ManualCodeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ManualCodeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, one per LiveData observed in executeBindings.
        super(bindingComponent, root, 3, (CodeInputView) bindings[1], (TitleLayoutBinding) bindings[2], (RecyclerView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (CodeBlocksView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        // Lets the included title binding be driven from this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // The title binding is invalidated too, and hasPendingBindings below also reports its
        // pending work.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ManualCodeViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ManualCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 match the updateLiveDataRegistration slots; id n sets bit 1 << n, so a
        // blockList change, id 1, sets 0x2.
        if (localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void onCodeEntered(int index, String value) {
        ManualCodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // The index is not passed on; only the entered value reaches the view model.
            viewModel.onCodeEntered(value);
        }
    }

    @Override
    public void onCodeBlockChanged(int index, int position, String digit) {
        ManualCodeViewModel viewModel = mViewModel;
        if (viewModel != null) {
            // The index is dropped; the block position and digit go to selectBlock.
            viewModel.selectBlock(position, digit);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManualCodeViewModel viewModel = mViewModel;
        // 0x19 is codeText, the view model and invalidation; a blockList or inputComplete change
        // alone skips this block, so the input view is not set again.
        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<String> codeText = viewModel != null ? viewModel.getCodeText() : null;
            updateLiveDataRegistration(0, codeText);
            String code = codeText != null ? codeText.getValue() : null;
            // A missing code is passed as an empty string, and both listeners are attached again
            // each time this block runs.
            CodeInputViewKt.setOnInputReadyListener(codeInputView, code != null ? code : "", mCallback1, mCodeInputViewInputAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<List<String>> blockList = viewModel != null ? viewModel.getBlockList() : null;
            updateLiveDataRegistration(1, blockList);
            List<String> blocks = blockList != null ? blockList.getValue() : null;
            // A null list skips updateBlocks, so the view keeps the blocks it showed before.
            if (blocks != null) {
                CodeBlocksViewKt.updateBlocks(this.mboundView4, blocks);
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<Boolean> inputComplete = viewModel != null ? viewModel.getInputComplete() : null;
            updateLiveDataRegistration(2, inputComplete);
            // safeUnbox turns a missing value into false, so continue stays disabled until
            // inputComplete holds true.
            this.mboundView5.setEnabled(safeUnbox(inputComplete != null ? inputComplete.getValue() : null));
        }
        // 0x18 is the view model bit plus invalidation; the click lambda captures the local view
        // model, so only a new view model or invalidation rebuilds it, and without one both
        // listeners are removed.
        if ((dirtyFlags & 0x18L) != 0) {
            CodeBlocksViewKt.setOnBlockClickListener(this.mboundView4, viewModel == null ? null : mCallback2);
            this.mboundView5.setOnClickListener(viewModel == null ? null : v -> viewModel.emitSmartStartData());
        }
        // Runs the title binding's pending bindings in the same pass, after this binding's own
        // views.
        executeBindingsOn(titleLayout);
    }
}
