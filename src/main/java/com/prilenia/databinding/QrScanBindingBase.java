/*
 * Declares the views of the DSK scan screen as public final fields and a protected presenter
 * field, and binds no data itself. The constructor hands the binding component, root and
 * observable slot count to ViewDataBinding and stores each view it is given.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.prilenia.ui8.addcontroller.qr.camera.CameraSourcePreview;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;
import com.prilenia.ui8.adddevice.dskentry.DskScanPresenterImpl;

/**
 * The DSK scan screen: the camera preview and its overlay, the scanned code, the hint texts and the
 * button to enter the code by hand.
 */
public abstract class QrScanBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final GraphicOverlay graphicOverlay;
    @NonNull
    public final LinearLayout imageAndHintLayout;
    @NonNull
    public final View include;
    @NonNull
    public final Button manuallyButton;
    @NonNull
    public final LinearLayout manuallyButtonLayout;
    @NonNull
    public final CameraSourcePreview cameraPreview;
    @NonNull
    public final LinearLayout qrCodeLayout;
    @NonNull
    public final TextView scannedCodeText;
    @NonNull
    public final TextView cameraText;
    @NonNull
    public final TextView barcodesText;
    @NonNull
    public final View view;
    /**
     * Never written in this class, so it stays null until a subclass assigns it.
     */
    protected DskScanPresenterImpl mPresenter;

    /**
     * localFieldCount is the number of observable slots the subclass will register. The views are
     * stored in the order of the parameters.
     */
    protected QrScanBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constraintLayout, GraphicOverlay graphicOverlay, LinearLayout imageAndHintLayout, View include, Button manuallyButton, LinearLayout manuallyButtonLayout, CameraSourcePreview cameraPreview, LinearLayout qrCodeLayout, TextView scannedCodeText, TextView cameraText, TextView barcodesText, View view) {
        super(bindingComponent, root, localFieldCount);
        this.constraintLayout = constraintLayout;
        this.graphicOverlay = graphicOverlay;
        this.imageAndHintLayout = imageAndHintLayout;
        this.include = include;
        this.manuallyButton = manuallyButton;
        this.manuallyButtonLayout = manuallyButtonLayout;
        this.cameraPreview = cameraPreview;
        this.qrCodeLayout = qrCodeLayout;
        this.scannedCodeText = scannedCodeText;
        this.cameraText = cameraText;
        this.barcodesText = barcodesText;
        this.view = view;
    }

    /**
     * Abstract, so what a handler is wired to is decided by the concrete binding.
     */
    public abstract void setHandler(@Nullable DskScanPresenterImpl handler);
}
