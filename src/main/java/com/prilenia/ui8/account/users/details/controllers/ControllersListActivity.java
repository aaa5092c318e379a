/*
 * Hosts the controller picker in a single-frame layout and passes it the ids the caller supplied.
 * It finishes with the ids the fragment reports back. Callers start it with the intent from
 * createIntent and read the chosen ids from the RESULT string-list extra of an OK result.
 */
package com.prilenia.ui8.account.users.details.controllers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collection;

public class ControllersListActivity extends BaseActivity
    implements ControllersListFragment.ControllersSelectionListener
{

    /**
     * The selectedControllers key written here must match the one onCreate reads; a null list
     * still sets the key, so the fragment receives null.
     */
    public static Intent createIntent(Context context ,ArrayList<String> selectedControllers)
    {
        Intent intent =new Intent(context, ControllersListActivity.class);
        intent.putStringArrayListExtra("selectedControllers", selectedControllers );

        return intent;
    }

    @Override
    public void onControllersSelected(Collection<String> selectedControllers)
    {
        Intent data = new Intent();
        // Copied into an ArrayList because the string-list extra needs that type, whatever
        // Collection the fragment passed.
        data.putStringArrayListExtra( "RESULT", new ArrayList<String>(selectedControllers) );

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_frame_activity_ui8);

        // Runs only on first creation; after a restore the framework recreates the fragment
        // itself, and adding another here would stack a second one.
        if (savedInstanceState == null)
        {
            ArrayList<String> selected = null;

            if(getIntent().hasExtra("selectedControllers"))
            {
                selected = getIntent().getStringArrayListExtra("selectedControllers");
            }

            replaceFragment(ControllersListFragment.newInstance(selected), null);
        }
    }

    @Override
    protected Presenter createPresenter()
    {
        return null;
    }
}
