/*
 * Lets the user pick one of their geofences for a scene trigger, or add a new one when nothing is
 * picked. An optional intent extra preselects a geofence and sets the enter/exit flags. Tapping an
 * item toggles the selection, and every change reloads the geofence list and relabels the action
 * button. With a selection, the button writes the choice to the shared SceneEditSession and
 * finishes the activity with RESULT_OK.
 */
package com.prilenia.scenes.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.geofencing.activities.GeofencingActivity;
import com.prilenia.scenes.adapters.GeofenceAdapter;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.GeofenceScene;
import com.lordemex.data.utils.ObjectUtils;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.geofence.usecase.FlattenUserGeoTagsUseCase;

import rx.Subscription;
import timber.log.Timber;

public class SelectGeofenceFragment extends Fragment
{
    private GeofenceAdapter geofenceAdapter;

    private Button actionButton;

    /**
     * 0 means "no geofence selected"; it drives both the button label and what the button does.
     */
    private int selectedId;
    private int sceneId;

    private boolean isNotEnter;
    private boolean exit;

    private Subscription geofenceSubscription;

    /**
     * Tapping a new item selects it and resets exit to false; tapping the current one clears the
     * selection back to 0.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
        {
            if(l != selectedId)
            {
                exit = false;
                selectedId = (int) l;
            }
            else
                selectedId = 0;

            updateActionButton();
        }
    };

    private final View.OnClickListener validateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            if(selectedId == 0)
            {
                FragmentActivity activity = getActivity();
                Intent intent = new Intent(activity, GeofencingActivity.class);
                // Uses the host activity's startActivityForResult with request code 1, so the
                // result goes to the activity rather than to this fragment.
                activity.startActivityForResult(intent, 1);
            }
            else
            {
                // Passes the intent-derived sceneId and isNotEnter together with the current
                // selectedId and exit flag.
                SceneEditSession.getInstance().updateGeofence(sceneId, isNotEnter, selectedId, exit);

                Intent resultIntent = new Intent();
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            }
        }
    };

    private void initViews(View view)
    {
        TextView title = (TextView) view.findViewById(R.id.titleTextView);
        title.setText(R.string.ui7_general_ucase_my_geofences);

        // Cleared first so that, without a GeofenceScene extra, the screen starts with nothing
        // selected, and sceneId keeps its default of 0.
        selectedId = 0;
        if(getActivity().getIntent()!= null && getActivity().getIntent().getExtras() != null)
        {
            GeofenceScene geofenceScene = (GeofenceScene) getActivity().getIntent().getExtras().get("SceneGeoFenceParam");
            if (geofenceScene != null)
            {
                sceneId = selectedId = geofenceScene.getIdGeofence();
                // Status "Enter" gives isNotEnter=false, exit=false; "Exit" gives true, true; any
                // other status gives isNotEnter=true, exit=false. The comparison ignores case.
                isNotEnter = !geofenceScene.getStatus().equalsIgnoreCase("Enter");
                exit = geofenceScene.getStatus().equalsIgnoreCase("Exit");
            }
        }

        ListView listView = (ListView) view.findViewById(R.id.listView);
        geofenceAdapter = new GeofenceAdapter(getActivity());
        listView.setAdapter(geofenceAdapter);
        listView.setOnItemClickListener(itemClickListener);

        actionButton = (Button) view.findViewById(R.id.validateButton);
        actionButton.setOnClickListener(validateClickListener);

        // Must come after the button and adapter are set, because it sets the button text and then
        // loads geofences into the adapter.
        updateActionButton();
    }

    private void loadGeofences()
    {
        // Cancels a still-running load so that repeated calls, one per selection change, never
        // leave two subscriptions updating the adapter.
        if(geofenceSubscription != null && !geofenceSubscription.isUnsubscribed())
            geofenceSubscription.unsubscribe();

        final FlattenUserGeoTagsUseCase flattenUserGeoTagsUseCase = new FlattenUserGeoTagsUseCase();
        // Null emissions are dropped, and a result equal to the previous one is skipped, so the
        // adapter is not reset for no change.
        geofenceSubscription = flattenUserGeoTagsUseCase.execute()
                .filter(ObjectUtils::nonNull)
                .distinctUntilChanged()
                .subscribe(
                        geoTags ->
                        {
                            geofenceAdapter.setGeofences(geoTags);
                            geofenceAdapter.notifyDataSetChanged();
                        },
                        throwable -> Timber.e("Failed to refresh geofences: " + throwable.getMessage())
                );
    }

    public int getSelectedId()
    {
        return selectedId;
    }

    public boolean isExit()
    {
        return exit;
    }

    /**
     * Also reloads the geofence list on each call.
     */
    public void updateActionButton()
    {
        if(selectedId == 0)
            actionButton.setText(getString(R.string.ui7_addNewGeofence)); // ADD NEW GEOFENCE
        else
            actionButton.setText(getString(R.string.ui7_general_ucase_validate)); // VALIDATE

        loadGeofences();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_select_geofence, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Unsubscribes after the view is torn down so load results no longer reach the adapter.
        RxJavaUtils.unSubscribe(geofenceSubscription);
    }

    public void setExit(boolean isExit)
    {
        exit = isExit;
    }
}
