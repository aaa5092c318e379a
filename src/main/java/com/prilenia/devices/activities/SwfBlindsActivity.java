/*
 * Shows the fragment from activity_swf_blinds and makes a settings button visible. The button
 * opens SwfBlindsAdvanceSettingsActivity for the same device, forwarding the id and name extras
 * this activity was started with. When that child returns the expected result code for the
 * expected request code, this activity finishes as well.
 */
package com.prilenia.devices.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.homeautomation.signature.R;
import com.prilenia.devices.fragments.SwfBlindsFragment;

public class SwfBlindsActivity extends PluginsActivity {

    /**
     * onActivityResult closes this activity only when both codes match these values, for example
     * request 1 together with result 2.
     */
    static public int requestCode = 1;
    static public int resultCode = 2;

    @Override
    protected void initViews() {
        super.initViews();

        ImageView btnSettings = (ImageView) findViewById(R.id.btnSettings);
        btnSettings.setVisibility(View.VISIBLE);
        btnSettings.setOnClickListener(v -> {
            Intent intent = new Intent(this, SwfBlindsAdvanceSettingsActivity.class);
            // The extras are read when the button is clicked, so the starting intent must carry
            // extras. A missing key forwards null.
            intent.putExtra("DeviceIdParam",
                    getIntent().getExtras().
                                          getString("DeviceIdParam"));
            intent.putExtra("DeviceNameParam",
                    getIntent().getExtras().
                                          getString("DeviceNameParam"));
            startActivityForResult(intent, requestCode);
        });

        pluginsFragment = (SwfBlindsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.swfBlindsFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes are checked because other results also arrive here. For example, request 1
        // with RESULT_OK (-1) leaves this activity open.
        if (requestCode == SwfBlindsActivity.requestCode && resultCode == SwfBlindsActivity.resultCode) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swf_blinds);
        initViews();

    }
}
