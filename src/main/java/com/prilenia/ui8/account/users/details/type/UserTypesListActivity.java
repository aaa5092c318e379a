/*
 * Hosts the permission-level list. Choosing a level finishes with an OK result carrying it as an
 * int under selectedType. Asking for details swaps the level's detail fragment into the same
 * frame.
 */
package com.prilenia.ui8.account.users.details.type;

import android.content.Intent;
import android.os.Bundle;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.account.users.details.type.permission.PermissionLevelFragment;
import com.prilenia.ui8.base.BaseActivity;
import com.lordemex.data.service.mios.models.configuration.Identity;

public class UserTypesListActivity extends BaseActivity
    implements UserTypesListFragment.UserTypesSelectionListener
{
    @Override
    public void onPermissionSelected(Identity.Permission permission)
    {
        Intent data = new Intent();
        // The level is sent as its numeric value, so the caller must convert the int back to a
        // permission.
        data.putExtra( "selectedType", permission.toValue().intValue() );

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPermissionDetails(Identity.Permission permission)
    {
        replaceFragment(PermissionLevelFragment.newInstance(permission), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_frame_activity_ui8);

        // Runs only on first creation, so a restored screen, such as a detail fragment, is not
        // replaced by the list.
        if (savedInstanceState == null)
        {
            replaceFragment(UserTypesListFragment.newInstance(), null);
        }
    }

    @Override
    protected Presenter createPresenter()
    {
        return null;
    }
}
