/*
 * Toolbar screen hosting the geofencing fragment. The back button first hides the fragment's
 * overlay; otherwise it finishes with a result telling the caller whether to refresh its geofence
 * list. Activity results and permission results are rebroadcast through PermissionFlowManager
 * intents. The fragment reference is looked up again after each configuration change.
 */
package com.prilenia.geofencing.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.geofencing.fragments.GeofencingFragment;
import com.prilenia.ui8.utils.permission.PermissionFlowManager;

public class GeofencingActivity extends BaseToolbarActivity {
    private GeofencingFragment geofencingFragment;

    @Override
    protected void initViews() {
        super.initViews();
        this.geofencingFragment = (GeofencingFragment)this.getSupportFragmentManager().findFragmentById(R.id.geofencingFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_geofencing);
        this.initViews();
    }

    @Override
    public void onBackPressed() {
        // With no overlay layout, a back press is ignored entirely and the activity stays open.
        if (this.geofencingFragment.getOverlayLayout() != null) {
            // A visible overlay is hidden first, and only a later back press finishes the
            // activity.
            if (this.geofencingFragment.getOverlayLayout().getVisibility() == View.VISIBLE) {
                this.geofencingFragment.getOverlayLayout().setVisibility(View.GONE);
                // Keeps the soft keyboard hidden once the overlay is gone.
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else {
                Intent data = new Intent();
                // The caller reads the isOverlayShown flag under the update_geofence_list key,
                // alongside RESULT_OK.
                data.putExtra("update_geofence_list", this.geofencingFragment.isOverlayShown());
                this.setResult(Activity.RESULT_OK, data);
                this.finish();
                // Applied after finish so the closing transition slides with these animations.
                this.overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebroadcasts the codes so the permission flow listening for them can continue.
        this.sendBroadcast(PermissionFlowManager.buildResultIntent(requestCode, resultCode));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.sendBroadcast(PermissionFlowManager.buildPermissionResultIntent(requestCode, permissions, grantResults));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-fetches the fragment so the field points at the current instance; no layout is set
        // here.
        this.initViews();
    }
}
