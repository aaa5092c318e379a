/*
 * Row in a geofence list that shows the geofence's name, its coordinates and a home marker. For
 * the geofence the host fragment has selected, it also shows an enter/exit choice. The fragment
 * comes from a SelectGeofenceActivity context found after inflation, and both the selected id and
 * the enter-or-exit flag live in that fragment. This row reads them when bound and writes the flag
 * when the enter or exit text is tapped. setupValues hides the row when either the geofence or the
 * fragment is missing.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.scenes.activities.SelectGeofenceActivity;
import com.prilenia.scenes.fragments.SelectGeofenceFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;

public class SelectGeofenceItemLayout extends LinearLayout {


    private TextView nameText;

    private TextView locationText;

    private ImageView selectImage;

    private View statusLayout;

    private TextView enterText;

    private TextView exitText;

    private ImageView homeImage;

    /**
     * Null unless the context is a SelectGeofenceActivity; in that case setupValues hides every
     * row.
     */
    private SelectGeofenceFragment fragment;

    public SelectGeofenceItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        nameText = (TextView)findViewById(R.id.nameGeofenceTextView);
        locationText = (TextView)findViewById(R.id.locationGeofenceTextView);
        selectImage = (ImageView)findViewById(R.id.selectImageView);
        statusLayout = findViewById(R.id.statusLayout);
        enterText = (TextView)findViewById(R.id.enterTextView);
        enterText.setOnClickListener(selectListener);
        exitText = (TextView)findViewById(R.id.exitTextView);
        exitText.setOnClickListener(selectListener);
        homeImage = (ImageView) findViewById(R.id.homeImageView);

        if ( getContext() instanceof  SelectGeofenceActivity) {
            this.fragment = ((SelectGeofenceActivity) getContext()).getSelectGeofenceFragment();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }


    public void setupValues(GeoTag geofence) {
        if (geofence != null && fragment != null) {
            setVisibility(View.VISIBLE);
            nameText.setText(geofence.name);
            // Coordinates are shown as "latitude, longitude", each formatted with String.valueOf;
            // for example 40.1 and -3.5 give "40.1, -3.5".
            locationText.setText(String.format("%s, %s", String.valueOf(geofence.latitude), String.valueOf(geofence.longitude)));

            // isHome acts as a flag: any positive value shows the home icon, and zero or a
            // negative value hides it.
            if (geofence.isHome > 0)
                this.homeImage.setVisibility(View.VISIBLE);
            else
                this.homeImage.setVisibility(View.GONE);

            // Only the row whose id equals the fragment's selected id shows the selected mark and
            // the enter/exit status; every other row shows the unselected mark and hides the
            // status.
            if (fragment.getSelectedId() == geofence.id) {
                this.selectImage.setImageResource(R.drawable.device_selected_selector);
                statusLayout.setVisibility(View.VISIBLE);

                // The chosen option gets the checked box and the client color, and the other
                // option gets the unchecked box and the normal text color.
                if (fragment.isExit()) {
                    enterText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.checkbox_unchecked, 0, 0, 0);
                    enterText.setTextColor(getResources().getColor(R.color.text_normal_color));
                    exitText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.checkbox_checked, 0, 0, 0);
                    exitText.setTextColor(getResources().getColor(R.color.client_color));
                }
                else {
                    enterText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.checkbox_checked, 0, 0, 0);
                    enterText.setTextColor(getResources().getColor(R.color.client_color));
                    exitText.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.checkbox_unchecked, 0, 0, 0);
                    exitText.setTextColor(getResources().getColor(R.color.text_normal_color));
                }
            }
            else {
                this.selectImage.setImageResource(R.drawable.device_unselected_selector);
                statusLayout.setVisibility(View.GONE);
            }
        }
        else
            setVisibility(View.GONE);
    }

    /**
     * Shared by the enter and exit texts; the view passed in tells which one was tapped.
     */
    private OnClickListener selectListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the option that is already chosen does nothing. Otherwise the fragment's
            // flag is flipped and its action button is updated.
            if (v == enterText) {
                if (fragment.isExit()) {
                    fragment.setExit(false);
                    fragment.updateActionButton();
                }
            }
            else if (v == exitText) {
                if ( !fragment.isExit()) {
                    fragment.setExit(true);
                    fragment.updateActionButton();
                }
            }
        }
    };
}
