/*
 * Shows the icon, name and description for one permission level. newInstance stores the
 * permission's ordinal in the arguments. onCreate turns that ordinal back into the enum value and
 * falls back to ordinal 0 when there are no arguments. It then builds a PermissionLevelInfo from
 * the icon and description resource ids and sets the screen title from the name resource.
 * onCreateView binds that info to the inflated layout, so onCreate must run before onCreateView.
 */
package com.prilenia.ui8.account.users.details.type.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.databinding.UserTypeBinding3;
import com.prilenia.permissions.PermissionResources;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.messaging.Presenter;
import com.lordemex.data.service.mios.models.configuration.Identity;

/**
 * Fragment that shows what a given permission level means
 */
public class PermissionLevelFragment extends BasePresenterFragment {

    private PermissionLevelInfo info;

    public static PermissionLevelFragment newInstance (Identity.Permission role) {
        PermissionLevelFragment fragment = new PermissionLevelFragment();

        Bundle argument = new Bundle();
        // The ordinal is stored, so reading it back depends on the enum keeping the same constant
        // order.
        argument.putInt("permission", role.ordinal());
        fragment.setArguments(argument);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int permissionKey = 0;
        if (getArguments() != null) {
            permissionKey = getArguments().getInt("permission");
        }

        // An ordinal outside the enum's range throws here.
        Identity.Permission permission = Identity.Permission.values()[permissionKey];

        // The icon resource id goes into the titleRes slot of PermissionLevelInfo, and the
        // description id goes into descriptionRes.
        info = new PermissionLevelInfo(
                PermissionResources.getIconResId(permission),
                PermissionResources.getDescriptionResId(permission)
        );

        setTitle(PermissionResources.getNameResId(permission));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        UserTypeBinding3 binder = DataBindingUtil.inflate(inflater, R.layout.permission_level_details_fragment, container, false);
        binder.setViewModel(info);
        return binder.getRoot();
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }
}
