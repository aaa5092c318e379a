/*
 * Wires the QR scan screen's one button to a scanner presenter and leaves its other views
 * untouched. The button gets a single click listener, built in the constructor with this binding
 * as its callback and set on the first pass after invalidateAll. Clicks land in onItemClicked,
 * which reads the current scanner and calls openScanner. Because the scanner is read at click
 * time, setScanner only marks a flag and notifies, and no pass re-sets the listener for it.
 */
package com.prilenia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.homeautomation.signature.BR;
import com.homeautomation.signature.R;
import com.prilenia.ui8.addcontroller.qr.QrScanPresenterContract;
import com.prilenia.ui8.addcontroller.qr.camera.CameraSourcePreview;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;

/**
 * Binds activity_qr_scan_ui8.xml to QrScanBinding: it holds scanner; the button opens the manual entry through it.
 */
public class QrScanBindingImpl extends QrScanBinding implements com.prilenia.callbacks2.ClickBinding.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to indices 1 to 10 of the bindings array, in the order the superclass
        // constructor takes them; index 0 is the root.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.overlay, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.line, 5);
        sViewsWithIds.put(R.id.button, 6);
        sViewsWithIds.put(R.id.preview, 7);
        sViewsWithIds.put(R.id.statusText, 8);
        sViewsWithIds.put(R.id.hintText, 9);
        sViewsWithIds.put(R.id.statusConsole, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback1;

    /**
     * flag 0x1L: scanner, flag 0x2L: invalidate all.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public QrScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus the ten views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private QrScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because the scanner is a plain variable and nothing is watched.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (GraphicOverlay) bindings[2], (LinearLayout) bindings[3], (ImageView) bindings[4], (View) bindings[5], (Button) bindings[6], (CameraSourcePreview) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (View) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built with this binding as the callback and source id 1. It is assigned before
        // invalidateAll, so the first pass sets a non-null listener.
        mCallback1 = new com.prilenia.callbacks2.ClickBinding(this, 1);
        invalidateAll();
    }

    /**
     * The button (callback 1) asks the scanner for the manual serial and MAC entry.
     */
    @Override
    public final void onItemClicked(int sourceId, View callbackArg_0) {
        // sourceId is not checked, since every click is handled the same way; with no scanner set,
        // a click does nothing.
        QrScanPresenterContract scanner = mScanner;
        if (scanner != null) {
            scanner.openScanner();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit executeBindings tests, so this call, not setScanner, is what
            // leads to the listener being set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.scanner == variableId) {
            setScanner((QrScanPresenterContract) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setScanner(@Nullable QrScanPresenterContract scanner) {
        this.mScanner = scanner;
        synchronized (this) {
            // No mask in executeBindings tests 0x1; it only keeps hasPendingBindings true until
            // the next pass clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scanner);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable slots, so no change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set during the pass for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback1);
        }
    }
}
