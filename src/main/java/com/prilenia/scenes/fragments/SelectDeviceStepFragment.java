/*
 * Scene step for a device trigger. It shows the "whenever the..." label, and a tap on the device
 * row opens SelectDeviceActivity for a result.
 */
package com.prilenia.scenes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.scenes.activities.SelectDeviceActivity;

public class SelectDeviceStepFragment extends SceneStepBaseFragment {

    private TextView whenTextView;

    private View.OnClickListener deviceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), SelectDeviceActivity.class);
            // The activity starts the request with code 1, so the result reaches the activity's
            // onActivityResult rather than this fragment's.
            getActivity().startActivityForResult(intent, 1);
        }
    };

    private void setupViews(View view) {
        whenTextView = (TextView) view.findViewById(R.id.whenweverTextView);
        // Appends "..." to the localized "whenever the" text.
        whenTextView.setText(String.format("%s...", getString(R.string.ui7_scenes_create_trigger_type_device_whenever_the)));
        RelativeLayout deviceLayout = (RelativeLayout) view.findViewById(R.id.selectDeviceLayout);
        deviceLayout.setOnClickListener(deviceClickListener);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_step_one_device, container, false);
        setupViews(view);
        return view;
    }
}
