/*
 * Drives the android.hardware.Camera API. The builder sets the requested facing, preview size,
 * frame rate, focus and flash modes. start opens the first camera with that facing, picks the
 * closest supported size and fps range, sets the rotation and queues four frame buffers; stop and
 * release undo this. Each preview frame either goes to a single-thread executor, wrapped as an
 * NV21 Frame for the detector, or goes straight back to the camera while another frame is still in
 * flight. cameraLock guards camera and executor across start, stop and the buffer return.
 */
package com.prilenia.ui8.addcontroller.qr.camera;

import android.Manifest;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the device camera with the requested size, frame rate, focus and flash modes, shows its
 * preview on a surface and hands the preview frames to a detector, one frame at a time on a
 * background thread. Frames that arrive while the detector is busy are skipped.
 */
@SuppressWarnings("deprecation")
public class CameraSource {
    /**
     * These are the Camera API's own values, so they compare directly with CameraInfo.facing.
     */
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    private final Context context;
    private final Detector<?> detector;
    /**
     * Guards camera and executor between the caller's thread and the detection thread that returns
     * buffers.
     */
    private final Object cameraLock = new Object();
    /**
     * True while one frame is queued or being detected, so at most one frame is in flight and
     * later ones are dropped.
     */
    private final AtomicBoolean processing = new AtomicBoolean(false);
    private ExecutorService executor;

    private int facing = CAMERA_FACING_BACK;
    /**
     * Requested values, not the ones used: createCamera picks the closest supported size and
     * range.
     */
    private int requestedPreviewWidth = 1024;
    private int requestedPreviewHeight = 768;
    private float requestedFps = 30.0f;
    private String focusMode;
    private String flashMode;

    private Camera camera;
    private Size previewSize;
    /**
     * Frame rotation in quarter turns, 0 to 3, as applyRotation returns it.
     */
    private int rotation;
    private int frameId;

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * Each builder wraps one CameraSource and build returns that same object, so setters called
     * after build still change it.
     */
    public static class CameraSourceBuilder {
        private final CameraSource cameraSource;

        public CameraSourceBuilder(Context context, Detector<?> detector) {
            cameraSource = new CameraSource(context, detector);
        }

        public CameraSourceBuilder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public CameraSourceBuilder setRequestedPreviewSize(int width, int height) {
            cameraSource.requestedPreviewWidth = width;
            cameraSource.requestedPreviewHeight = height;
            return this;
        }

        public CameraSourceBuilder setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
            return this;
        }

        /** One of Camera.Parameters.FOCUS_MODE_*; ignored when the camera does not support it. */
        public CameraSourceBuilder setFocusMode(String mode) {
            cameraSource.focusMode = mode;
            return this;
        }

        /** One of Camera.Parameters.FLASH_MODE_*; ignored when the camera does not support it. */
        public CameraSourceBuilder setFlashMode(String mode) {
            cameraSource.flashMode = mode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }

    /** Opens the camera and starts the preview on the holder's surface; a started source is left as it is. */
    @RequiresPermission(Manifest.permission.CAMERA)
    public CameraSource start(SurfaceHolder holder) throws IOException {
        synchronized (cameraLock) {
            // Starting twice keeps the open camera and does not switch to the new holder.
            if (camera != null) {
                return this;
            }
            camera = createCamera();
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                camera = null;
                throw e;
            }
            // A new executor is made on each start, because stop shuts the old one down and a
            // shut-down executor cannot be reused.
            executor = Executors.newSingleThreadExecutor();
            camera.startPreview();
        }
        return this;
    }

    /** Stops the preview and frees the camera; the source can be started again. */
    public void stop() {
        synchronized (cameraLock) {
            // shutdownNow drops a queued frame task whose finally block never runs, so processing
            // is reset here or frames after a restart would all be skipped.
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
                processing.set(false);
            }
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallbackWithBuffer(null);
                try {
                    camera.setPreviewDisplay(null);
                } catch (IOException e) {
                    timber.log.Timber.e(e, "Failed to clear camera preview");
                }
                camera.release();
                camera = null;
            }
        }
    }

    /** Stops the camera and the detector for good. */
    public void release() {
        synchronized (cameraLock) {
            stop();
            // Unlike stop, this also releases the detector, which this source does not recreate.
            detector.release();
        }
    }

    private Camera createCamera() throws IOException {
        int cameraId = findCameraId(facing);
        if (cameraId == -1) {
            throw new IOException("Could not find requested camera.");
        }
        Camera newCamera = Camera.open(cameraId);
        Camera.Parameters parameters = newCamera.getParameters();

        Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
        // Stored for the frame tasks and the preview view, which read the width and height from
        // it.
        previewSize = new Size(size.width, size.height);
        parameters.setPreviewSize(size.width, size.height);
        int[] fpsRange = chooseFpsRange(parameters.getSupportedPreviewFpsRange());
        if (fpsRange != null) {
            parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        }
        parameters.setPreviewFormat(ImageFormat.NV21);
        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        if (flashMode != null && parameters.getSupportedFlashModes() != null
                && parameters.getSupportedFlashModes().contains(flashMode)) {
            parameters.setFlashMode(flashMode);
        }
        // Runs before setParameters because applyRotation sets the picture rotation on this same
        // parameters object.
        rotation = applyRotation(newCamera, parameters, cameraId);
        newCamera.setParameters(parameters);

        // NV21 uses 12 bits per pixel, so 1024x768 needs 1024*768*12/8 + 1 = 1179649 bytes.
        int bufferSize = size.width * size.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        // Four buffers circulate, so one can be with the detector while the camera fills the
        // others; when no buffer is free, the camera does not deliver the frame.
        for (int i = 0; i < 4; i++) {
            newCamera.addCallbackBuffer(new byte[bufferSize]);
        }
        newCamera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
        return newCamera;
    }

    private void onPreviewFrame(byte[] data, Camera frameCamera) {
        // Read once, so a stop on another thread that nulls executor cannot cause a call on null.
        ExecutorService current = executor;
        // compareAndSet checks and claims the busy flag in one step; a frame that loses goes
        // straight back to the camera as a free buffer.
        if (current == null || !processing.compareAndSet(false, true)) {
            frameCamera.addCallbackBuffer(data);
            return;
        }
        final int width = previewSize.getWidth();
        final int height = previewSize.getHeight();
        final int id = frameId++;
        // The frame wraps data without copying it, so the buffer goes back to the camera only in
        // finally, after detection is done.
        current.execute(() -> {
            try {
                Frame frame = new Frame.Builder()
                        .setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21)
                        .setId(id)
                        .setTimestampMillis(System.currentTimeMillis())
                        .setRotation(rotation)
                        .build();
                detector.receiveFrame(frame);
            } catch (RuntimeException e) {
                timber.log.Timber.e(e, "Barcode detection failed");
            } finally {
                // Both steps run even when detection throws, so one failure never blocks later
                // frames.
                processing.set(false);
                // Done under the lock so the buffer is not handed to a camera that stop is
                // releasing; after stop, camera is null and the buffer is dropped.
                synchronized (cameraLock) {
                    if (camera != null) {
                        camera.addCallbackBuffer(data);
                    }
                }
            }
        });
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    /** The supported size closest to the requested one. */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        // The score is the sum of the width and height gaps. With 1024x768 requested, 1280x720
        // scores 256+48=304 and 800x600 scores 224+168=392, so 1280x720 wins; on a tie, the
        // earlier size is kept.
        Camera.Size best = sizes.get(0);
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : sizes) {
            int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** The supported range (in fps x 1000) whose ends are closest to the requested rate. */
    private int[] chooseFpsRange(List<int[]> ranges) {
        if (ranges == null) {
            return null;
        }
        // 30 fps becomes 30000, the ranges' unit. A range of [15000, 30000] scores 15000, and
        // [30000, 30000] scores 0 and wins.
        int desired = (int) (requestedFps * 1000.0f);
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }

    /** Turns the preview to the display's orientation and returns the matching Frame rotation. */
    private int applyRotation(Camera newCamera, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int angle;
        int displayAngle;
        // A front camera mounted at 270 with the display at 90 gives angle (270+90)%360 = 0. A
        // back camera at 90 with the display at 0 gives angle 90 and display angle 90. The front
        // preview is mirrored, so its display angle is taken the other way round.
        if (info.facing == CAMERA_FACING_FRONT) {
            angle = (info.orientation + degrees) % 360;
            displayAngle = (360 - angle) % 360;
        } else {
            angle = (info.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        newCamera.setDisplayOrientation(displayAngle);
        parameters.setRotation(angle);
        // Frame rotation counts quarter turns: 90 gives 1 and 270 gives 3.
        return angle / 90;
    }
}
