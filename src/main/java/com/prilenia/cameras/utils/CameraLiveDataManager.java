/*
 * Drives one camera's live view. It requests an RTSP stream URL for the device and plays it with
 * LibVLC on a surface view. When no URL comes back and the device state has no RtspURL, it falls
 * back to polling a still image every 5 seconds. It also relays two-way audio through an
 * AudioStreamManager. The host fragment must hand in its views through the setters and call
 * initPlayer before startLiveStreaming, because the stream branch needs the player made there.
 * Player events, surface callbacks and the error dialog's buttons all act on the same fields;
 * release tears them down and sets isReleased, which the asynchronous callbacks check before
 * touching views.
 */
package com.prilenia.cameras.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.ui.callbacks.RetryDialogListener;
import com.prilenia.helpers.ImageLoader;
import com.prilenia.cameras.components.LibVlcOptions;
import com.prilenia.cameras.fragments.CameraLiveFragment;
import com.prilenia.cameras.interfaces.AudioStreamCallbackInterface;
import com.prilenia.cameras.utils.twowayaudio.AudioStreamManager;
import com.prilenia.cameras.utils.twowayaudio.AudioStreamManagerFactory;
import com.prilenia.cameras.views.CameraChooseDialog;
import com.prilenia.cameras.views.CameraSurfaceView;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.camera.CameraStreamingInfoLoader;
import com.lordemex.domain.camera.RelayedCameraStreamLoader;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

import timber.log.Timber;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class CameraLiveDataManager implements SurfaceHolder.Callback, MediaPlayer.EventListener, RetryDialogListener, AudioStreamCallbackInterface {
    private Context context;
    private CameraLiveFragment cameraLiveFragment;
    private DeviceWithStaticData deviceWithStaticData;
    private RelativeLayout parentFrameHolder;
    private ViewGroup cameraLiveButtons;
    private CameraSurfaceView surfaceView;
    private ImageView cameraLiveImage;
    private CameraChooseDialog chooseDialog;
    private LibVLC libvlc;
    private MediaPlayer streamPlayer;
    private SurfaceHolder surfaceHolder;
    private Timer timer;
    private TimerTask timerTask;
    private Subscription audioStreamingUrlSubscription;
    private Subscription videoStreamingUrlSubscription;
    /**
     * Built once from the device in the constructor, so every audio call on this manager goes to
     * the same streaming backend.
     */
    private final AudioStreamManager audioStreamManager;

    /**
     * Set only by release and never cleared; timer results, surface callbacks and player events
     * can arrive after teardown and return early when it is true.
     */
    private boolean isReleased;

    public CameraLiveDataManager(Context context, DeviceWithStaticData deviceWithStaticData) {
        this.context = context;
        this.deviceWithStaticData = deviceWithStaticData;
        this.audioStreamManager = new AudioStreamManagerFactory().buildAudioStreamManager(deviceWithStaticData);
        // Registering this object as the callback routes every audio status change into
        // onAudioStreamStatus.
        this.audioStreamManager.setStreamCallback(this);
    }

    /**
     * Shows the stream-failure dialog: Retry calls chooseYes (stream again), the frame-by-frame
     * button calls chooseRetry (image polling) and Cancel does nothing; returns at once once
     * release has nulled the context.
     */
    private void displayAlertDialog() {
        if (context == null) {
            return;
        }
        // An open dialog is dismissed only while the fragment is attached; otherwise its reference
        // is simply replaced by the new one.
        if (cameraLiveFragment != null && !cameraLiveFragment.isDetached()) {
            if (chooseDialog != null && chooseDialog.isShowing()) {
                chooseDialog.dismiss();
                chooseDialog = null;
            }
        }

        chooseDialog = new CameraChooseDialog(context);
        chooseDialog.setCancelable(false);
        chooseDialog.show();
        // The type value 0 is handed back to the choose methods, which ignore it.
        chooseDialog.setupValues(this, 0, context.getString(R.string.ui7_general_ucase_error), context.getString(R.string.kStreamingVideoCameraFailed));
        chooseDialog.setYesButtonText(context.getString(R.string.ui7_general_ucase_retry));
        chooseDialog.setNoButtonText(context.getString(R.string.ui7_general_ucase_cancel));
        chooseDialog.setRetryButtonText(context.getString(R.string.ui7_camera_streaming_type_frame_by_frame));

        // Copying the window's current attributes before widening keeps its other window settings
        // and only forces full width and content height.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        Window window = chooseDialog.getWindow();
        if (window != null) {
            params.copyFrom(window.getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * True only when the device state has the Camera1 service entry and that entry has an RtspURL
     * key; initVideoView uses it to choose between the error dialog and frame-by-frame polling.
     */
    private boolean hasRTSP() {
        if (deviceWithStaticData == null) return false;
        if (!deviceWithStaticData.getDevice().states.containsKey("urn:micasaverde-com:serviceId:Camera1")) return false;
        return deviceWithStaticData.getDevice().states.get("urn:micasaverde-com:serviceId:Camera1").containsKey("RtspURL");
    }

    /**
     * A fresh task is built each time because a cancelled TimerTask cannot be scheduled again;
     * each run fetches one image for the device's idPK and posts the result to the UI thread.
     */
    private void initTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                new ImageBytesManager((status, bytes) -> {
                    if (cameraLiveFragment != null && cameraLiveFragment.getActivity() != null) {
                        cameraLiveFragment.getActivity().runOnUiThread(() -> {
                            // The fetch may finish after release, so the views are left alone once
                            // the manager is released.
                            if (isReleased) return;

                            cameraLiveFragment.getVideoProgressBar().setVisibility(View.GONE);
                            // The status from ImageBytesManager is not checked; the bytes are
                            // passed to ImageLoader as they are.
                            ImageLoader.loadCameraImage(HomeAutomationApplication.application, bytes, cameraLiveImage);
                        });
                    }
                }).loadImage(deviceWithStaticData.getDevice().idPK);
            }
        };
    }

    private void initVideoView(String quality) {
        // Cancelling the earlier request first means that only the latest quality's result reaches
        // the handlers below.
        RxJavaUtils.unSubscribe(videoStreamingUrlSubscription);
        // retry(3L) resubscribes up to three more times on error, so the error handler runs only
        // after four failed attempts.
        videoStreamingUrlSubscription = new CameraStreamingInfoLoader(deviceWithStaticData.getDevice().idPK, "rtsp", quality)
                .execute()
                .retry(3L)
                .subscribe(cameraStreamingInfo -> {
                    // Three outcomes: with a player and a non-empty URL, play it; with no usable
                    // URL on a device that has RtspURL, show the error dialog; otherwise switch to
                    // frame-by-frame polling.
                    if (streamPlayer != null && !TextUtils.isEmpty(cameraStreamingInfo.url)) {
                        playStream(cameraStreamingInfo.url);
                    } else if (hasRTSP()) {
                        if (cameraLiveFragment != null) {
                            cameraLiveFragment.hideVideoProgressBar();
                        }
                        displayAlertDialog();
                    } else {
                        startTimer();
                    }
                }, throwable -> {
                    // Reached only after the retries are used up, and it always offers the retry
                    // dialog, whatever hasRTSP returns.
                    throwable.printStackTrace();
                    if (cameraLiveFragment != null) {
                        cameraLiveFragment.hideVideoProgressBar();
                    }
                    displayAlertDialog();
                });
    }

    /**
     * Runs when the LibVLC native or Java classes fail to load; the hosting activity is finished
     * only when the stored context is an Activity.
     */
    private void onStreamingLibraryLoadingFailed() {
        Toast.makeText(context, "Failed to initialize camera stream, device type is not supported!", Toast.LENGTH_SHORT).show();

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    private void playStream(String url) {
        if (streamPlayer != null) {
            // Stopping first lets the same player switch to a new URL, for example after chooseYes
            // retries at another quality.
            streamPlayer.stop();

            IVLCVout leftVout = streamPlayer.getVLCVout();

            // Views are attached only when not already attached, for example after
            // stopLiveStreaming detached them; the window size comes from the surface view's
            // current size.
            if (!leftVout.areViewsAttached() && surfaceView != null) {
                leftVout.setVideoView(surfaceView);
                leftVout.setWindowSize(surfaceView.getWidth(), surfaceView.getHeight());
                leftVout.attachViews();
            }

            Media leftMedia = new Media(libvlc, Uri.parse(url));
            streamPlayer.setMedia(leftMedia);
            // The manager keeps no reference of its own to the Media, so it is released right
            // after being handed to the player.
            leftMedia.release();
            streamPlayer.play();
        }
    }

    private void releasePlayer() {
        // The surface callback is removed first so no surfaceChanged call can reach a player that
        // is being released, and the player is released before the LibVLC instance that created
        // it.
        if (surfaceHolder != null) {
            surfaceHolder.removeCallback(this);
        }

        if (streamPlayer != null && !streamPlayer.isReleased()) {
            streamPlayer.release();
        }

        if (libvlc != null && !libvlc.isReleased()) {
            libvlc.release();
        }
    }

    /**
     * Needs setSurfaceView to have been called; a link or class-loading failure is logged and ends
     * in onStreamingLibraryLoadingFailed instead of throwing.
     */
    private void setupStreamPlayer() {
        try {
            libvlc = new LibVLC(context, new LibVlcOptions().getDefaultOptions());
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            // Keeps the screen awake while this surface is shown.
            surfaceHolder.setKeepScreenOn(true);
            streamPlayer = new MediaPlayer(libvlc);
            streamPlayer.setEventListener(this);
        } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            Timber.e(e, "error while initializing RTSPPlayer!");
            onStreamingLibraryLoadingFailed();
        }
    }

    private void showAudioInstructionToast() {
        // Uses the context from Injection rather than the field, so the toast does not depend on
        // this manager's context.
        final Context context = Injection.provideContext();
        Toast.makeText(context, context.getString(R.string.ui8_camera_two_way_instruction), Toast.LENGTH_LONG).show();
    }

    /**
     * Switches to frame-by-frame mode: shows the image view, toasts the streaming type, then
     * replaces any running timer.
     */
    private void startTimer() {
        if (cameraLiveImage != null) {
            cameraLiveImage.setVisibility(View.VISIBLE);
            cameraLiveImage.requestFocus();
        }

        String message = String.format("%s: %s", cameraLiveImage.getContext().getString(R.string.ui7_camera_streaming_type_of_streaming),
                cameraLiveImage.getContext().getString(R.string.ui7_camera_streaming_type_frame_by_frame));
        Toast.makeText(Injection.provideContext(), message, Toast.LENGTH_SHORT).show();

        stopTimerTask();
        // A cancelled java.util.Timer cannot schedule again, so a new Timer is made each time;
        // schedule(task, 1, 5000) runs the first fetch after 1 ms and then one every 5000 ms.
        timer = new Timer();
        initTimerTask();
        timer.schedule(timerTask, 1, 5000);
    }

    private void stopTimerTask() {
        // Nulling the timer makes later calls no-ops; timerTask is only cancelled when a timer
        // exists.
        if (timer != null) {
            timer.cancel();
            timer = null;
            timerTask.cancel();
        }
    }

    /**
     * Views raised later end up on top, so the order is surface, then buttons, then the fragment's
     * progress bar and controls; invalidating the parent redraws them.
     */
    private void updateViewsZOrder() {
        if(isReleased) return;
        surfaceView.bringToFront();
        cameraLiveButtons.bringToFront();
        cameraLiveFragment.bringVideoProgressBarToFront();
        cameraLiveFragment.bringCameraControlsToFront();
        parentFrameHolder.invalidate();
    }

    /**
     * Wired to the button labelled frame-by-frame, so it switches to image polling.
     */
    @Override
    public void chooseRetry(int type) {
        startTimer();
    }

    @Override
    public void chooseYes(int type) {
        // Retries the stream at the quality the fragment currently holds.
        startLiveStreaming(cameraLiveFragment.streamQuality);
    }

    @Override
    public void chooseNo(int type) {
    }

    /**
     * Method responsible for initializing the player.
     */
    public void initPlayer() {
        setupStreamPlayer();
    }

    public boolean isAudioStreaming() {
        return audioStreamManager.isStreaming();
    }

    public boolean isRecording() {
        return audioStreamManager.isRecording();
    }

    /**
     * The status can arrive off the UI thread, so the work is posted to the activity; nothing
     * happens if the fragment is detached or the activity is finishing.
     */
    @Override
    public void onAudioStreamStatus(AudioStreamManager.Status status) {
        if (cameraLiveFragment != null && !cameraLiveFragment.isDetached()) {
            if (cameraLiveFragment.getActivity() != null && !cameraLiveFragment.getActivity().isFinishing()) {
                final Activity activity = cameraLiveFragment.getActivity();
                activity.runOnUiThread(() -> {
                    String message = null;
                    String logMessage;

                    // Every status refreshes the audio button, but only the two failure statuses
                    // set a message and show a toast.
                    switch (status) {
                        case STREAM_STATUS_RECORDING_SUCCESSFUL:
                            logMessage = "Recording started successfully";
                            break;
                        case STREAM_STATUS_RECORDING_FAILED:
                            logMessage = "Recording failed";
                            message = activity.getString(R.string.kUnexpectedErrorHappend);
                            break;
                        case STREAM_STATUS_STREAMING_SUCCESSFUL:
                            logMessage = "Streaming microphone is successful";
                            break;
                        case STREAM_STATUS_STREAMING_FAILED:
                            logMessage = "Sending audio data failed";
                            message = activity.getString(R.string.kUnexpectedErrorHappend);
                            break;
                        case STREAM_STATUS_STREAMING_STOPPED:
                            logMessage = "Streaming audio stopped";
                            break;
                        default:
                            logMessage = "Streaming unknown status";
                            break;
                    }

                    Timber.d("onAudioStreamStatus: " + logMessage);
                    cameraLiveFragment.updateAudioButtonValue();
                    if (message != null) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Method responsible for releasing the player and surface view.
     */
    public void release() {
        // Expects the fragment to still be set; timers, the player and both URL requests are
        // stopped before the references are nulled.
        cameraLiveFragment.hideVideoProgressBar();
        stopTimerTask();
        releasePlayer();
        RxJavaUtils.unSubscribe(audioStreamingUrlSubscription);
        RxJavaUtils.unSubscribe(videoStreamingUrlSubscription);
        // Nulling the views and the context lets late callbacks find nothing to draw on;
        // isReleased is set last.
        cameraLiveFragment = null;
        parentFrameHolder = null;
        cameraLiveButtons = null;
        context = null;
        surfaceView = null;
        cameraLiveImage = null;
        chooseDialog = null;
        surfaceHolder = null;
        streamPlayer = null;
        libvlc = null;
        isReleased = true;
    }

    /**
     * Method used for assigning cameraLiveButtons <code>ViewGroup</code> from <code>CameraLiveFragment</code>.
     */
    public void setCameraLiveButtons(ViewGroup cameraLiveButtons) {
        this.cameraLiveButtons = cameraLiveButtons;
    }

    /**
     * Method used for assigning also cameraLiveImage <code>ImageView</code> from <code>CameraLiveFragment</code>.
     */
    public void setCameraLiveImage(ImageView cameraLiveImage) {
        this.cameraLiveImage = cameraLiveImage;
    }

    /**
     * This method is used for assigning cameraLiveFragment <code>CameraLiveFragment</code>.
     */
    public void setCameraLivefragment(CameraLiveFragment cameraLiveFragment) {
        this.cameraLiveFragment = cameraLiveFragment;
    }

    /**
     * Method for setting parentFrameHolder RelativeLayout from <code>CameraLiveFragment</code>
     */
    public void setParentHolder(RelativeLayout parentFrameHolder) {
        this.parentFrameHolder = parentFrameHolder;
    }

    /**
     * Setting the surface view from <code>CameraLiveFragment</code>.
     */
    public void setSurfaceView(CameraSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    /**
     * Asks the relay loader for an audio URI built from the audio manager's local port, token path
     * and target query name; success starts streaming and turns speakers on, failure turns them
     * off, refreshes the button and shows a toast.
     */
    public void startAudioStreaming() {
        if (cameraLiveFragment != null){
            cameraLiveFragment.showVideoProgressBar();
        }

        // Only the most recent relay request is kept.
        RxJavaUtils.unSubscribe(audioStreamingUrlSubscription);
        audioStreamingUrlSubscription = new RelayedCameraStreamLoader(deviceWithStaticData.getDevice().idPK, audioStreamManager.getLocalPort(),
                audioStreamManager.getRelayTokenPath(), audioStreamManager.getRelayTargetQueryName())
                .execute()
                .subscribe(uri -> {
                    cameraLiveFragment.hideVideoProgressBar();
                    audioStreamManager.startStreaming(uri);
                    cameraLiveFragment.updateSpeakersVolume(true);
                    showAudioInstructionToast();
                }, throwable -> {
                    cameraLiveFragment.updateSpeakersVolume(false);
                    cameraLiveFragment.hideVideoProgressBar();
                    throwable.printStackTrace();
                    cameraLiveFragment.updateAudioButtonValue();
                    final Context context = Injection.provideContext();
                    Toast.makeText(context, context.getString(R.string.kUnexpectedErrorHappend), Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * This method is used for setting the url needed to be loaded in the player and also sets a new TimerTask if loading fails for loading
     * <code>ImageBytesManager</code>
     */
    public void startLiveStreaming(String quality) {
        if (cameraLiveFragment != null) {
            cameraLiveFragment.showVideoProgressBar();
        }
        // Needs setCameraLiveImage first; the image stays visible as a placeholder until buffering
        // reaches 100.
        cameraLiveImage.setVisibility(View.VISIBLE);

        initVideoView(quality);
    }

    public void stopAudioStreaming() {
        // Does nothing unless audio is streaming; the UI is updated only while the fragment is
        // attached.
        if (audioStreamManager.isStreaming()) {
            audioStreamManager.stopStreaming();
            if (cameraLiveFragment != null && !cameraLiveFragment.isDetached()) {
                cameraLiveFragment.updateSpeakersVolume(false);
                cameraLiveFragment.updateAudioButtonValue();
            }
        }
    }

    /**
     * Method which stops the player and also cancels the TimerTask that was (re)creating each time 5 seconds if playing failed and keeps
     * reloading <code>ImageBytesManager</code>.
     */
    public void stopLiveStreaming() {
        // Cancelling the URL request keeps a late result from restarting playback after the stop.
        RxJavaUtils.unSubscribe(videoStreamingUrlSubscription);
        if (cameraLiveFragment != null) {
            cameraLiveFragment.hideVideoProgressBar();
        }

        if (streamPlayer != null && !streamPlayer.isReleased()) {
            streamPlayer.stop();
            // Detaching the views lets playStream attach them again to the current surface on the
            // next start.
            streamPlayer.detachViews();
        }

        stopTimerTask();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (isReleased) return;

        // Forwards the new surface size to the video output; skipped once LibVLC is gone.
        if (libvlc == null || libvlc.isReleased()) return;
        streamPlayer.getVLCVout().setWindowSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (isReleased) return;

        // Turns drawing back on for the surface view when its surface is created.
        surfaceView.setWillNotDraw(false);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        if(isReleased) return;

        // End of media and playback errors both open the retry dialog.
        switch (event.type) {
            case MediaPlayer.Event.EndReached:
            case MediaPlayer.Event.EncounteredError:
                displayAlertDialog();
                break;
            case MediaPlayer.Event.Buffering:
                if (cameraLiveFragment != null) {
                    // Only exactly 100 counts as fully buffered: it hides the placeholder image
                    // and the progress bar, and any other value shows the progress bar.
                    if (event.getBuffering() == 100f) {
                        cameraLiveImage.setVisibility(View.GONE);
                        cameraLiveFragment.hideVideoProgressBar();
                    } else {
                        cameraLiveFragment.showVideoProgressBar();
                    }
                }
                break;
            case MediaPlayer.Event.MediaChanged:
            case MediaPlayer.Event.Opening:
                // Re-layers the views when a new media opens so the surface and controls are on
                // top.
                updateViewsZOrder();
                break;
            case MediaPlayer.Event.Playing:
                // Continuous playback has started, so frame-by-frame polling is stopped and the
                // streaming type is announced.
                stopTimerTask();
                String message = String.format("%s: %s", cameraLiveImage.getContext().getString(R.string.ui7_camera_streaming_type_of_streaming),
                        cameraLiveImage.getContext().getString(R.string.ui7_camera_streaming_type_continuous));
                Toast.makeText(Injection.provideContext(), message, Toast.LENGTH_SHORT).show();
                if (cameraLiveFragment != null) {
                    cameraLiveFragment.hideVideoProgressBar();
                }
                break;
        }
    }
}
