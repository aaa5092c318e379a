/*
 * Shows EventsFragment from the activity_events layout and looks it up in initViews once the
 * layout is set. Back presses are ignored while the fragment's progress view is visible, so the
 * screen cannot be left during device loading.
 */
package com.prilenia.scenes.activities;

import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.activities.BaseToolbarActivity;
import com.prilenia.scenes.fragments.EventsFragment;

public class EventsActivity extends BaseToolbarActivity {

    private EventsFragment eventsFragment;

    public EventsFragment getEventsFragment() {
        return eventsFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        eventsFragment = (EventsFragment) getSupportFragmentManager().findFragmentById(R.id.eventsFragment);
    }

    @Override
    public void onBackPressed() {
        if (!eventsFragment.isProgressShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        initViews();
    }
}
