/*
 * Hosts a single camera's pages (live view, recordings and events) in a swipe pager with a
 * category bar above it. onCreate loads the camera's data by the id in the intent and only then
 * builds the views, so the view fields stay null until that first result arrives. Once built, a
 * subscription to the full device list keeps the title and live page in step with the camera, or
 * disables the current page when the camera is no longer listed. onPageSelected and refreshAll
 * keep the pager and the category bar aligned, and swiping is locked while the live view is full
 * screen or animating.
 */
package com.prilenia.cameras.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ChooseDialog;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.ui.callbacks.ChoiceDialogListener;
import com.prilenia.ui.callbacks.FavoritesFilterListener;
import com.prilenia.helpers.AppUtils;
import com.prilenia.cameras.components.CameraCapability;
import com.prilenia.cameras.enums.CameraStreamingCategory;
import com.prilenia.cameras.fragments.CameraEventsFragment;
import com.prilenia.cameras.fragments.CameraLiveFragment;
import com.prilenia.cameras.fragments.CameraRecordsFragment;
import com.prilenia.cameras.utils.CameraLivePagerAdapter;
import com.prilenia.cameras.utils.CameraStreamingCategoryManager;
import com.prilenia.cameras.utils.CustomSwipeViewPager;
import com.prilenia.devices.activities.camerasExtraSettings.CameraExtraSettingsActivity;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.util.CollectionUtils;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.Collections;

import rx.Observable;
import rx.Subscription;

public class CameraStreamingActivity extends BaseToolbarActivity implements FavoritesFilterListener, ViewPager.OnPageChangeListener {
    private static final String CURRENTLY_SELECTED_VIEW = "currentView";
    /**
     * Subscription to the device list opened in initViews and released in onDestroy.
     */
    private Subscription refreshCameraSubscription;

    private CustomSwipeViewPager viewPager;
    private CameraLivePagerAdapter cameraLivePagerAdapter;
    private CameraStreamingCategoryManager categoryDataManager;
    private DeviceWithStaticData deviceWithStaticData;
    /**
     * Set when a drag is cut short to leave full screen; onPageScrolled consumes it once to reset
     * the pager's scroll to the origin.
     */
    private boolean setOffset;
    private TextView recordedTextView;
    private ImageView helpButton;
    private TextView titleTextView;
    private View cameraActivityContainer;
    private View cameraBar;
    private View titleBar;

    /**
     * Assigned by CameraStreamingActivity_MembersInjector before onCreate's load uses it;
     * package-private so that injector, in the same package, can write it.
     */
    DeviceRepository deviceRepository;
    /**
     * Holds the one-shot device load from onCreate; it is cleared after the first result or error,
     * and again in onDestroy.
     */
    protected CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Runs when a drag starts or settles. If the shown page is a visible live page that is full
     * screen or still animating, it leaves full screen, turns paging off and snaps back to that
     * page, so the swipe cannot carry the user away mid-transition. A live page in neither state
     * gets paging turned back on, and pages of other types leave the paging state as it is.
     */
    private void allowScrollState() {
        Fragment fragment = cameraLivePagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
        if (fragment instanceof CameraLiveFragment) {
            CameraLiveFragment liveFragment = ((CameraLiveFragment) fragment);
            if (liveFragment.isFragmentVisible) {
                if (liveFragment.isFullScreen() || liveFragment.isAnimationInProgress()) {
                    liveFragment.exitFullScreen();
                    viewPager.setPagingEnabled(false);
                    viewPager.setCurrentItem(cameraLivePagerAdapter.getItemPosition(fragment), true);
                    setOffset = true;
                } else {
                    viewPager.setPagingEnabled(true);
                }
            }
        }
    }

    /**
     * Uses false for the splash flag, so Back keeps its default behavior.
     */
    public static Intent getIntent(Context context, String cameraId) {
        return getIntent(context, cameraId, false);
    }

    public static android.content.Intent getIntent(Context context, String cameraId, boolean isFromSplashScreen) {
        Intent intent = new Intent(context, CameraStreamingActivity.class);
        // The cast picks the Serializable overload of putExtra; the stored object is still the
        // String, which onCreate reads back with getStringExtra.
        intent.putExtra("CAMERA_ID_KEY", (Serializable) cameraId);
        intent.putExtra("IS_FROM_SPLASH_SCREEN", isFromSplashScreen);
        return intent;
    }

    private void setTitlePage(CharSequence title) {
        titleTextView.setText(title);
    }

    /**
     * Does nothing until device data has loaded. Only for the one device type matched below
     * (compared ignoring case) does it turn the help button into a menu button that opens the app
     * dialog and relabel the recorded tab; all other cameras keep the layout's defaults.
     */
    private void showTipNextStep() {
        if (deviceWithStaticData == null) {
            return;
        }

        if (deviceWithStaticData.getDevice().deviceType != null && deviceWithStaticData.getDevice().deviceType.equalsIgnoreCase("urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_CAMERA:1")) {
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setImageResource(R.drawable.dots_button_selector);
            helpButton.setPadding(getResources().getDimensionPixelSize(R.dimen.general_padding), 0, getResources().getDimensionPixelSize(R.dimen.general_padding), 0);
            recordedTextView.setText(R.string.ui7_net_atmo_events);
            helpButton.setOnClickListener(view -> showNetAtmoDialog());
        }
    }

    private void switchBackgroundToBlack() {
        if (cameraActivityContainer != null) {
            cameraActivityContainer.setBackgroundColor(Color.BLACK);
        }
    }

    /**
     * Restores the theme's window background only when that attribute resolves to a plain color.
     * If it is a drawable or another resource, the container keeps its current background, which
     * may still be black from the live page.
     */
    private void switchBackgroundToDefault() {
        if (cameraActivityContainer != null) {
            @ColorInt int defaultColor;
            TypedValue a = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.windowBackground, a, true);
            if (a.type >= TypedValue.TYPE_FIRST_COLOR_INT && a.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                // windowBackground is a color
                defaultColor = a.data;
                cameraActivityContainer.setBackgroundColor(defaultColor);
            }
        }
    }

    /**
     * Callable only after onCreate's load has set deviceWithStaticData.
     */
    public String getCameraId() {
        return deviceWithStaticData.getDevice().idPK;
    }

    public DeviceWithStaticData getDeviceWithStaticData() {
        return deviceWithStaticData;
    }

    /**
     * Called from onCreate's load callback, so deviceWithStaticData is already set when the views
     * are built.
     */
    @Override
    protected void initViews() {
        super.initViews();
        Bundle extras = getIntent().getExtras();

        if (deviceWithStaticData != null) {
            // Narrows each emission of the whole device list to the entries whose primary key
            // equals this camera's, dropping devices with a null key. Inside the filter, the
            // lambda parameter shadows the field, so this. is needed to reach the current camera.
            // toBlocking runs the inner list step synchronously, and firstOrDefault yields an
            // empty list if it produces nothing. Results are posted to the main thread, so they
            // arrive after this method has assigned the view fields below.
            refreshCameraSubscription = RxJavaInterop.toV1Observable(deviceRepository.getDevices(), BackpressureStrategy.LATEST)
                    .map(devicesObs -> Observable.from(devicesObs)
                            .filter(deviceWithStaticData -> deviceWithStaticData.getDevice().idPK != null
                                    ? deviceWithStaticData.getDevice().idPK.equals(this.deviceWithStaticData.getDevice().idPK)
                                    : Boolean.FALSE)
                            .toList()
                            .toBlocking()
                            .firstOrDefault(Collections.emptyList()))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(devices -> {
                        // A match refreshes the title and, when the current page is a live page,
                        // its camera component. No match means the camera is gone from the list,
                        // so whichever page type is showing is disabled.
                        if (!CollectionUtils.isNullOrEmpty(devices)) {
                            DeviceWithStaticData deviceData = devices.get(0);
                            if (deviceData != null) {
                                titleTextView.setText(deviceData.getDevice().name);
                                Fragment liveFragment = cameraLivePagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
                                if (liveFragment instanceof CameraLiveFragment) {
                                    ((CameraLiveFragment) liveFragment).refreshCameraComponent(deviceData);
                                }
                            }
                        } else {
                            Fragment fragment = cameraLivePagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
                            if (fragment instanceof CameraLiveFragment) {
                                ((CameraLiveFragment) fragment).disableCamera();
                            } else if (fragment instanceof CameraRecordsFragment) {
                                ((CameraRecordsFragment) fragment).disableCamera();
                            } else if (fragment instanceof CameraEventsFragment) {
                                ((CameraEventsFragment) fragment).disableCamera();
                            }
                        }
                    });
        }

        cameraActivityContainer = findViewById(R.id.camera_streaming_activity_container);
        helpButton = (ImageView) findViewById(R.id.helpButton);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        recordedTextView = (TextView) findViewById(R.id.recordedTextView);
        cameraBar = findViewById(R.id.camera_bar);
        titleBar = findViewById(R.id.title_bar);

        LinearLayout topLayouts = (LinearLayout) findViewById(R.id.topLayouts);

        // The category bar is drawn into topLayouts, the same container the pager adapter receives
        // next.
        categoryDataManager = new CameraStreamingCategoryManager(topLayouts, this);

        CameraCapability cameraCapability = new CameraCapability(deviceWithStaticData);
        cameraLivePagerAdapter = new CameraLivePagerAdapter(getSupportFragmentManager(), cameraCapability);
        cameraLivePagerAdapter.setTopLayouts(topLayouts);
        cameraLivePagerAdapter.setDeviceWithStaticData(deviceWithStaticData);

        viewPager = (CustomSwipeViewPager) findViewById(R.id.camera_view_pager);
        viewPager.setAdapter(cameraLivePagerAdapter);

        // Keeps up to two pages on each side of the current one alive, so switching within that
        // distance does not tear their fragments down.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(this);

        // The saved category arrives as an ordinal of CameraStreamingCategory, and
        // refreshAll(true) moves the pager to its page. An int outside 0 to values().length - 1
        // throws ArrayIndexOutOfBoundsException.
        if (extras != null && extras.containsKey(CURRENTLY_SELECTED_VIEW)) {
            categoryDataManager.setCurrentCategory(CameraStreamingCategory.values()[extras.getInt(CURRENTLY_SELECTED_VIEW)]);

            refreshAll(true);
        }

        categoryDataManager.setupViews();

        setTitlePage(deviceWithStaticData.getDevice().name);

        showTipNextStep();
    }

    @Override
    public void onBackPressed() {
        // When launched from the splash screen, Back opens CamerasActivity and finishes this
        // screen; otherwise the default Back handling applies.
        boolean isFromSplashScreen = getIntent().getBooleanExtra("IS_FROM_SPLASH_SCREEN", false);
        if (isFromSplashScreen) {
            startActivity(new Intent(this, CamerasActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only portrait shows the camera and title bars; any other orientation hides them.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            cameraBar.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
        } else {
            cameraBar.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the load below, which reads deviceRepository.
        ComponentHolder.getAppComponent().inject(this);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_cameras_streaming);

        // Without a camera id nothing is loaded and initViews never runs, so only the bare layout
        // is shown.
        String cameraId = getIntent().getStringExtra("CAMERA_ID_KEY");
        if (cameraId != null) {
            disposable.add(deviceRepository.getDeviceData(cameraId).
                    observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            deviceData -> {
                                deviceWithStaticData = deviceData;
                                initViews();
                                // Clearing after the first result ends the subscription, so
                                // initViews runs at most once even if the source emits again; an
                                // error also ends it after logging.
                                disposable.clear();
                            },
                            throwable -> {
                                timber.log.Timber.e(throwable, "Failed to refresh devices");
                                disposable.clear();
                            }));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the device-list watch and any pending load, so neither calls back into a
        // destroyed activity.
        RxJavaUtils.unSubscribe(refreshCameraSubscription);
        disposable.clear();
    }


    /**
     * Dragging or settling re-checks whether the live view must lock paging. At idle, paging is
     * turned back on 200 ms later, undoing the lock set in allowScrollState.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING || state == ViewPager.SCROLL_STATE_SETTLING)
            allowScrollState();

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            new Handler().postDelayed(() -> viewPager.setPagingEnabled(true), 200);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        timber.log.Timber.d("On Page Scrolled");
        // Only when page 0 shows a positive pixel offset and a full-screen exit was flagged is the
        // scroll reset to 0,0, once per flag.
        if (position == 0 && positionOffsetPixels > 0) {
            if (setOffset) {
                setOffset = false;
                viewPager.scrollTo(0, 0);
            }
        }
    }

    /**
     * Maps the selected page to a category. Recordings and events stop the streamer on page 0 and
     * use the theme background; the live page starts it on black. The bar is redrawn for any page,
     * even one of none of these types.
     */
    @Override
    public void onPageSelected(int position) {
        Fragment fragment = cameraLivePagerAdapter.getItem(position);
        if (fragment instanceof CameraRecordsFragment) {
            ((CameraLiveFragment) cameraLivePagerAdapter.getItem(0)).stopLiveStreamer();
            categoryDataManager.setCurrentCategory(CameraStreamingCategory.RECORDED);

            switchBackgroundToDefault();
        } else if (fragment instanceof CameraLiveFragment) {
            ((CameraLiveFragment) cameraLivePagerAdapter.getItem(0)).startLiveStreamer();
            categoryDataManager.setCurrentCategory(CameraStreamingCategory.LIVE);
            switchBackgroundToBlack();
        } else if (fragment instanceof CameraEventsFragment) {
            ((CameraLiveFragment) cameraLivePagerAdapter.getItem(0)).stopLiveStreamer();
            categoryDataManager.setCurrentCategory(CameraStreamingCategory.EVENTS);

            switchBackgroundToDefault();
        }

        categoryDataManager.setupViews();
    }

    /**
     * categoryDataManager stays null until the delayed initViews, hence the check; coming back to
     * the live page restores its black background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (categoryDataManager != null
                && categoryDataManager.getCurrentCategory() == CameraStreamingCategory.LIVE) {
            switchBackgroundToBlack();
        }
    }

    /**
     * Moves the pager to the page for the chosen category: LIVE goes to page 0, and both RECORDED
     * and EVENTS go to page 1.
     */
    @Override
    public void refreshAll(boolean userPull) {
        switch (categoryDataManager.getCurrentCategory()) {
            case LIVE:
                viewPager.setCurrentItem(0);
                break;
            case RECORDED:
            case EVENTS:
                viewPager.setCurrentItem(1);
                break;
            case SETTINGS:
                // The camera's settings open on their screen; the tabs then mark the page shown again.
                VideoDeviceInfo camera = new VideoDeviceInfo();
                camera.setDevice(deviceWithStaticData);
                startActivity(CameraExtraSettingsActivity.Companion.createIntent(this, camera));
                // For example, opened from page 0 the bar goes back to LIVE; from any other page
                // it shows RECORDED, even if EVENTS was the tab last selected.
                categoryDataManager.setCurrentCategory(viewPager.getCurrentItem() == 0 ? CameraStreamingCategory.LIVE : CameraStreamingCategory.RECORDED);
                categoryDataManager.setupViews();
                break;
        }
    }

    /**
     * Asks whether to open the companion app. Yes launches it, or its store page, through
     * AppUtils.openAppOrStore, and either answer dismisses the dialog.
     */
    public void showNetAtmoDialog() {
        ChooseDialog chooseDialog = new ChooseDialog(this);
        chooseDialog.show();
        chooseDialog.setupValues(new ChoiceDialogListener() {
            @Override
            public void chooseNo(int index) {
                chooseDialog.dismiss();
            }

            @Override
            public void chooseYes(int index) {
                AppUtils.openAppOrStore(CameraStreamingActivity.this, "com.netatmo.camera");
                chooseDialog.dismiss();
            }
        }, 0, getString(R.string.ui7_netatmo_welcome), getString(R.string.ui7_netatmo_dialog_message));
    }

    /**
     * This screen never narrows its content to favorites.
     */
    @Override
    public boolean showOnlyFavorites() {
        return false;
    }
}
