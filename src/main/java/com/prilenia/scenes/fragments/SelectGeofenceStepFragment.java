/*
 * Scene step for a location trigger. It shows the "whenever the..." label, and a tap on the
 * geofence row opens SelectGeofenceActivity for a result.
 */
package com.prilenia.scenes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.scenes.activities.SelectGeofenceActivity;

public class SelectGeofenceStepFragment extends SceneStepBaseFragment {

    private void initViews(View view) {

        View layout = view.findViewById(R.id.selectGeofenceLayout);
        TextView whenEverTextView = (TextView)view.findViewById(R.id.whenweverTextView);
        // Appends "..." to the same localized text the device step uses.
        whenEverTextView.setText(String.format("%s...", getString(R.string.ui7_scenes_create_trigger_type_device_whenever_the)));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SelectGeofenceActivity.class);
                // The activity starts the request with code 1, so the result reaches the
                // activity's onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(intent, 1);
            }
        });


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_step_one_location, container, false);
        initViews(view);
        return view;

    }
}
