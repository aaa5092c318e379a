/*
 * Gives the QR scanning screen's code direct access to its camera preview and graphic overlay,
 * along with the ScanQrCodeViewModel that a subclass binds, and ties the included scene item to
 * this binding.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.addcontroller.qr.camera.CameraSourcePreview;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;
import com.prilenia.uipro.learningmode.qr.ScanQrCodeViewModel;

/**
 * Binding for the QR scanner screen: camera cameraPreview, graphicOverlay, button and an included scene item.
 * The guideline, title and description views are passed in but not kept.
 */
public abstract class QrScannerBinding extends ViewDataBinding {
  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Button button;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final SceneItemBinding sceneItem;

  @Bindable
  protected ScanQrCodeViewModel mViewModel;

  protected QrScannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraSourcePreview cameraPreview, ConstraintLayout layout, Button button, GraphicOverlay graphicOverlay,
      Guideline guidelineFrom, TextView title, TextView discription, SceneItemBinding sceneItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreview = cameraPreview;
    this.layout = layout;
    this.button = button;
    this.graphicOverlay = graphicOverlay;
    this.sceneItem = sceneItem;
    // Registers the included scene item as a child binding so that its pending bindings are
    // executed with this one's.
    setContainedBinding(this.sceneItem);
  }

  public abstract void setViewModel(@Nullable ScanQrCodeViewModel viewModel);
}
