/*
 * Binds the QR scanning screen: a CameraSourcePreview for the camera feed, a GraphicOverlay drawn
 * above it, status and hint texts, and a button. All of these are driven by a
 * QrScanPresenterContract given through setScanner.
 */
package com.prilenia.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.prilenia.ui8.addcontroller.qr.QrScanPresenterContract;
import com.prilenia.ui8.addcontroller.qr.camera.CameraSourcePreview;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;

public abstract class QrScanBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final GraphicOverlay overlay;

  @NonNull
  public final Button button;

  @NonNull
  public final CameraSourcePreview preview;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  /**
   * Presenter that the layout's expressions call into; it can be null.
   */
  @Bindable
  protected QrScanPresenterContract mScanner;

  /**
   * Ten views are passed in and six are kept as fields. The linear layout, image view, line and
   * status console can only be reached through the root view.
   */
  protected QrScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, GraphicOverlay overlay, LinearLayout linearLayout,
      ImageView imageView, View line, Button button, CameraSourcePreview preview, TextView statusText,
      TextView hintText, View statusConsole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.overlay = overlay;
    this.button = button;
    this.preview = preview;
    this.statusText = statusText;
    this.hintText = hintText;
  }

  public abstract void setScanner(@Nullable QrScanPresenterContract scanner);
}
