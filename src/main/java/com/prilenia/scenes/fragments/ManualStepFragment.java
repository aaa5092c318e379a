/*
 * Scene step that only inflates the manual-trigger layout and returns it, with no listeners or
 * state of its own.
 */
package com.prilenia.scenes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.homeautomation.signature.R;

public class ManualStepFragment extends SceneStepBaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_step_one_manual, container, false);
        return view;

    }
}
