/*
 * Shows the user's cameras as a grid of image tiles. onCreate injects the device repository.
 * onCreateView inflates the layout, wires the views and subscribes to the repository's device
 * stream. Each emission goes to CamerasDataManager and is then copied into CamerasAdapter, after
 * which views are shown or hidden by camera count. Tile height and column count come from the
 * display size and the manager's current category, and are recomputed on refreshAll and on
 * configuration changes.
 */
package com.prilenia.cameras.fragments;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.base.views.RegularTextView;
import com.prilenia.cameras.adapters.CamerasAdapter;
import com.prilenia.cameras.components.CameraMapImages;
import com.prilenia.cameras.enums.CamerasViewByCategory;
import com.prilenia.cameras.utils.CamerasCategoryManager;
import com.prilenia.cameras.utils.CamerasDataManager;
import com.prilenia.devices.components.DeviceCameraComponent;
import com.prilenia.ui.callbacks.FavoritesFilterListener;
import com.prilenia.ui8.adddevice.AddDeviceActivity;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.repositories.base.DeviceRepository;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CamerasFragment extends Fragment implements FavoritesFilterListener {

    /**
     * Reference tile size; only the ratio is used, because getHeightContainer scales a height of
     * 263/350 of the screen width.
     */
    public static final int BASE_CAMERA_WIDTH = 350;
    public static final int BASE_CAMERA_HEIGHT = 263;

    protected LinearLayout camerasListLayout;
    protected TextView noCamerasText;
    protected GridView camerasGridView;
    protected CamerasAdapter camerasAdapter;
    protected CamerasDataManager camerasDataManager;
    private static final String CAMERA_DEVICE_WIZARD_CATEGORY = "80";
    private LinearLayout camerasViewByBar;
    private RegularTextView addCameraButton;
    private View loadingView;
    private Subscription devicesSubscription;
    /**
     * Assigned by the members injector during onCreate, before loadCameraDevices reads it;
     * package-private so the injector can set it.
     */
    DeviceRepository deviceRepository;

    @Override
    public boolean showOnlyFavorites() {
        return false;
    }

    @Override
    public void refreshAll(boolean showFavorite) {
        initGridColumsByCategory();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes the display width, so the column count and tile height are recomputed.
        initGridColumsByCategory();
    }

    private void initGridColumsByCategory() {
        int heightContainer = getHeightContainer(camerasDataManager.getCurrentCategory());

        // Only the SMALL category packs several tiles per row; every other category uses one
        // column. Setting the adapter again makes the grid rebuild its rows with the new height.
        if (camerasDataManager.getCurrentCategory() == CamerasViewByCategory.SMALL) {
            camerasGridView.setNumColumns(getNumberOfColumns());
        } else {
            camerasGridView.setNumColumns(1);
        }
        camerasAdapter.setHeightContainer(heightContainer);
        camerasGridView.setAdapter(camerasAdapter);
    }

    /* Fragment Lifecycle's Methods */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ComponentHolder.getAppComponent().inject(CamerasFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View alertsView = inflater.inflate(R.layout.fragment_cameras, container, false);
        initViews(alertsView);
        return alertsView;
    }

    private void initViews(View rootView) {
        TextView mainTitleCameras = rootView.findViewById(R.id.titleTextView);

        mainTitleCameras.setText(R.string.ui7_Cameras);
        // loadingView and camerasViewByBar are looked up before initCameraAdapter, which ends by
        // calling setLayoutsVisibilityByCamerasNo and needs them non-null.
        loadingView =  rootView.findViewById(R.id.progressLayout);
        loadingView.setVisibility(View.GONE);
        camerasViewByBar = rootView.findViewById(R.id.cameras_view_by_bar);
        addCameraButton = rootView.findViewById(R.id.add_camera_button);
        addCameraButton.setOnClickListener(view -> openAddDeviceWizardActivity());
        initCameraAdapter(rootView);
        loadCameraDevices();
    }

    private void loadCameraDevices() {
        // Subscribes only when RxJavaUtils.isUnSubscribed holds for the stored subscription; the
        // new subscription is kept so onDestroyView can end it.
        if (RxJavaUtils.isUnSubscribed(devicesSubscription)) {
            // The stream is bridged to an RxJava 1 Observable that keeps only the latest item
            // under backpressure, and is observed on the main thread because the callback updates
            // views. An error is only printed, and it terminates the stream, so no further updates
            // arrive.
            devicesSubscription = RxJavaInterop.toV1Observable(deviceRepository.getDevices(), BackpressureStrategy.LATEST)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(cameraInfo -> {
                        camerasDataManager.initCameraList(cameraInfo);
                        refreshDataSource();
                    }, Throwable::printStackTrace);
        }
    }

    private void openAddDeviceWizardActivity() {
        // getContext() is null once the fragment is detached, and then the tap does nothing.
        if (getContext() != null) {
            AddDeviceActivity.start(getContext(),"DEVICE_WIZARD_SECURITY_CAMERAS", CAMERA_DEVICE_WIZARD_CATEGORY);
        }
    }

    public CamerasDataManager getCamerasDataManager() {
        return camerasDataManager;
    }

    public int getHeightContainer(CamerasViewByCategory viewByCategory) {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Uses the shorter screen side, so the height is the same in portrait and landscape.
        // Example: 1080x1920 gives 263*1080/350 = 811 with integer division, and SMALL halves that
        // to 405.
        int width = size.x < size.y ? size.x : size.y;
        int height = BASE_CAMERA_HEIGHT * width / BASE_CAMERA_WIDTH;

        return viewByCategory == CamerasViewByCategory.SMALL ? height / 2 : height;
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * @return The number of Columns to be displayed in the GridView
     */
    protected int getNumberOfColumns() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float screenWidth = size.x;
        int defaultCamerasColumnsWidth = getActivity().getResources().getDimensionPixelOffset(R.dimen.camera_default_width);
        // Divides the full display width by the default tile width and truncates, never going
        // below 1. For example, 1080 px over 300 px gives 3 columns, and a tile wider than the
        // screen still gives 1.
        return Math.max(1, (int) (screenWidth / defaultCamerasColumnsWidth));
    }



    /**
     * Initializes the Cameras adapters to be able to show the information in a GridView
     */
    protected void initCameraAdapter(View view) {
        camerasAdapter = new CamerasAdapter();

        // The data manager must exist before getHeightContainer, which reads its current category.
        camerasDataManager = new CamerasDataManager(this);
        int heightContainer = getHeightContainer(camerasDataManager.getCurrentCategory());
        camerasAdapter.setHeightContainer(heightContainer);
        new CamerasCategoryManager(camerasDataManager, view).setupViews();
        camerasGridView = view.findViewById(R.id.camerasGridView);
        // Starts with the multi-column count whatever the category, until initGridColumsByCategory
        // runs.
        camerasGridView.setNumColumns(getNumberOfColumns());
        camerasAdapter.setCamerasList(camerasDataManager.getCamerasDevices());
        camerasGridView.setAdapter(camerasAdapter);

        camerasListLayout = view.findViewById(R.id.camerasListLayout);
        noCamerasText = view.findViewById(R.id.noCamerasText);
        setLayoutsVisibilityByCamerasNo();
    }

    @Override
    public void onResume() {
        super.onResume();
        camerasAdapter.setIsCameraActive(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ending the subscription keeps device emissions from touching views of a destroyed
        // layout. The shared cached image in CameraMapImages is also set to null here.
        RxJavaUtils.unSubscribe(devicesSubscription);
        CameraMapImages.getInstance().setCachedImage(null);
    }

    public void refreshDataSource() {
        // The adapter gets a fresh copy, so later changes to the manager's list reach it only on
        // the next refresh.
        List<DeviceCameraComponent> listCameras = new ArrayList<>(camerasDataManager.getCamerasDevices());
        camerasAdapter.setCamerasList(listCameras);
        camerasAdapter.notifyDataSetChanged();
        setLayoutsVisibilityByCamerasNo();
    }

    /**
     * Sets the visibility to all layouts depending on the number of Cameras
     */
    protected void setLayoutsVisibilityByCamerasNo() {
        // The loading view is hidden on every call. Any camera shows the bar and the grid, while
        // an empty list shows only the no-cameras text.
        loadingView.setVisibility(View.GONE);
        if (camerasDataManager.getCamerasDevices().size() > 0) {
            camerasViewByBar.setVisibility(View.VISIBLE);
            camerasGridView.setVisibility(View.VISIBLE);
            noCamerasText.setVisibility(View.GONE);
        } else {
            camerasViewByBar.setVisibility(View.GONE);
            camerasGridView.setVisibility(View.GONE);
            noCamerasText.setVisibility(View.VISIBLE);
        }
    }

}
