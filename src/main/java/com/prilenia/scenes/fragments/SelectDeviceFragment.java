/*
 * Shows the devices a scene can use, in a list, so the user can pick one and open its events
 * screen. onCreateView inflates the layout, and initViews wires a ScenePresenter, a
 * ViewModeSelector, an ItemListBuilder and a ComponentListAdapter together. loadDevices then
 * subscribes to the repository's device stream. Each emission reloads the presenter, rebuilds the
 * list model and copies its items into the adapter. The subscriptions are collected in one
 * CompositeDisposable that onDestroyView clears.
 */
package com.prilenia.scenes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.adapters.ComponentListAdapter;
import com.prilenia.devicehelpers.ViewModeSelector;
import com.prilenia.devices.updates.ItemListBuilder;
import com.prilenia.devices.updates.ScenePresenter;
import com.prilenia.model.ListItemComponent;
import com.prilenia.scene.model.SceneDeviceItem;
import com.prilenia.scenes.activities.EventsActivity;
import com.prilenia.ui.callbacks.FavoritesFilterListener;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.domain.repositories.base.DeviceRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class SelectDeviceFragment extends Fragment implements FavoritesFilterListener
{
    /**
     * Assigned in initViews; setLoading and the load callbacks dereference these views, so they
     * must run only after onCreateView.
     */
    protected ListView devicesListView;
    protected ComponentListAdapter deviceAdapter;
    protected ScenePresenter devicePresenter;
    protected ItemListBuilder deviceListModel;

    /**
     * Read by loadDevices; onCreate runs the injection call before onCreateView triggers the first
     * load.
     */
    DeviceRepository dataRepository;

    private View progressLayout;
    private LinearLayout viewByLayout;

    /**
     * Holds every load subscription so a single clear() in onDestroyView stops callbacks from
     * reaching views that are gone.
     */
    protected CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Swaps the list for the progress view while loading and disables the view-by controls so the
     * mode can't change mid-load.
     */
    public void setLoading(boolean isLoading)
    {
        if (isLoading)
        {
            devicesListView.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            devicesListView.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }

        viewByLayout.setEnabled(!isLoading);

        // Disables only direct children; nested views inside them keep their own enabled state.
        for (int i = 0; i < viewByLayout.getChildCount(); i++)
            viewByLayout.getChildAt(i).setEnabled(!isLoading);
    }

    public ScenePresenter getDevicePresenter()
    {
        return devicePresenter;
    }

    public ItemListBuilder getDeviceListModel()
    {
        return deviceListModel;
    }

    protected void initDeviceListModel()
    {
        deviceListModel = new ItemListBuilder(devicePresenter);
    }

    /**
     * The presenter must exist before initDeviceListModel, which passes it to ItemListBuilder;
     * subclasses can override showAllDevices to change the flag handed to setShowTriggerOnly.
     */
    protected ViewModeSelector initDevicePresenter(View view)
    {
        devicePresenter = new ScenePresenter(getActivity(), this);
        devicePresenter.setShowTriggerOnly(showAllDevices());
        ViewModeSelector viewModeSelector = new ViewModeSelector(devicePresenter, view);
        return viewModeSelector;
    }

    protected void initViews(View view)
    {
        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.ui7_scene_create_program_select_device));

        view.findViewById(R.id.listTextView).setVisibility(View.GONE);
        TextView typeTextView = (TextView)view.findViewById(R.id.typeTextView);
        typeTextView.setBackgroundResource(R.drawable.category_button_right_selector);

        devicesListView = (ListView)view.findViewById(R.id.devicesListView);

        progressLayout = view.findViewById(R.id.progressLayout);
        viewByLayout = view.findViewById(R.id.viewByLayout);

        // Binds the view-mode selector right after the presenter is created and before the list
        // model is built, so the model sees the configured presenter.
        ViewModeSelector viewModeSelector = initDevicePresenter(view);
        viewModeSelector.bind(null);

        initDeviceListModel();

        deviceAdapter = new ComponentListAdapter(getActivity());
        devicesListView.setAdapter(deviceAdapter);

        devicesListView.setOnItemClickListener((adapterView, view1, i, l) ->
        {
            //Display the list of events available for the selected device (item id 6 marks a device cell)
            if (l == 6L)
            {
                ListItemComponent item = (ListItemComponent) deviceAdapter.getItem(i);
                // Only payloads that are SceneDeviceItem open the events screen; other cells with
                // id 6 are ignored.
                if (item.getPayload() != null)
                {
                    if (item.getPayload() instanceof SceneDeviceItem)
                    {
                        SceneDeviceItem sceneDeviceItem = (SceneDeviceItem) item.getPayload();

                        //Navigate to the events screen
                        Intent intent = new Intent(getActivity(), EventsActivity.class);
                        // EventsActivity gets the device's idPK under the "DeviceParam" key.
                        intent.putExtra("DeviceParam", sceneDeviceItem.getDevice().getDevice().idPK);
                        getActivity().startActivity(intent);

                    }
                }
            }
        });
    }

    /**
     * Returns true here; its value is what initDevicePresenter passes to setShowTriggerOnly.
     */
    protected boolean showAllDevices()
    {
        return true;
    }

    /**
     * Always false here, so the favorites filter does not apply to this list.
     */
    @Override
    public boolean showOnlyFavorites()
    {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentHolder.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle)
    {
        View view = inflater.inflate(R.layout.fragment_step_one_select_device, viewGroup, false);
        initViews(view);

        refreshAll(true);

        return view;
    }

    @Override
    public void onDestroyView() {
        subscriptions.clear();
        super.onDestroyView();
    }

    /**
     * Filter callback from FavoritesFilterListener; it simply reruns the device load with the
     * given loading flag.
     */
    @Override
    public void refreshAll(boolean showLoading)
    {
        loadDevices(showLoading);
    }

    /**
     * Hands the adapter a new ArrayList holding the model's current items, then tells the ListView
     * to redraw.
     */
    public void refreshDataSource()
    {
        deviceAdapter.replaceItems(new ArrayList<>(getDeviceListModel().getItems()));
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * When showLoading is false, the list stays visible and interactive during the reload and the
     * loading state is left untouched on both success and error.
     */
    protected void loadDevices(boolean showLoading)
    {
        if (showLoading)
            setLoading(true);

        RxSubscribeKt.clearWith(dataRepository
                .getDevicesWithData()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(userDevices ->
                        {
                            // Order matters: the presenter reloads first, then the model builds
                            // from it, and only then is the adapter refreshed with the built
                            // items.
                            getDevicePresenter().reload();
                            getDeviceListModel().build();
                            if (showLoading)
                                setLoading(false);

                            refreshDataSource();
                        },
                        throwable ->
                        {
                            // On failure the list keeps its previous contents; only the loading
                            // view is hidden.
                            throwable.printStackTrace();
                            if (showLoading)
                                setLoading(false);
                        }
                ), subscriptions);
    }
}
