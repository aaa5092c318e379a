/*
 * Hosts the congratulation screen and acts as its CongratulationHost, so the fragment reads its
 * mode and hands off navigation here. The mode comes from the launch intent: type 0 continues to
 * the new-user data management screen. Type 1 opens the location update screen for a result, and
 * when that returns OK it restarts the task at the class and controller data passed to
 * createDirectionIntent.
 */
package com.prilenia.ui8.addcontroller.eula;

import android.content.Context;
import android.content.Intent;

import com.homeautomation.signature.R;
import com.prilenia.ui8.SingleFragmentActivity;
import com.prilenia.ui8.controllers.select.ControllerDataKeys;
import com.prilenia.ui8.privacy.newuser.NewUserDataManagementActivity;
import com.prilenia.ui8.register.account.location.updateLocation.UpdateLocationActivity;
import com.prilenia.utils.addcontroller.DetectedControllerData;

public class CongratulationActivity extends SingleFragmentActivity implements CongratulationHost {

    /**
     * These extra keys are shared by the two intent factories and getScreenType, so a key changed
     * on only one side would no longer be read.
     */
    private static final String SCREEN_TYPE = "CongratulationsScreenType";
    private static final String DIRECTION_DATA_TAG = "DIRECTION_DATA_TAG";
    private static final String DIRECTION_TAG = "DIRECTION_TAG";

    private Integer screenType;
    private DetectedControllerData directionData;
    private Class directionTarget;

    /**
     * The target class travels as a Serializable extra and the controller data as a Parcelable.
     * Both are read back only in getScreenType.
     */
    public static Intent createDirectionIntent(Context context, Class lastVisitedTarget, DetectedControllerData lastVisitedData) {
        Intent intent = new Intent(context, CongratulationActivity.class);
        intent.putExtra(SCREEN_TYPE, 1);
        intent.putExtra(DIRECTION_TAG, lastVisitedTarget);
        intent.putExtra(DIRECTION_DATA_TAG, lastVisitedData);
        return intent;
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, CongratulationActivity.class);
        intent.putExtra(SCREEN_TYPE, 0);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_congratulation_ui8;
    }

    // 0: EULA agreement screen, 1: assign the controller and continue to the direction target
    @Override
    public int getScreenType() {
        // Reads the extras once and caches them. directionTarget and directionData are filled only
        // here, so onActivityResult depends on proceed having called getScreenType first. An
        // intent without the type extra falls back to type 0.
        if (screenType == null) {
            if (getIntent().hasExtra(SCREEN_TYPE)) {
                Intent intent = getIntent();
                screenType = intent.getIntExtra(SCREEN_TYPE, 0);
                directionTarget = (Class) intent.getSerializableExtra(DIRECTION_TAG);
                directionData = intent.getParcelableExtra(DIRECTION_DATA_TAG);
            } else {
                screenType = 0;
            }
        }

        return screenType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the call in proceed. With a null target, this activity stays open
        // and nothing is started.
        if (requestCode == 1 && resultCode == RESULT_OK && directionTarget != null) {
            Intent targetIntent = new Intent(this, directionTarget);
            // NEW_TASK together with CLEAR_TASK clears the existing activities of the task, so the
            // target becomes its root and back cannot return to this flow.
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            targetIntent.putExtra(ControllerDataKeys.detectedDataKey, directionData);
            startActivity(targetIntent);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void proceed() {
        if (getScreenType() == 0) {
            startActivity(NewUserDataManagementActivity.createIntent(this));
        } else {
            startActivityForResult(UpdateLocationActivity.createIntent(this, null), 1);
        }
    }

}
