package com.prilenia.cameras.fragments;

import androidx.fragment.app.Fragment;

/**
 * The settings tab of the camera streaming screen. It has no view of its own yet: a camera's
 * settings are edited in CameraExtraSettingsActivity.
 */
public class CameraSettingsFragment extends Fragment {
}
