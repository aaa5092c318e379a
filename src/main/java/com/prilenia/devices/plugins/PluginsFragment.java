/*
 * Shows one device's plugin screen: a title, a list backed by DeviceListAdapter, a progress
 * overlay and info and video buttons, all driven by a PluginsPresenter built from the device id in
 * the launching intent. The presenter answers through the PluginsView callbacks; onDeviceLoaded
 * takes the cached device by its id, requests tutorials, shows the list and calls the empty
 * setAdapter hook, which subclasses can override using addDeviceItem and addDefaultItem. A rename
 * passes validate, then onTextSubmitted updates the local copy, the title and the adapter before
 * asking the presenter to rename. Variable writes run through SetDeviceVariable, with the progress
 * overlay shown until they finish.
 */
package com.prilenia.devices.plugins;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.devices.adapters.DeviceListAdapter;
import com.prilenia.colorpicker.NameEditDialog;
import com.prilenia.devicehelpers.DeviceIconResolver;
import com.prilenia.devicehelpers.DeviceStateHelper;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.listeners.DeviceDataListener;
import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.components.IndexedBase;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.ui.callbacks.ConfirmDialogListener;
import com.prilenia.ui.callbacks.DismissListener;
import com.prilenia.ui.callbacks.TextInputListener;
import com.prilenia.helpers.AppUtils;
import com.prilenia.ui8.videotutorial.VideoIntents;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceBuilder;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.domain.controller2.SetDeviceVariable;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginsFragment extends BasePresenterFragment<PluginsPresenter> implements ConfirmDialogListener, TextInputListener, NameEditDialog.NameValidator,DismissListener, PluginsView {
    protected ListView listView;
    protected TextView titleView;
    protected DeviceDataListener listener;
    protected DeviceListAdapter adapter;
    protected  View progressLayout;
    /**
     * Rows a subclass builds for the list; the initial capacity is zero.
     */
    protected ArrayList<IndexedBase> items = new ArrayList<>(0);
    /**
     * Stays null until the presenter calls showInfoUrl, so the info button does nothing before
     * then.
     */
    private String infoUrl;
    /**
     * One instance, filled again on each addDeviceItem call rather than recreated.
     */
    protected VideoDeviceInfo deviceItem=new VideoDeviceInfo();
    protected ImageView videoButton;
    protected ImageView infoButton;
    /**
     * Stays null until setVideoUrls, so the video button does nothing before then.
     */
    private List<VideoUrlResponse> videoUrls;
    /**
     * Read from the launching intent in onCreate and passed to DevicePluginPresenter in
     * createPresenter.
     */
    private String deviceId;
    /**
     * Starts as the intent's name, is replaced by each submitted rename, and is preferred by
     * getInputText over the presenter's copy.
     */
    private String deviceName;


    private void requestDeviceInfo() {
        Context context = getActivity();
        // Tutorials are requested only when the resource flag hasGuideAndVideoButtons is true; the
        // results come back through setVideoUrls and showInfoUrl.
        if ((context != null) && context.getResources().getBoolean(R.bool.hasGuideAndVideoButtons)) {
            getPresenter().loadVideoTutorials(getPresenter().getDeviceWithStaticData().getDevice().pnp, getPresenter().getDeviceWithStaticData().getDevice().model);
        }
    }

    @Override
    public void onDeviceLoaded(DeviceWithStaticData deviceWithStaticData) {
        // Only the id of the delivered device is used: the device itself is looked up again in the
        // DataCoreManager cache.
        loadDevice(deviceWithStaticData.getDevice().idPK);
        listView.setVisibility(View.VISIBLE);
        setAdapter();
    }

    private void updateTitle() {
        String name = getPresenter().getDeviceWithStaticData().getDevice().name;
        titleView.setText( name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createPresenter hands deviceId to the presenter, so the extras must be read before the
        // presenter is created.
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            final Bundle bundle = intent.getExtras();
            deviceId = bundle.getString("DeviceIdParam");
            deviceName = bundle.getString("DeviceNameParam");
        }
        super.onCreate(savedInstanceState);
    }
    @Override
    public void setVideoUrls(List<VideoUrlResponse> videoUrls) {
        videoButton.setVisibility(View.VISIBLE);
        this.videoUrls = videoUrls;
    }
    @Override
    public void showInfoUrl(String infoUrl) {
        infoButton.setVisibility(View.VISIBLE);
        this.infoUrl = infoUrl;
    }
    private void openInfoUrl() {
        Context context = getActivity();
        if (context != null && infoUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(infoUrl));
            context.startActivity(intent);
        }
    }

    private void openVideoTutorial() {
        Context context = getActivity();
        if (context != null && videoUrls != null) {
            Intent intent = VideoIntents.createIntent(context, videoUrls);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plugins, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void showProgressBar(boolean show) {
        progressLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String validate(String text) {

        // Checks are done in order and the first failure wins: blank text gives the mandatory
        // message, 31 or more characters gives the too-long message, and a name matching any
        // cached device regardless of case gives the exists message. A null return means the name
        // is accepted.
        return AppUtils.isBlank(text)
                ? getString(R.string.ui7_device_name_mandatory)
                : (text.length() > 30)
                ? getString(R.string.ui7_device_name_too_long)
                : (isDeviceNameTaken(text) ? getString(R.string.ui7_device_name_exists) : null);

    }
    @Override
    public void refreshAdapter() {
        getAdapter().notifyDataSetChanged();
    }
    @Override
    public void onDeviceSaved(DeviceWithStaticData device) {
        updateDevice(device);
    }

    protected void updateDevice(DeviceWithStaticData device) {
        if(device!=null) {
            getPresenter().setDevice(device);
            // The presenter keeps the device as received, but the adapter and listener get a copy
            // with an empty Room when none is set, so updateRoom never receives null.
            if (device.getRoom() == null) {
                final DeviceWithStaticData.DeviceWithStaticDataBuilder builder = new DeviceWithStaticData.DeviceWithStaticDataBuilder(device);
                builder.setRoom(new Room());
                device = builder.build();
            }
            getAdapter().updateRoom(device.getRoom());
            if (listener != null)
                listener.onDeviceData(device);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Hook with no body here; onDeviceLoaded calls it once the device is loaded, so overriding
     * classes can fill the list.
     */
    protected void setAdapter() {}

    private void initViews(View view) {
        titleView = view.findViewById(R.id.titleTextView);
        progressLayout = view.findViewById(R.id.progressLayout);
        infoButton = (ImageView) view.findViewById(R.id.btnInfo);
        videoButton = (ImageView) view.findViewById(R.id.btnVideo);
        // Both buttons act only after the presenter has supplied a URL or video list.
        infoButton.setOnClickListener(v -> openInfoUrl());
        videoButton.setOnClickListener(v -> openVideoTutorial());
        listView = (ListView) view.findViewById(R.id.listView);
        adapter = new DeviceListAdapter(getActivity());
        listView.setAdapter(adapter);
        // Shows the intent's name right away, before the presenter has loaded the device.
        titleView.setText(deviceName);

    }


    protected void addDeviceItem(ArrayList<IndexedBase> items) {
        DeviceWithStaticData device = getPresenter().getDeviceWithStaticData();
        // Index 1 marks the device header row; addDefaultItem uses 12.
        deviceItem.setIndex(1);
        DeviceIconResolver iconResolver = new DeviceIconResolver(device);
        deviceItem.setCategoryId(iconResolver.getIcon());
        // A custom icon placeholder is set only when the first static icon is an http or https
        // URL. For example, an image ending in /icons/lamp.png yields lamp.png.
        if (device != null && device.getDeviceStaticData().firstIcon != null && device.getDeviceStaticData().firstIcon.image != null)
            if (device.getDeviceStaticData().firstIcon.image.startsWith("http://") || device.getDeviceStaticData().firstIcon.image.startsWith("https://")) {
                // file name after the last '/' of the image URL
                String placeHolder = device.getDeviceStaticData().firstIcon.image;
                String substring = placeHolder.substring(placeHolder.lastIndexOf('/') + 1);
                deviceItem.placeholder(substring);
            }
        deviceItem.setDescription(device.getDevice().name);
        // Priority carries the battery level read from the device states.
        deviceItem.setPriority(DeviceStateHelper.getBatteryLevel(device.getDevice().states));
        deviceItem.setDevice(getPresenter().getDeviceWithStaticData());
        items.add(deviceItem);
    }

    protected void addDefaultItem(ArrayList<IndexedBase> items) {
        // A new bare VideoDeviceInfo with index 12 and no device data.
        IndexedBase deviceInfo = new VideoDeviceInfo();
        deviceInfo.setIndex(12);
        items.add(deviceInfo);
    }

    public void updateDeviceParams(final String roomId, final String params) {
        if (getPresenter() != null) {
            getPresenter().addDeviceToRoom(roomId, params);
        }
    }

    public void setListener(DeviceDataListener listener) {
        this.listener = listener;
    }

    @Override
    protected PluginsPresenter createPresenter() {
        return new DevicePluginPresenter(this,deviceId);
    }

    @Override
    public void close() {
        // The activity may already be detached, so finishing is skipped when getActivity returns
        // null.
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Confirming a dialog ends the screen the same way close does.
     */
    @Override
    public void confirmAction() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDismiss() {
        close();
    }

    public void saveDeviceDetails(String value,String deviceId,String deviceNumber, String  mResult) {
        showProgressBar(true);
        // The overlay stays visible until the write succeeds or fails. On failure the error text
        // is shown as a toast, but only while the fragment is still attached.
        new SetDeviceVariable(deviceNumber,mResult,deviceId,value).execute().subscribe(response -> showProgressBar(false),
                throwable -> {
                    showProgressBar(false);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public boolean isDeviceNameTaken(String newName) {
        // Compares against every device in the shared cache, ignoring case and skipping entries
        // whose device or name is null.
        for(DeviceWithStaticData deviceWithStaticData : DataCoreManager.devicesArrayList)
            if(!(deviceWithStaticData.getDevice() == null || deviceWithStaticData.getDevice().name == null))
                if(deviceWithStaticData.getDevice().name.equalsIgnoreCase(newName))
                    return true;


        return false;
    }

    @Override
    public void onTextSubmitted(String text) {
        this.deviceName = text;
        // The device object is not edited in place: a renamed HttpDevice and a new
        // DeviceWithStaticData are built and handed back to the presenter.
        HttpDeviceBuilder httpDeviceBuilder = new HttpDeviceBuilder(getPresenter().getDeviceWithStaticData().getDevice()).setName(text);
        DeviceWithStaticData.DeviceWithStaticDataBuilder deviceBuilder = new DeviceWithStaticData.DeviceWithStaticDataBuilder(getPresenter().getDeviceWithStaticData());
        deviceBuilder.setDevice(httpDeviceBuilder.create());
        getPresenter().setDevice(deviceBuilder.build());
        // Local state, title and adapter show the new name before the presenter is asked to rename
        // it remotely.
        updateTitle();
        getAdapter().updateDeviceName(text);
        if (getPresenter() != null) {
            getPresenter().renameDevice(text);
        }
    }

    public DeviceListAdapter getAdapter() { return adapter; }

    public VideoDeviceInfo getDeviceItem() { return deviceItem; }

    public DeviceWithStaticData getDevice() { return getPresenter().getDeviceWithStaticData();
    }

    @Override
    public String getInputText() {
        if (deviceName != null) {
            return deviceName;
        }
        // Falls back to the presenter's device name when no name came from the intent or a rename.
        return getPresenter().getDeviceWithStaticData().getDevice().name;
    }

    protected void loadDevice(String id) {
        getPresenter().setDevice(DataCoreManager.getCachedHttpDeviceWithId(id));
        // The tutorial request reads pnp and model from the device set on the line above, so this
        // order matters.
        requestDeviceInfo();
    }

    @Override
    public void onPause() {
        if(getContext() != null) {
            // Calls the helper's toggle for the keyboard only while a context is available, before
            // the superclass pause.
            DeviceViewHelper.INSTANCE.toggleSoftKeyboard(getContext());
        }
        super.onPause();
    }

    public void invokePluginAction(String deviceId,String deviceNumber, String mResult, HashMap<String, String> params) {
        // All arguments are passed on to the presenter unchanged.
        getPresenter().sendCommand(deviceId,deviceNumber,mResult,params);
    }

}
