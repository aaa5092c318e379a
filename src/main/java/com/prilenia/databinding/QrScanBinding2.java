/*
 * Binds a QR scanning screen: it resolves the layout's views into base-class fields, wires the
 * manual-entry button to a presenter and fills two text views from string resources. A dirty-flag
 * long, guarded by synchronized(this), carries the shared state. setHandler sets bit 0x1 and
 * invalidateAll sets 0x2, and executeBindings takes and clears the flags, applying the listener
 * and texts only when 0x2 is set. Button clicks come back through ClickBinding as onItemClicked,
 * which reads the presenter at click time.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.callbacks2.ClickBinding;
import com.prilenia.common.binding.OldBaseTextBindingMethods;
import com.prilenia.ui8.addcontroller.qr.camera.CameraSourcePreview;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;
import com.prilenia.ui8.adddevice.dskentry.DskScanPresenterImpl;

public class QrScanBinding2 extends QrScanBindingBase implements ClickBinding.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expressions take indices 4 to 11 of the bindings array, while
        // indices 0 to 3 hold the root and the three views tagged below.
        sViewsWithIds.put(R.id.include, 4);
        sViewsWithIds.put(R.id.preview, 5);
        sViewsWithIds.put(R.id.graphicOverlay, 6);
        sViewsWithIds.put(R.id.image_and_hint_layout, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.qr_code_layout, 9);
        sViewsWithIds.put(R.id.qr_code_tv, 10);
        sViewsWithIds.put(R.id.manuallyButtonLayout, 11);
    }
    private final View.OnClickListener mCallback1;

    public QrScanBinding2(DataBindingComponent bindingComponent, View root) {
        // The array size of 12 matches indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private QrScanBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (GraphicOverlay) bindings[6]
            , (LinearLayout) bindings[7]
            , (View) bindings[4]
            , (Button) bindings[3]
            , (LinearLayout) bindings[11]
            , (CameraSourcePreview) bindings[5]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[8]
            );
        // Clears the tags that mapBindings used to locate these views, once they are resolved.
        this.include.setTag(null);
        this.manuallyButton.setTag(null);
        this.cameraText.setTag(null);
        this.barcodesText.setTag(null);
        setRootTag(root);
        // Callback id 1 returns to onItemClicked, which does not check it because this is the only
        // callback.
        mCallback1 = new ClickBinding(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces a pending 0x1 bit, and executeBindings never acts on
                // 0x1 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 15 is the same id passed to notifyPropertyChanged; other ids return false, so the
        // caller learns the variable is not part of this layout.
        if (15 == variableId) {
            setHandler((DskScanPresenterImpl) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(DskScanPresenterImpl Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // This bit only marks bindings as pending, since the click handler reads mPresenter
            // when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock means flags set by another thread during binding
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the invalidate-all bit causes work: a setHandler call after the first bind leaves
        // flags at 0x1, and 0x1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.manuallyButton.setOnClickListener(mCallback1);
                    OldBaseTextBindingMethods.setText(this.cameraText, this.cameraText.getResources().getString(R.string.ui8_lowercase_camera));
                    OldBaseTextBindingMethods.setText(this.barcodesText, this.barcodesText.getResources().getString(R.string.ui8_m_barcodes_highlighted_area));
        }
    }

    @Override
    public final void onItemClicked(int callbackId, View callbackArg_0) {
        DskScanPresenterImpl presenter = mPresenter;
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        // A click that arrives before setHandler does nothing.
        if (presenterJavaLangObjectNull) {
            presenter.publishDsk();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): invalidate all
    */
}
