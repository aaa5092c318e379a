/*
 * Runs a QR scanning camera: it builds a barcode detector and a camera source, starts the preview
 * only while both the started and resumed flags are set, and hands detections back to a listener.
 * The constructor checks the camera permission. It then either builds the source or calls
 * onCameraPermissionMissing, after which the host calls onCameraPermissionGranted to build it. The
 * host forwards onStart, onResume, onPause and onStop, which flip the two flags and start or stop
 * the preview. Detected barcodes arrive through onResult, which posts a copy of the overlay's
 * graphics to the listener on the handler's thread.
 */
package com.prilenia.ui8.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.homeautomation.signature.R;
import com.prilenia.ui8.addcontroller.qr.QrCallback;
import com.prilenia.ui8.addcontroller.qr.camera.CameraSource;
import com.prilenia.ui8.addcontroller.qr.camera.CameraSourcePreview;
import com.prilenia.ui8.addcontroller.qr.camera.GraphicOverlay;
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeGraphic;
import com.prilenia.ui8.addcontroller.qr.barcode.BarcodeTrackerFactory;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class QrCameraController implements QrCallback {

    private final Context context;
    private final CameraSourcePreview preview;
    private final GraphicOverlay<BarcodeGraphic> graphicOverlay;
    private final ScannerListener listener;
    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the
     * controller, and onDetected runs there.
     */
    private final Handler handler = new Handler();

    private CameraSource cameraSource;
    /**
     * True only after preview.start succeeded; it blocks a second start and makes stopCameraSource
     * act once.
     */
    private boolean cameraStarted;
    /**
     * Starts true, so a lone onResume is enough to start the camera when onStart is never
     * forwarded.
     */
    private boolean started = true;
    private boolean resumed;

    public QrCameraController(Context context, CameraSourcePreview preview, GraphicOverlay<BarcodeGraphic> graphicOverlay,
                              ScannerListener listener) {
        this.context = context;
        this.preview = preview;
        this.graphicOverlay = graphicOverlay;
        this.listener = listener;

        // With the permission granted, the camera source exists from here on. Without it,
        // cameraSource stays null and every start attempt skips the preview until
        // onCameraPermissionGranted runs.
        checkCameraPermission(context, listener);
    }

    @SuppressLint("InlinedApi")
    private void createCameraSource() {
        BarcodeDetector.Builder builder = new BarcodeDetector.Builder(this.context);
        // bit mask of the barcode formats to detect
        builder.setBarcodeFormats(2031);
        BarcodeDetector detector = builder.build();
        BarcodeTrackerFactory barcodeTrackerFactory = new BarcodeTrackerFactory(graphicOverlay, this);
        detector.setProcessor(new MultiProcessor.Builder<>(barcodeTrackerFactory).build());
        // A non-operational detector is only logged and checked for low storage; the camera source
        // is still built with it below.
        if (!detector.isOperational()) {

            timber.log.Timber.i("Detector dependencies are not yet available.");

            // Check for low storage.  If there is low storage, the native library will not be
            // downloaded, so detection will not become operational.
            IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);

            // A null receiver registers nothing and just returns the current sticky broadcast, so
            // a non-null result means the storage-low state is in effect.
            boolean hasLowStorage = context.registerReceiver(null, lowStorageFilter) != null;
            if (hasLowStorage) {
                Toast.makeText(context, R.string.ui8_low_space_barcoode, Toast.LENGTH_LONG).show();
                timber.log.Timber.i("Barcode detector dependencies cannot be downloaded due to low device storage");
            }
        }

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        CameraSource.CameraSourceBuilder sourceBuilder = new CameraSource.CameraSourceBuilder(context, detector);
        sourceBuilder.setFacing(0);
        // The preview size asked for is the display's pixel size, for example 1080 by 2340 on such
        // a screen.
        sourceBuilder.setRequestedPreviewSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
        sourceBuilder.setRequestedFps(30.0f);
        sourceBuilder.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        sourceBuilder.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        cameraSource = sourceBuilder.build();
    }

    private void checkCameraPermission(final Context context, ScannerListener listener) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            createCameraSource();
        } else {
            listener.onCameraPermissionMissing();
        }
    }

    @SuppressLint("MissingPermission")
    private void startCameraSource() throws SecurityException {

        // Both flags must be set: after onStop, an onResume alone does nothing until onStart comes
        // again.
        if (started && resumed) {
            // check that the device has play services available.
            int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                    FacebookSdk.getApplicationContext());
            // A Play services error is reported but does not stop the camera start that follows.
            if (code != ConnectionResult.SUCCESS) {
                listener.onPlayServicesError(code);
            }

            if (cameraSource != null && !cameraStarted) {
                try {
                    preview.start(cameraSource, graphicOverlay);
                    cameraStarted = true;
                } catch (IOException e) {
                    timber.log.Timber.e(e, "Unable to start camera source.");
                    // The failed source is released and dropped, so later lifecycle calls skip the
                    // start until onCameraPermissionGranted builds a new one.
                    cameraSource.release();
                    cameraSource = null;
                }
            }
        }
    }

    private void stopCameraSource() {
        if (cameraStarted) {
            cameraStarted = false;
            preview.stop();
        }
    }

    @Override
    public void onResult() {
        final Set<BarcodeGraphic> graphics = graphicOverlay.getGraphics();
        if (graphics != null) {
            // The copy is made when the posted task runs, so the listener gets its own set instead
            // of the overlay's live one.
            handler.post(() -> listener.onDetected(new HashSet<>(graphics)));
        }
    }

    public interface ScannerListener {
        void onDetected(Set<BarcodeGraphic> drawn);

        void onCameraPermissionMissing();

        void onPlayServicesError(int errorCode);
    }

    /**
     * Only builds the source; nothing here calls startCameraSource, so the preview starts on the
     * next onStart or onResume.
     */
    public void onCameraPermissionGranted() {
        timber.log.Timber.d("Camera permission granted - initialize the camera source");
        // we have permission, so create the camera source
        createCameraSource();
    }

    /**
     * Stops the camera.
     */
    public void stopPreview() {
        // Clears the flag as well as releasing the preview, which lets a later start call
        // preview.start again.
        cameraStarted = false;
        preview.release();
    }

    public void onPause() {
        resumed = false;
        stopCameraSource();
    }

    public void onResume() {
        resumed = true;
        startCameraSource();
    }

    public void onStart() {
        started = true;
        startCameraSource();
    }

    public void onStop() {
        started = false;
        stopCameraSource();
    }
}
