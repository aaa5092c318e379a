/*
 * Click listener for one generated scene button. It forwards the click, together with that
 * button's ButtonItem, to the fragment's static onButtonClicked, which highlights the button and
 * shows its actions.
 */
package com.prilenia.devices.activities.sceneControllerActions;

import android.view.View;
import android.widget.LinearLayout;

final class ButtonClickListener implements View.OnClickListener {

    final ButtonItem button;
    final SceneControllerActionsFragment fragment;

    @Override
    public final void onClick(View it) {
        SceneControllerActionsFragment.onButtonClicked(this.fragment, this.button);
    }

    ButtonClickListener(ButtonItem button, String name, LinearLayout.LayoutParams layoutParams, SceneControllerActionsFragment fragment) {
        this.button = button;
        this.fragment = fragment;
    }

}
