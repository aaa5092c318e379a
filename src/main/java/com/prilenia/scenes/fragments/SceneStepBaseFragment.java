/*
 * Base scene-step fragment whose refresh() hook does nothing unless overridden.
 */
package com.prilenia.scenes.fragments;

import androidx.fragment.app.Fragment;

public class SceneStepBaseFragment extends Fragment {
    public void refresh() {
	    // ignore
    }
}
