package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.homeautomation.signature.R;
import com.prilenia.util2.NumberUtils;

/**
 * The graph displayed in showing what cooktop ranges are active.<br>
 */
public class CooktopGraphicControl extends RelativeLayout {

    /**
     * Holds one view per cooktop range, in layout order. Index 0 is range 1.
     */
    private final View[] ranges = new View[5];

    /**
     * Constructor
     *
     * @param context The context
     * @param attrs   The set of attributes
     */
    public CooktopGraphicControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.cooktop_graphic_layout, this);
        initRanges();
        setBackgroundResource(R.drawable.ic_cooktop_background);
    }

    /**
     * Binds all the views
     */
    private void initRanges() {
        ranges[0] = findViewById(R.id.sa_cooktop_range_1);
        ranges[1] = findViewById(R.id.sa_cooktop_range_2);
        ranges[2] = findViewById(R.id.sa_cooktop_range_3);
        ranges[3] = findViewById(R.id.sa_cooktop_range_4);
        ranges[4] = findViewById(R.id.sa_cooktop_range_5);
    }

    /**
     * The parameter defines the range to activate.<br>
     * The format of the param is "Cooktop_{n}", where the bits of n mark the active ranges.
     *
     * @param rangeConfiguration range conf param
     */
    public void setupGraphic(String rangeConfiguration) {
        // A value without the "Cooktop_" prefix leaves every range in its current state.
        if (rangeConfiguration.startsWith("Cooktop_")) {
            rangeConfiguration = rangeConfiguration.substring("Cooktop_".length());
            // Example: "Cooktop_5" gives "101". Reversed, bit 0 comes first and maps to ranges[0].
            StringBuilder bitmap = new StringBuilder(Integer.toBinaryString(NumberUtils.parseInt(rangeConfiguration, 0)));
            bitmap.reverse();
            // The string is padded with '0' up to five characters, so unset high bits disable
            // their ranges. "101" becomes "10100", enabling ranges 1 and 3.
            while (bitmap.length() < ranges.length) {
                bitmap.append("0");
            }
            for (int i = 0; i < bitmap.length(); i++) {
                ranges[i].setEnabled(bitmap.charAt(i) == '1');
            }
        }
    }
}
