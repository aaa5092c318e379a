/*
 * Panel for choosing an optional time interval on a scene trigger. A checkbox reveals a container
 * that hosts a TimeIntervalFragment, and Done or Cancel hides the panel and reports to the
 * callback. The owner calls setTriggerObject before bindTrigger; bindTrigger sets the checkbox
 * from the trigger's days of week and attaches a new fragment. Unchecking clears the trigger's
 * days, start and stop times and sets enabled to 0. Done adds the trigger to the SceneEditSession
 * singleton, while Cancel does not. The callback receives 0 for Cancel and 1 for Done.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.scenes.activities.SceneStepActivity;
import com.prilenia.scenes.fragments.TimeIntervalFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger;

public class TriggerIntervalContentLayout extends  LinearLayout{


    /**
     * Receives 0 after Cancel and 1 after Done; by then the panel has already hidden itself.
     */
    interface IntervalCallback {
       void onIntervalChosen(int buttonTapped);
    }

    /**
     * Stored as Object. bindTrigger skips it unless it is a Trigger, but the checkbox and Done
     * handlers cast it to Trigger, so only a Trigger should be set here.
     */
    private Object triggerObject;

    private LinearLayout timeIntervalContent;

    private CheckBox timeIntervalCheck;

    private Button cancelButton;

    private IntervalCallback callback;

    private final OnClickListener cancelListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            TriggerIntervalContentLayout.this.setVisibility(View.GONE);
            if (null != callback) {
                callback.onIntervalChosen(0);
            }
        }
    };

    private final OnClickListener doneListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // This is the only place the trigger is added to the edit session; Cancel leaves the
            // session untouched.
            SceneEditSession.getInstance().addTrigger((Trigger)triggerObject);
            TriggerIntervalContentLayout.this.setVisibility(View.GONE);
            if (null != callback) {
                callback.onIntervalChosen(1);
            }
        }
    };

    /**
     * The fragment currently attached inside timeIntervalContent. It is kept so the next
     * showIntervalFragment can remove it, and so checking the box can ask it to update the days of
     * week.
     */
    private TimeIntervalFragment intervalFragment = null;


    private final CompoundButton.OnCheckedChangeListener checkedListener =new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            timeIntervalContent.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            // Unchecking wipes the interval fields on the trigger itself, so re-checking does not
            // restore saved values; it only calls the fragment's updateDaysOfWeek.
            if (!isChecked) {
                Trigger trigger = (Trigger)triggerObject;
                trigger.setDaysOfWeek(null);
                trigger.setStopTime(null);
                trigger.setStartTime(null);
                trigger.setEnabled (0);
            }
            else if (TriggerIntervalContentLayout.this.intervalFragment != null) {
                TriggerIntervalContentLayout.this.intervalFragment.updateDaysOfWeek();
            }
        }
    };

    public TriggerIntervalContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Show the interval fragment to select time and days of week for the {@link Trigger} object.
     */
    private void showIntervalFragment (Trigger trigger ) {
        // Create range fragment
        TimeIntervalFragment fragment = TimeIntervalFragment.newInstance(trigger);
        // The context is cast to SceneStepActivity, so this panel has to live in that activity;
        // the transaction is built on its scene step fragment's manager.
        FragmentTransaction transaction = ((SceneStepActivity)getContext()).getSceneStepFragment().getFragmentManager().beginTransaction();
        // Create a new LinearLayout container for the fragment
        LinearLayout tmpLayout = new LinearLayout(getContext());
        tmpLayout.setOrientation(LinearLayout.VERTICAL);
        tmpLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        // View.generateViewId exists only from API 17, so older devices take an id from
        // AppUtils.nextId instead; either way the new container gets its own id for the fragment
        // to attach to.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            tmpLayout.setId(AppUtils.nextId());
        }
        else
        {
            tmpLayout.setId(generateViewId());
        }

        timeIntervalContent.addView(tmpLayout);

        // With a fragment already stored, it is removed in the same transaction together with its
        // container, and the new one is attached in its place.
        if (intervalFragment != null) {
            transaction.remove(intervalFragment);
            // The old container is found through the fragment's id, which for a fragment added
            // into a container equals that container's view id; both the fragment and its
            // container go away together.
            timeIntervalContent.removeView(timeIntervalContent.findViewById(intervalFragment.getId()));
            intervalFragment = null;
        }
        transaction.add(tmpLayout.getId(), fragment);
        // Adding to the back stack lets Back pop this transaction.
        transaction.addToBackStack(null);
        transaction.commit();
        intervalFragment = fragment; // Store a reference to the current fragment
    }

    /**
     * Assign views and button callbacks.
     */
    private void initViews() {
        timeIntervalCheck = findViewById(R.id.timeIntervalCheck);
        timeIntervalContent = findViewById(R.id.timeIntervalContentView);
        Button doneButton = findViewById(R.id.doneButton);
        cancelButton = findViewById(R.id.cancelButton);

        // default state
        timeIntervalContent.setVisibility(View.GONE);
            // set interactions
        timeIntervalCheck.setOnCheckedChangeListener(checkedListener);
        doneButton.setOnClickListener(doneListener);
        cancelButton.setOnClickListener(cancelListener);
    }


    /**
     * This function binds trigger values to the time interval control
     */
    protected void bindTrigger() {
        if (triggerObject != null && triggerObject instanceof Trigger) {
            Trigger trigger = (Trigger) triggerObject;
            if (TextUtils.isEmpty(trigger.getDaysOfWeek())) {
                // setChecked notifies checkedListener only when the state actually changes. So a
                // box that is already unchecked does not clear the trigger again, and a state
                // change here runs the same clearing or refresh as a user tap.
                timeIntervalCheck.setChecked(false);
            }
            else {
                timeIntervalCheck.setChecked(true);
            }

            // The fragment is attached whether or not the box is checked; it sits in the container
            // even while that container is hidden.
            showIntervalFragment(trigger);
        }
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        initViews();
    }

    public void setTriggerIntervalUICallback(IntervalCallback callback) {
        this.callback = callback;
    }

    public void setTriggerObject(Object triggerObject) {
        this.triggerObject = triggerObject;
    }

}
