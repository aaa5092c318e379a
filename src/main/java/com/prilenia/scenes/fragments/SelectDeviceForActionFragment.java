package com.prilenia.scenes.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.homeautomation.signature.R;
import com.prilenia.scene.model.SceneDeviceItem;
import com.prilenia.devices.updates.ItemListBuilder;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.devices.updates.TriggerItemListBuilder;
import com.prilenia.scenes.activities.ActionsActivity;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Lets the user choose the devices for one action group, identified by its delay. Any devices
 * already in that group start out selected.
 */
public class SelectDeviceForActionFragment extends SelectDeviceFragment {

    private final Set<String> selectedDeviceIds = new HashSet<>(0);

    private Button nextButton;
    private HttpSceneAction existingAction;
    protected TriggerItemListBuilder adapter;

    private int delayParam;

    private void launchActions() {
        Intent intent = new Intent(getActivity(), ActionsActivity.class);

        StringBuilder devices = new StringBuilder();
        for (String deviceId : selectedDeviceIds) {
            devices.append(deviceId);
            devices.append(",");
        }

        String stringDevices = devices.toString();
        // Removes the trailing comma, so {"12", "7"} becomes "12,7". Ids come out in HashSet
        // order, which is not fixed.
        if (stringDevices.endsWith(",")) {
            stringDevices = stringDevices.substring(0, stringDevices.length() - 1);
        }

        intent.putExtra("SelectedDevices", stringDevices);
        intent.putExtra("DelayParam", delayParam);

        getActivity().startActivity(intent);
    }

    private void updateNextButtonVisibility() {
        if (selectedDeviceIds.size() > 0) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * DelayParam defaults to 0, the immediate group. Its devices are preselected so that editing a
     * group shows its current members.
     */
    private void loadExistingAction() {
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            delayParam = intent.getExtras().getInt("DelayParam", 0);

            existingAction = SceneEditSession.getInstance().findGroupByDelay(delayParam);
            if (existingAction != null) {
                for (HttpActionData httpActionData : existingAction.getActions()) {
                    selectedDeviceIds.add(httpActionData.getDeviceId());
                }
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);

        // Next stays hidden while loading. Afterwards it shows only if at least one device is
        // selected.
        if (loading) {
            nextButton.setVisibility(View.GONE);
        } else {
            updateNextButtonVisibility();
        }
    }

    @Override
    public ItemListBuilder getDeviceListModel() {
        return adapter;
    }

    private final AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        // Only rows with id 6 toggle a device. Tapping a selected device removes it, and tapping
        // it again adds it back.
        if (id == 6L) {
            ListItemComponent item = (ListItemComponent) deviceAdapter.getItem(position);
            if (item.getPayload() != null && item.getPayload() instanceof SceneDeviceItem) {
                String uid = ((SceneDeviceItem) item.getPayload()).getDeviceItem().getDevice().idPK;

                if (selectedDeviceIds.contains(uid)) {
                    selectedDeviceIds.remove(uid);
                } else {
                    selectedDeviceIds.add(uid);
                }

                refreshDataSource();
            }
        }
    };

    @Override
    protected void initViews(View view) {
        // Must run before super.initViews, so the selection exists when the list is first drawn.
        loadExistingAction();
        super.initViews(view);

        nextButton = view.findViewById(R.id.nextButton);
        // Taps within 2 seconds of a handled one are dropped, so the actions screen opens once.
        com.jakewharton.rxbinding3.view.RxView.clicks(nextButton)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(aVoid -> launchActions());

        createAdapter();
        devicesListView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected boolean showAllDevices() {
        return false;
    }

    @Override
    protected void loadDevices(boolean showLoader) {
        if (showLoader) {
            this.setLoading(true);
        }

        // On failure only the loader is cleared; the list is not rebuilt.
        RxSubscribeKt.clearWith(dataRepository.getDevices().observeOn(AndroidSchedulers.mainThread()).subscribe(
                succes -> {
                    getDevicePresenter().refresh();
                    getDeviceListModel().build();
                    if (showLoader) {
                        setLoading(false);
                    }
                    refreshDataSource();
                },
                failure -> {
                    failure.printStackTrace();
                    if (showLoader) {
                        setLoading(false);
                    }
                }
        ), subscriptions);
    }

    public Set<String> getSelectedDeviceIds() {
        return selectedDeviceIds;
    }

    protected void createAdapter() {
        adapter = new TriggerItemListBuilder(getDevicePresenter());
    }

    @Override
    public void refreshDataSource() {
        super.refreshDataSource();
        updateNextButtonVisibility();
    }

}
