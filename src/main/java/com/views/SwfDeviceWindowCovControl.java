/*
 * Window-covering control view that restyles its open, close and favorite buttons and fills them,
 * plus a slider, from a device component. After layout inflation it looks up the favorite button
 * and sets background and text-color resources on each button present. setupValues then shows or
 * hides the whole view. When it shows the view, it walks the component's children, routing each
 * button component to a button by its control code and each slider component to the inherited
 * dimmer.
 */
package com.views;

import android.content.Context;
import android.util.AttributeSet;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSliderComponent;
import com.prilenia.devices.components.DeviceWindowCovComponent;
import com.prilenia.devices.views.DeviceButtonControl;
import com.prilenia.devices.views.DeviceWindowCovView;

public class SwfDeviceWindowCovControl extends DeviceWindowCovView {
    /**
     * Found by id after inflation; stays null if the layout has no view with that id, which is why
     * each use here checks it first.
     */
    protected DeviceButtonControl favoriteButton;

    public SwfDeviceWindowCovControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setupButtons() {
        this.favoriteButton = findViewById(R.id.favoriteButton);

        // Both text colors are the transparent color, so only the drawable shows on the button.
        if(openButton != null) {
            openButton.setSelectedBackgroudResId(R.drawable.ic_btn_top);
            openButton.setPressedBackgroundResId(R.drawable.ic_btn_top_selected);
            openButton.setDefaultBackgroundResId(R.drawable.ic_btn_top);
            openButton.setSelectedTextColordResId(R.color.transparent_color);
            openButton.setDefaultTextColordResId(R.color.transparent_color);
        }
        if(closeButton != null) {
            closeButton.setSelectedBackgroudResId(R.drawable.ic_btn_bottom);
            closeButton.setPressedBackgroundResId(R.drawable.ic_btn_bottom_selected);
            closeButton.setDefaultBackgroundResId(R.drawable.ic_btn_bottom);
            closeButton.setSelectedTextColordResId(R.color.transparent_color);
            closeButton.setDefaultTextColordResId(R.color.transparent_color);
        }

        // The favorite button gets only selected and default backgrounds, with no pressed one.
        if(favoriteButton != null) {
            favoriteButton.setSelectedBackgroudResId(R.drawable.ic_btn_favorite_selected);
            favoriteButton.setDefaultBackgroundResId(R.drawable.ic_btn_favorite);
            favoriteButton.setSelectedTextColordResId(R.color.transparent_color);
            favoriteButton.setDefaultTextColordResId(R.color.transparent_color);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs here rather than in the constructor because child views exist only once inflation
        // has finished, so findViewById would find nothing earlier.
        setupButtons();
    }

    @Override
    public void setupValues(DeviceWindowCovComponent windowCovComponent) {
        // A null component hides the whole control. Otherwise this method only makes buttons
        // visible and never hides one whose code is absent.
        if(windowCovComponent != null) {
            setVisibility(VISIBLE);

            for (DeviceControlComponent component : windowCovComponent.getChildren()) {
                if(component instanceof DeviceButtonComponent) {
                    DeviceButtonComponent button = (DeviceButtonComponent) component;
                    // A button without a control state, or with a null code, is skipped.
                    String controlCode = button.getControlState() != null
                            ? button.getControlState().controlCode : null;
                    if (controlCode != null) {
                        // Codes are matched ignoring case, so "WC_OPEN" reaches the open button.
                        // Any other code is ignored, as is the favorite code when the layout has
                        // no favorite button.
                        if (controlCode.equalsIgnoreCase("wc_close")) {
                            closeButton.setVisibility(VISIBLE);
                            closeButton.setupValues(button);
                        } else if (controlCode.equalsIgnoreCase("wc_open")) {
                            openButton.setVisibility(VISIBLE);
                            openButton.setupValues(button);
                        } else if (controlCode.equalsIgnoreCase("wc_favorite") && favoriteButton != null) {
                            favoriteButton.setVisibility(VISIBLE);
                            favoriteButton.setupValues(button);
                        }
                    }
                } else if (component instanceof DeviceSliderComponent) {
                    // The slider is attached before updateFromComponent so the dimmer refreshes
                    // from the new component.
                    windowDimmer.setSliderComponent((DeviceSliderComponent) component);
                    windowDimmer.updateFromComponent();
                }
            }
        }else {
            setVisibility(GONE);
        }
    }
}
