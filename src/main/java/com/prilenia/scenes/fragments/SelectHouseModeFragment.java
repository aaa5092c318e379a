/*
 * Lets the user choose one or more house modes for the scene being edited. Done saves the selected
 * modes into the shared SceneEditSession scene as a comma-separated string and closes the
 * activity. If no mode is selected, it shows a confirm dialog instead. Back closes with RESULT_OK
 * without saving anything.
 */
package com.prilenia.scenes.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.devices.updates.SceneModeUtils;
import com.prilenia.scenes.adapters.HouseModeAdapter;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

import java.util.Set;

public class SelectHouseModeFragment extends Fragment
{
    private ListView modesListView;
    private HouseModeAdapter modeAdapter;

    private ConfirmDialog errorDialog;

    /**
     * Back skips saveModeStatus, so the scene's modeStatus is left as it was.
     */
    View.OnClickListener backClickListener = view -> finishWithResult();

    View.OnClickListener doneClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Requiring at least one mode means saveModeStatus never writes an empty string from
            // this path.
            if(modeAdapter.getSelectedModes().size()>0)
            {
                saveModeStatus();
                finishWithResult();
            }
            else
                showNoModeError();
        }
    };

    private void initViews(View view)
    {
        modesListView = (ListView) view.findViewById(R.id.modesListView);

        TextView backButton = (TextView) view.findViewById(R.id.backButton);
        backButton.setOnClickListener(backClickListener);

        Button doneButton = (Button) view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(doneClickListener);

        TextView title = (TextView) view.findViewById(R.id.titleTextView);
        title.setText(getActivity().getString(R.string.ui7_general_ucase_modes));


        modeAdapter = new HouseModeAdapter(getActivity(), SceneModeUtils.getModeTypes());

        modesListView.setAdapter(modeAdapter);
    }

    /**
     * Joins each mode's value, adding a comma after every mode except the last; two modes with
     * values 1 and 3 give "1,3". The order is whatever order the set iterates in.
     */
    private void saveModeStatus()
    {
        // Save the selected mode values as a comma-separated list
        String modes = "";

        Set<HouseMode.ModeType> modesSelected = modeAdapter.getSelectedModes();
        int i = 0;
        for (HouseMode.ModeType mode : modesSelected)
        {
            modes += mode.value;

            i++;
            if(i<modesSelected.size())
                modes += ",";
        }

        SceneEditSession.getInstance().getScene().modeStatus = modes;
    }

    /**
     * Dismisses any dialog still showing before it creates a new one, so repeated taps don't stack
     * dialogs.
     */
    public void showNoModeError()
    {
        if (!isDetached())
        {
            if (errorDialog != null && errorDialog.isShowing())
            {
                errorDialog.dismiss();
                errorDialog = null;
            }
        }

        errorDialog = new ConfirmDialog(getActivity());
        // Title and message are set after show().
        errorDialog.show();
        errorDialog.setTitleAndMessage(getString(R.string.ui7_ConfirmationRequired), getString(R.string.ui7_scenes_select_at_least_one_mode));
    }

    /**
     * The result intent carries no extras; the caller reads the choice from SceneEditSession.
     */
    public void finishWithResult()
    {
        Intent resultIntent = new Intent();
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();

        // Called right after finish() so the closing uses the slide animation.
        getActivity().overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_scene_select_step_three, container, false);

        initViews(view);

        return view;
    }
}
