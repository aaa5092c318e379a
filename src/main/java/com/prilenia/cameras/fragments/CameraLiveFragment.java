/*
 * A fragment that shows one camera's live picture and its controls inside CameraStreamingActivity.
 * The controls are snapshot, record, two-way audio, pan buttons, a stream-quality spinner, volume
 * controls and a full-screen toggle. onCreate reads the CameraCapability argument, injects
 * dependencies and listens for refresh-status broadcasts. initViews then binds the views and takes
 * the device from the host activity. It loads a still image on a background thread, with the
 * result coming back through imageFetched, and builds a CameraLiveDataManager that drives the
 * player. After that it configures the buttons and hides the ones the capability rules out.
 * Streaming follows onResume, onPause and setMenuVisibility through updateStreaming. Full-screen
 * state is read from the visibility of topLayouts, which the host must supply through
 * setTopLayouts.
 */
package com.prilenia.cameras.fragments;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.cameras.components.CameraCapability;
import com.prilenia.cameras.components.CameraMapImages;
import com.prilenia.cameras.interfaces.FetchImage;
import com.prilenia.cameras.utils.CameraLiveDataManager;
import com.prilenia.cameras.utils.ImageBytesManager;
import com.prilenia.cameras.views.CameraSurfaceView;
import com.prilenia.cameras.views.VolumeControl;
import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.components.DeviceButtonCameraComponent;
import com.prilenia.devices.components.DeviceCameraComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceImagePlayerComponent;
import com.prilenia.devices.components.DeviceRefreshStatus;
import com.prilenia.devices.views.DeviceImagePlayerButton;
import com.prilenia.devices.views.LiveCameraButton;
import com.prilenia.devicehelpers.CameraEventMapper;
import com.prilenia.adapters.PaddedDropDownAdapter;
import com.prilenia.ui.callbacks.ButtonClickListener;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.prilenia.helpers.ImageLoader;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.model.StringPair;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;

public class CameraLiveFragment extends Fragment implements ButtonClickListener, ConfirmDialogListener, FetchImage, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * While the recording limit is on, both volume controls are capped at this fraction. A louder
     * current level is pulled down to the default below; see updateSpeakersVolume.
     */
    private static final float MAX_VOLUME_PERCENTAGE_WHILE_RECORDING = 0.8f;
    private static final float DEFAULT_VOLUME_PERCENTAGE_WHILE_RECORDING = 0.2f;
    /**
     * Holds the DeviceRefreshStatus subscription made in onCreate. It is cleared in onDestroy so
     * broadcasts stop reaching this fragment.
     */
    private final io.reactivex.disposables.CompositeDisposable refreshDeviceDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Written by setMenuVisibility and read by updateStreaming to choose between starting and
     * stopping the stream.
     */
    public boolean isFragmentVisible;

    /**
     * Quality key passed to startLiveStreaming. It is one of the spinner keys "hi", "mid" or "low"
     * and starts at the first spinner entry.
     */
    public String streamQuality = "hi";
    /**
     * Volume that was in effect before the recording limit lowered it. -1 means nothing is saved;
     * it is restored and reset to -1 when the limit is lifted.
     */
    private float savedVolumePercentage = -1f;

    private LinearLayout cameraControls;
    private LiveCameraButton cameraSnapshotButton;
    private LiveCameraButton cameraRecordButton;

    private DeviceImagePlayerButton cameraUpButton;
    private DeviceImagePlayerButton cameraRightButton;
    private DeviceImagePlayerButton cameraLeftButton;
    private DeviceImagePlayerButton cameraDownButton;
    private LiveCameraButton audioStreamButton;


    private ImageView streamingImageView;
    private RelativeLayout liveLayout;
    private View progressLayout;
    private ImageButton fullScreenButton;
    private LinearLayout topLayouts;
    private ConstraintLayout settingsLayout;
    /**
     * Field-injected by the app component in onCreate and used right after that call, so it is
     * null before onCreate.
     */
    BroadcastRepository broadcastApp;
    private LinearLayout overlayLayout;
    private View cameraActionsLayout;

    private View videoProgressBar;

    private DeviceWithStaticData deviceWithStaticData;
    private PaddedDropDownAdapter adapter;
    /**
     * True from ACTION_DOWN until the finger moves more than 10 px on either axis. It decides
     * whether ACTION_UP or ACTION_CANCEL counts as a tap.
     */
    private boolean isOnClick;
    private float mDownX;
    private float mDownY;

    /**
     * Set on entering full screen. The next tap then reveals the settings bar with the taller
     * bottom_up_hight animation instead of bottom_up, and the flag is cleared.
     */
    private boolean isTopFirst;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the microphone permission
     * answer.
     */
    private static int REQUEST_PERMISSION_RECORD_AUDIO = 500;

    /**
     * Backing list for the quality spinner; the same list is given to the adapter, so a spinner
     * position indexes it directly.
     */
    private ArrayList<StringPair> keyValueComponents;
    private Spinner qualitySpinner;

    private ConfirmDialog alertDialog;

    /**
     * Created in initViews only when the host activity supplies a device. Otherwise it stays null,
     * which is why its users check for null first.
     */
    private CameraLiveDataManager dataManager;

    private CameraCapability cameraCapability;
    private VolumeControl volumeControl;
    /**
     * The speaker volume appears on two controls; updateSpeakersVolume caps and sets both to the
     * same values.
     */
    private VolumeControl topVolumeControl;
    private TextView labelCameraFirmwareUpgrading;
    /**
     * Set true in the start callbacks of every animation helper except startBottomUpAnimation. It
     * is set false again in their end callbacks, or in the repeat callback for
     * startTopUpAnimation.
     */
    private boolean isAnimationInProgress;

    /**
     * Lets callers check whether a full-screen transition is running.
     */
    public boolean isAnimationInProgress() {
        return isAnimationInProgress;
    }


    /**
     * Null when the host activity had no device when the view was created.
     */
    public CameraLiveDataManager getDataManager() {
        return dataManager;
    }


    /**
     * The capability travels in the fragment arguments, so it is still there when the system
     * re-creates the fragment. It must be Serializable for putSerializable and is read back in
     * onCreate.
     */
    public static CameraLiveFragment newInstance(CameraCapability cameraCapability) {
        CameraLiveFragment cameraLiveFragment = new CameraLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cameraCapability", cameraCapability);
        cameraLiveFragment.setArguments(bundle);
        return cameraLiveFragment;
    }

    /**
     * Shown by initViews while the screen is set up and hidden by initUI once the buttons are
     * configured.
     */
    public View getProgressLayout() {
        return progressLayout;
    }

    public View getVideoProgressBar() {
        return videoProgressBar;
    }

    /**
     * Tapping the still image goes through the same full-screen tap handling as a tap on the video
     * surface.
     */
    private final InternetCheckClickListener streamingImageClickListener = new InternetCheckClickListener() {
        @Override
        public void onClick(View v) {
            streamClickEvent();
        }
    };

    /**
     * Switches between normal and full-screen layout on each press.
     */
    private final InternetCheckClickListener fullScreenButtonClickListener = new InternetCheckClickListener() {

        @Override
        public void onClick(View v) {
            fullScreenAnimation();
        }
    };

    /**
     * Tells a tap from a drag on the video surface: a touch is a tap only if it never moves more
     * than 10 px in x or y from the down point. For example, down at (100,100) and up at (105,108)
     * is a tap, while a move to (112,100) turns it into a drag.
     */
    private final View.OnTouchListener videoTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent e) {
            // The listener claims every gesture by returning true, so a drag over the video never
            // reaches views underneath. Returning true on ACTION_DOWN is what keeps
            // ACTION_MOVE, ACTION_UP and ACTION_CANCEL coming to this listener.
            int action = e.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                mDownX = e.getX();
                mDownY = e.getY();
                isOnClick = true;
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                if (isOnClick) {
                    // Reports the tap as a click on the view before running the full-screen tap
                    // logic.
                    v.performClick();
                    streamClickEvent();

                }
            } else if (action == MotionEvent.ACTION_MOVE) {

                if (isOnClick && ((Math.abs(mDownX - e.getX()) > 10) || (Math.abs(mDownY - e.getY()) > 10))) {
                    isOnClick = false;
                }
                return true;
            } else {
                // Any other action, such as a second finger going down or up, is consumed with no
                // effect; only ACTION_CANCEL falls through.
                if (action != MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                // A cancelled gesture still counts as a tap if the finger never passed the
                // movement threshold.
                if (isOnClick) {
                    v.performClick();
                    streamClickEvent();

                }
            }
            return true;
        }
    };

    /**
     * Full screen is derived, not stored. It is true only when topLayouts has been supplied and is
     * GONE, which startTopUpAnimation sets at its end. So the state flips when the slide finishes,
     * not when it starts.
     */
    public boolean isFullScreen() {
        return topLayouts != null && topLayouts.getVisibility() == View.GONE;
    }

    /**
     * Outside full screen a tap does nothing. In full screen a hidden settings bar slides up (the
     * tall variant on the first tap after entering), and a visible one slides down.
     */
    private void streamClickEvent() {
        if (isFullScreen()) {
            if (settingsLayout.getVisibility() == View.GONE) {
                if (isTopFirst) {
                    startBottomUpHightAnimation();
                    isTopFirst = false;
                } else {
                    startBottomUpAnimation();
                }
            } else {
                startBottomDownAnimation();
            }
        }
    }

    /**
     * Entering full screen sets isTopFirst, slides the top bar away, slides the settings bar down
     * and hides the camera controls at once. Leaving slides the top bar back and shows the
     * controls, without touching the settings bar.
     */
    private void fullScreenAnimation() {
        if (!isFullScreen()) {
            isTopFirst = true;
            startTopUpAnimation();
            startBottomDownAnimation();
            if (cameraControls != null)
                cameraControls.setVisibility(View.GONE);
        } else {
            isTopFirst = false;
            startTopDownAnimation();
            if (cameraControls != null) {
                cameraControls.setVisibility(View.VISIBLE);
            }
        }
    }

    private void startTopDownAnimation() {
        if (topLayouts != null) {
            // Visibility and the button icon change only in onAnimationEnd, so during the slide
            // isFullScreen still reports the old state.
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.top_down);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimationInProgress = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimationInProgress = false;
                    topLayouts.setVisibility(View.VISIBLE);
                    fullScreenButton.setImageResource(R.drawable.button_maximize_selector);
                }
            });
            topLayouts.clearAnimation();
            topLayouts.startAnimation(anim);
        }
    }

    private void startTopUpAnimation() {
        if (topLayouts != null) {
            // The top bar becomes GONE only in onAnimationEnd, which is the moment isFullScreen
            // turns true and the icon switches to minimize.
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.top_up);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimationInProgress = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    isAnimationInProgress = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    topLayouts.setVisibility(View.GONE);
                    fullScreenButton.setImageResource(R.drawable.button_minimize_selector);
                }
            });
            topLayouts.clearAnimation();
            topLayouts.startAnimation(anim);
        }
    }

    private void startBottomUpAnimation() {
        if (settingsLayout != null) {
            // This reveal does not touch isAnimationInProgress, unlike the other settings-bar
            // animations.
            Animation anim = AnimationUtils.loadAnimation(settingsLayout.getContext(), R.anim.bottom_up);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    settingsLayout.setVisibility(View.VISIBLE);
                }
            });
            settingsLayout.clearAnimation();
            settingsLayout.startAnimation(anim);
        }
    }

    private void startBottomUpHightAnimation() {
        if (settingsLayout != null) {
            // Taller slide used only for the first reveal after entering full screen, chosen
            // through isTopFirst.
            Animation anim = AnimationUtils.loadAnimation(settingsLayout.getContext(), R.anim.bottom_up_hight);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimationInProgress = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimationInProgress = false;
                    settingsLayout.setVisibility(View.VISIBLE);
                }
            });
            settingsLayout.clearAnimation();
            settingsLayout.startAnimation(anim);
        }
    }

    private void startBottomDownAnimation() {
        if (settingsLayout != null) {
            // The settings bar is set GONE at the end of the slide, which is the state
            // streamClickEvent and exitFullScreen test for.
            Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_down);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimationInProgress = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimationInProgress = false;
                    settingsLayout.setVisibility(View.GONE);
                }
            });
            settingsLayout.clearAnimation();
            settingsLayout.startAnimation(anim);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was built through newInstance, and this cast
        // depends on that.
        cameraCapability = (CameraCapability) getArguments().getSerializable("cameraCapability");
        // Injection must come before the next statement, which uses the injected broadcastApp.
        ComponentHolder.getAppComponent().inject(this);

        // Re-evaluates the busy overlay when a refresh-status broadcast names this fragment's
        // device. Broadcasts for other devices, or arriving before the device is known, are
        // ignored. The subscription is kept in refreshDeviceDisposable for disposal in onDestroy.
        RxSubscribeKt.clearWith(
                broadcastApp.subscribeToBroadcast(DeviceRefreshStatus.class).subscribe(deviceRefreshStatus -> {
                    if (deviceWithStaticData != null && deviceRefreshStatus.getDeviceId().equals(deviceWithStaticData.getDevice().idPK)) {
                        setupLoadingView();
                    }
                }), refreshDeviceDisposable);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // view.
        return layoutInflater.inflate(R.layout.fragment_camera_live, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the image cached in the shared CameraMapImages instance when this fragment is
        // destroyed.
        CameraMapImages.getInstance().setCachedImage(null);
        refreshDeviceDisposable.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * Hidden actions use GONE, so they take no space in the layout.
     */
    private void allowActionVisibility(View action, boolean isVisible) {
        if (isVisible) {
            action.setVisibility(View.VISIBLE);
        } else {
            action.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses only a dialog that is showing, and drops the reference so the next disableCamera
     * builds a new one.
     */
    protected void hideAlertDialog() {
        if (!isDetached()) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        }
    }


    /**
     * Streaming takes priority over recording when choosing the icon: if both are active, the
     * streaming icon is shown.
     */
    public void updateAudioButtonValue() {
        if (isAudioStreaming()) {
            audioStreamButton.setImageResource(R.drawable.camera_mic_streaming_btn);
        } else if (isRecording()) {
            audioStreamButton.setImageResource(R.drawable.camera_mic_recording_btn);
        } else {
            audioStreamButton.setImageResource(R.drawable.camera_mic_default_btn);

        }
    }

    /**
     * When CameraEventMapper says so, snapshot, record and audio are dimmed to 0.4 alpha and
     * disabled. Otherwise they route clicks to buttonClicked and are fully enabled. The firmware
     * check and initUI at the end run even when there is no device.
     */
    private void setupButtonsValues() {
        if (deviceWithStaticData != null) {

            if (CameraEventMapper.shouldDisableCameraButtons(deviceWithStaticData, getContext())) {
                cameraSnapshotButton.setAlpha(0.4f);
                cameraSnapshotButton.setEnabled(false);

                cameraRecordButton.setAlpha(0.4f);
                cameraRecordButton.setEnabled(false);

                audioStreamButton.setAlpha(0.4f);
                audioStreamButton.setEnabled(false);


            } else {

                cameraSnapshotButton.setButtonInterface(this);
                cameraRecordButton.setButtonInterface(this);
                audioStreamButton.setButtonInterface(this);

                cameraSnapshotButton.setAlpha(1.0f);
                cameraSnapshotButton.setEnabled(true);

                cameraRecordButton.setAlpha(1.0f);
                cameraRecordButton.setEnabled(true);

                audioStreamButton.setAlpha(1.0f);
                audioStreamButton.setEnabled(true);
            }

            updateAudioButtonValue();

            // Wraps the device to expose its control components, which are scanned below.
            DeviceComponentManager deviceComponentManager = new DeviceComponentManager(deviceWithStaticData);

            // Only the first camera component is used to set up the action buttons
            for (DeviceControlComponent component : deviceComponentManager.getControlComponents()) {
                if (component instanceof DeviceCameraComponent) {
                    for (DeviceControlComponent child : ((DeviceCameraComponent) component).getChildren()) {
                        if (child instanceof DeviceButtonCameraComponent) {
                            // Control codes are compared case-insensitively, and a null code
                            // matches neither button.
                            if (((DeviceButtonCameraComponent) child).getControlState().controlCode != null && ((DeviceButtonCameraComponent) child).getControlState().controlCode.equalsIgnoreCase("camera_record_20_sec_video")) {
                                cameraRecordButton.setupValues((DeviceButtonCameraComponent) child);

                            } else if (((DeviceButtonCameraComponent) child).getControlState().controlCode != null && ((DeviceButtonCameraComponent) child).getControlState().controlCode.equalsIgnoreCase("camera_take_snapshot")) {
                                cameraSnapshotButton.setupValues((DeviceButtonCameraComponent) child);
                            }

                        }
                        // A pan button is made visible only when the device exposes its matching
                        // code. This method only ever shows these buttons.
                        if (child instanceof DeviceImagePlayerComponent) {

                            if (((DeviceImagePlayerComponent) child).getControlState().controlCode.equalsIgnoreCase("camera_up")) {
                                cameraUpButton.setVisibility(View.VISIBLE);
                                cameraUpButton.setupValues((DeviceImagePlayerComponent) child);
                            } else if (((DeviceImagePlayerComponent) child).getControlState().controlCode.equalsIgnoreCase("camera_down")) {
                                cameraDownButton.setVisibility(View.VISIBLE);
                                cameraDownButton.setupValues((DeviceImagePlayerComponent) child);
                            } else if (((DeviceImagePlayerComponent) child).getControlState().controlCode.equalsIgnoreCase("camera_left")) {
                                cameraLeftButton.setVisibility(View.VISIBLE);
                                cameraLeftButton.setupValues((DeviceImagePlayerComponent) child);
                            } else if (((DeviceImagePlayerComponent) child).getControlState().controlCode.equalsIgnoreCase("camera_right")) {
                                cameraRightButton.setVisibility(View.VISIBLE);
                                cameraRightButton.setupValues((DeviceImagePlayerComponent) child);
                            }

                        }
                    }
                    // Stops after the first camera component, whether or not any of its children
                    // matched.
                    break;
                }


            }
        }
        checkCameraFirmwareIsUpgrading();
        initUI();
    }

    /**
     * Reads one state variable under a service key and shows the upgrading label only when its
     * value is "1", ignoring case. A missing device, service or variable leaves status empty, so
     * the label is hidden.
     */
    private void checkCameraFirmwareIsUpgrading() {

        String status = "";
        if (deviceWithStaticData != null && deviceWithStaticData.getDevice().states.containsKey("urn:micasaverde-com:serviceId:EzvizCamera1") && deviceWithStaticData.getDevice().states.get("urn:micasaverde-com:serviceId:EzvizCamera1").containsKey("FirmwareUpgradeInProgress")) {
            status = deviceWithStaticData.getDevice().states.get("urn:micasaverde-com:serviceId:EzvizCamera1").get("FirmwareUpgradeInProgress").value;
        }
        if (status.equalsIgnoreCase("1")) {
            labelCameraFirmwareUpgrading.setVisibility(View.VISIBLE);
        } else {
            labelCameraFirmwareUpgrading.setVisibility(View.GONE);
        }
    }

    private void initViews(View view) {
        RelativeLayout cameraParentHolder = view.findViewById(R.id.camera_parent_holder);
        ConstraintLayout topLayout = view.findViewById(R.id.camera_live_buttons);
        streamingImageView = view.findViewById(R.id.streamingImageView);
        cameraSnapshotButton = view.findViewById(R.id.cameraSnapshotButton);
        cameraRecordButton = view.findViewById(R.id.cameraRecordButton);
        audioStreamButton = view.findViewById(R.id.audioStreamButton);
        liveLayout = view.findViewById(R.id.liveLayout);
        progressLayout = view.findViewById(R.id.progressLayout);
        fullScreenButton = view.findViewById(R.id.fullScreenButton);
        settingsLayout = view.findViewById(R.id.settingsLayout);

        cameraLeftButton = view.findViewById(R.id.cameraLeftButton);
        cameraRightButton = view.findViewById(R.id.cameraRightButton);
        cameraUpButton = view.findViewById(R.id.cameraUpButton);
        cameraDownButton = view.findViewById(R.id.cameraDownButton);
        CameraSurfaceView surfaceView = view.findViewById(R.id.streamingSurfaceView);
        overlayLayout = view.findViewById(R.id.overlayLayout);
        videoProgressBar = view.findViewById(R.id.videoProgressBar);
        cameraActionsLayout = view.findViewById(R.id.cameraActionsLayout);
        qualitySpinner = view.findViewById(R.id.qualitySpinner);
        cameraControls = view.findViewById(R.id.camera_options_ll);
        volumeControl = view.findViewById(R.id.volume_control);
        topVolumeControl = view.findViewById(R.id.top_volume_control);
        labelCameraFirmwareUpgrading = view.findViewById(R.id.label_camera_firmware_upgrading);

        // The spinner is set up before the device is read, so its listener exists before the
        // player starts.
        initQualitySpinner();

        // The host must be CameraStreamingActivity; any other activity makes this cast fail.
        deviceWithStaticData = ((CameraStreamingActivity) getActivity()).getDeviceWithStaticData();
        // The loading layout stays up until setupButtonsValues ends in initUI, which swaps it for
        // liveLayout.
        progressLayout.setVisibility(View.VISIBLE);
        liveLayout.setVisibility(View.GONE);

        fullScreenButton.setOnClickListener(fullScreenButtonClickListener);
        streamingImageView.setOnClickListener(streamingImageClickListener);

        surfaceView.setOnTouchListener(videoTouchListener);

        if (deviceWithStaticData != null) {
            // The still image is loaded off the main thread. The result returns through
            // imageFetched, which moves view work to the UI thread.
            ImageBytesManager imageBytesManager = new ImageBytesManager(CameraLiveFragment.this);
            new Thread(() -> imageBytesManager.loadImage(deviceWithStaticData.getDevice().idPK)).start();

            // The manager is handed every view it drives before initPlayer runs, so the player
            // starts with its views in place.
            dataManager = new CameraLiveDataManager(getActivity(), deviceWithStaticData);
            dataManager.setCameraLiveImage(streamingImageView);
            dataManager.setSurfaceView(surfaceView);
            dataManager.setParentHolder(cameraParentHolder);
            dataManager.setCameraLiveButtons(topLayout);
            dataManager.setCameraLivefragment(this);

            // If topLayouts has not been supplied yet, this logs and leaves the icon unchanged.
            setFullScreenButtonImageBackground();
            setupLoadingView();
            getDataManager().initPlayer();

        }
        setupButtonsValues();
        // Capabilities can only hide buttons, and they are applied after button setup, so an
        // unsupported action stays hidden.
        checkCapabilities(cameraCapability);

    }

    private void checkCapabilities(CameraCapability cameraCapability) {
        if (!cameraCapability.getSupportedCapabilities().get(CameraCapability.Capabilities.SNAP_SHOT)) {
            allowActionVisibility(cameraSnapshotButton, false);
        }
        if (!cameraCapability.getSupportedCapabilities().get(CameraCapability.Capabilities.RECORDING)) {
            allowActionVisibility(cameraRecordButton, false);
        }
        if (!cameraCapability.getSupportedCapabilities().get(CameraCapability.Capabilities.TWO_WAY_AUDIO)) {
            allowActionVisibility(audioStreamButton, false);
        }
    }

    private boolean hasAudioRecordingPermission() {
        // False when the fragment has no activity, so the caller then asks for the permission.
        return getActivity() != null && ContextCompat.checkSelfPermission(getActivity(), "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    private boolean isRecording() {
        return dataManager != null && dataManager.isRecording();
    }

    private boolean isAudioStreaming() {
        return dataManager != null && dataManager.isAudioStreaming();
    }

    /**
     * Keeps the button icon matched to the current state: maximize when not in full screen,
     * minimize when in it.
     */
    private void setFullScreenButtonImageBackground() {

        if (topLayouts == null || fullScreenButton == null) {
            timber.log.Timber.e("Top layout and full Screen Buttons are null, watch out");
            return;
        }
        if (!isFullScreen()) {
            fullScreenButton.setImageResource(R.drawable.button_maximize_selector);
        } else {
            fullScreenButton.setImageResource(R.drawable.button_minimize_selector);
        }
    }


    @Override
    public void imageFetched(String deviceId, final byte[] mBytes) {
        if (getActivity() != null)
            if (deviceWithStaticData.getDevice().idPK.equals(deviceId)) {
                getActivity().runOnUiThread(() -> {
                    videoProgressBar.setVisibility(View.GONE);
                    ImageLoader.loadCameraImage(HomeAutomationApplication.application, mBytes, streamingImageView);
                });
            }
    }

    @Override
    public void onPause() {
        // Both the video and the outgoing audio stop whenever the fragment leaves the foreground.
        super.onPause();
        stopLiveStreamer();
        stopAudioStreamer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts video only if this page is currently marked visible.
        updateStreaming();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        isFragmentVisible = menuVisible;
        updateStreaming();
    }

    /**
     * Hiding stops audio as well as video; showing restarts only the video, so audio must be
     * turned on again by the user.
     */
    private void updateStreaming() {
        if (isFragmentVisible) {
            startLiveStreamer();
        } else {
            stopLiveStreamer();
            stopAudioStreamer();
        }
    }

    /**
     * No permission check happens here; both callers reach this only after RECORD_AUDIO is known
     * to be granted.
     */
    private void startAudioStreamer() {
        if (getDataManager() != null) {
            getDataManager().startAudioStreaming();
        }
    }

    private void stopAudioStreamer() {
        // Stops only an active stream, so repeated calls from onPause and updateStreaming do no
        // harm.
        if (isAudioStreaming()) {
            getDataManager().stopAudioStreaming();
        }
    }

    public void startLiveStreamer() {
        if (getDataManager() != null) {
            // Uses the current spinner quality; the spinner listener restarts the stream when the
            // quality changes.
            getDataManager().startLiveStreaming(streamQuality);
        }
    }

    public void stopLiveStreamer() {
        if (getDataManager() != null) {
            // Any open camera-disabled dialog is dismissed whenever the stream stops.
            hideAlertDialog();
            getDataManager().stopLiveStreaming();
        }
    }

    public void bringCameraControlsToFront() {
        if (cameraControls != null) {
            cameraControls.bringToFront();
        }
    }

    public void bringVideoProgressBarToFront() {
        if (videoProgressBar != null) {
            videoProgressBar.bringToFront();
        }
    }

    /**
     * Record switches to its pressed icon and disables itself; in the code shown, only
     * setupButtonsValues re-enables it. Snapshot only swaps its icon. Audio toggles streaming when
     * RECORD_AUDIO is granted, and otherwise asks for it, with onRequestPermissionsResult starting
     * the stream on a grant.
     */
    @Override
    public void buttonClicked(View view) {
        if (view.getId() == cameraRecordButton.getId()) {
            cameraRecordButton.setImageResource(R.drawable.camera_record_pressed);
            cameraRecordButton.setCameraActionsLayout(cameraActionsLayout);
            cameraRecordButton.setEnabled(false);
        } else if (view.getId() == cameraSnapshotButton.getId()) {
            cameraSnapshotButton.setImageResource(R.drawable.camera_snapshot_pressed);
            cameraSnapshotButton.setCameraActionsLayout(cameraActionsLayout);
        } else if (view.getId() == audioStreamButton.getId()) {
            audioStreamButton.setCameraActionsLayout(cameraActionsLayout);
            if (hasAudioRecordingPermission()) {
                if (isAudioStreaming()) {
                    stopAudioStreamer();
                } else {
                    startAudioStreamer();
                }
            } else {
                requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, REQUEST_PERMISSION_RECORD_AUDIO);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from an interrupted request, does nothing; the user has to
        // tap the audio button again.
        if (requestCode == REQUEST_PERMISSION_RECORD_AUDIO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startAudioStreamer();
        }
    }

    /**
     * Replaces any earlier dialog with a non-cancelable warning. Its only exit is confirming,
     * which calls confirmAction and finishes the host activity.
     */
    public void disableCamera() {
        hideAlertDialog();
        alertDialog = new ConfirmDialog(getActivity());
        alertDialog.setCancelable(false);
        alertDialog.setConfirmListener(this);

        alertDialog.show();
        alertDialog.setTitleAndMessage(getString(R.string.ui7_warning), String.format("%s %s", getString(R.string.ui7_general_ucase_camera), getString(R.string.ui7_disabled)));
    }

    @Override
    public void confirmAction() {
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getDataManager() != null) {
            getDataManager().release();
        }
    }

    @Override
    public void onDetach() {
        // Dismisses the dialog before the fragment detaches from its activity.
        hideAlertDialog();
        super.onDetach();
    }

    /**
     * Full screen depends on this call: until then isFullScreen is false and the top-bar
     * animations are skipped.
     */
    public void setTopLayouts(LinearLayout topLayouts) {
        this.topLayouts = topLayouts;
    }

    /**
     * Swaps in the new device snapshot and reruns button setup. This also refreshes the firmware
     * label and the loading-to-live swap; dataManager is left as it is.
     */
    public void refreshCameraComponent(DeviceWithStaticData device) {
        deviceWithStaticData = device;
        setupButtonsValues();
    }

    /**
     * In full screen with the settings bar hidden, this first slides the bar up and then toggles.
     * fullScreenAnimation runs unconditionally, so calling this outside full screen enters full
     * screen.
     */
    public void exitFullScreen() {
        if (isFullScreen()) {
            if (settingsLayout.getVisibility() == View.GONE) {
                if (isTopFirst) {
                    startBottomUpHightAnimation();
                    isTopFirst = false;
                } else {
                    startBottomUpAnimation();
                }
            }
        }
        fullScreenAnimation();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            cameraControls.setVisibility(View.VISIBLE);
            volumeControl.setVisibility(View.GONE);
        } else {
            cameraControls.setVisibility(View.GONE);
            volumeControl.setVisibility(View.VISIBLE);
        }

    }

    public void showVideoProgressBar() {
        // Changes visibility only when the bar is not already visible.
        if (videoProgressBar != null && videoProgressBar.getVisibility() != View.VISIBLE) {
            videoProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hideVideoProgressBar() {
        if (videoProgressBar != null) {
            videoProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the overlay while the global refresh manager reports this device busy. It is called
     * from initViews and from the refresh-status broadcast.
     */
    public void setupLoadingView() {

        if (overlayLayout != null) {
            if (DataCoreManager.deviceRefreshManager.isBusy(deviceWithStaticData.getDevice().idPK)) {
                overlayLayout.setVisibility(View.VISIBLE);
            } else {
                overlayLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps the loading layout for the live layout, skipped when the fragment has no activity.
     */
    private void initUI() {
        if (getActivity() != null) {
            progressLayout.setVisibility(View.GONE);
            liveLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example with the limit on: at 0.6, 0.6 is saved and 0.2 is set, with a 0.8 cap; at 0.1
     * nothing is saved or set. Lifting the limit sets a 1.0 cap; if the level is still 0.2, the
     * saved 0.6 is restored, and if the user raised it to 0.7 it stays. The saved value is reset
     * to -1 either way.
     */
    public void updateSpeakersVolume(boolean shouldLimitVolume) {

        float currentVolume = volumeControl.getCurrentVolumePercentage();

        float maxNewVolume;
        float volumeToSet = -1f;
        if (shouldLimitVolume) {
            maxNewVolume = MAX_VOLUME_PERCENTAGE_WHILE_RECORDING;
            float minimumVolumeLimit = DEFAULT_VOLUME_PERCENTAGE_WHILE_RECORDING;

            if (currentVolume > DEFAULT_VOLUME_PERCENTAGE_WHILE_RECORDING) {
                savedVolumePercentage = currentVolume;
                volumeToSet = minimumVolumeLimit;
            }

        } else {

            maxNewVolume = 1f;
            // With nothing saved, savedVolumePercentage is -1, which no volume is below, so no
            // restore happens.
            if (currentVolume < savedVolumePercentage) {
                volumeToSet = savedVolumePercentage;
            }
            savedVolumePercentage = -1f;
        }

        volumeControl.limitMaxVolume(maxNewVolume);
        topVolumeControl.limitMaxVolume(maxNewVolume);

        // -1 marks that neither branch chose a new level, so only the cap changes.
        if (volumeToSet != -1) {
            volumeControl.updateVolume(volumeToSet);
            topVolumeControl.updateVolume(volumeToSet);
        }


    }

    private void initQualitySpinner() {
        keyValueComponents = new ArrayList<>(0);
        // The adapter is filled before being attached, so the spinner opens on the first entry.
        adapter = new PaddedDropDownAdapter(getContext());
        initAdapterValues();
        adapter.setItems(keyValueComponents);
        if (qualitySpinner != null) {
            qualitySpinner.setAdapter(adapter);
            qualitySpinner.setOnItemSelectedListener
                    (new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes keyValueComponents because the adapter shows
                            // that same list.
                            String streamQuality = keyValueComponents.get(position).getKey();
                            if (streamQuality != CameraLiveFragment.this.streamQuality) {
                                // The running stream is stopped before the quality key changes and
                                // then restarted with the new key.
                                stopLiveStreamer();
                                CameraLiveFragment.this.streamQuality = streamQuality;
                                startLiveStreamer();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }

                    });
        }
    }

    /**
     * Fills the three fixed entries in order; the first key, "hi", matches the starting value of
     * streamQuality.
     */
    private void initAdapterValues() {
        keyValueComponents.clear();
        StringPair item = new StringPair();
        item.setKey("hi");
        item.setValue("High");
        keyValueComponents.add(item);
        item = new StringPair();
        item.setKey("mid");
        item.setValue("Mid");
        keyValueComponents.add(item);
        item = new StringPair();
        item.setKey("low");
        item.setValue("Low");
        keyValueComponents.add(item);
        adapter.notifyDataSetChanged();
    }
}
