/*
 * Lists the permission levels the presenter supplies, one PermissionItem per level, and forwards
 * row actions to the parent that implements UserTypesSelectionListener. The presenter is built
 * with a resource flag that decides whether the notification-only level is offered, and it pushes
 * the list on resume. From the row callbacks it calls back selectPermission or
 * showPermissionDetails, which pass the level up to the parent.
 */
package com.prilenia.ui8.account.users.details.type;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.homeautomation.signature.R;
import com.prilenia.databinding.UserTypeBinding;
import com.prilenia.permissions.PermissionResources;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.lordemex.data.service.mios.models.configuration.Identity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserTypesListFragment extends
    BasePresenterFragment<UserTypesPresenter>
    implements
        UserTypesView
{

    public interface UserTypesSelectionListener
    {
        void onPermissionDetails(Identity.Permission permission);

        void onPermissionSelected(Identity.Permission permission);
    }

    /**
     * Caches one item per permission so that rebuilding the list reuses the same objects.
     */
    private final Map<Identity.Permission, PermissionItem> itemMap = new HashMap<>();
    private final UserTypesListViewModel items = new UserTypesListViewModel();

    private List<Identity.Permission> permissions;

    private Integer getDescriptionRes(Identity.Permission permission)
    {
        return PermissionResources.getDescriptionResId(permission);
    }

    private Integer getTitleRes(Identity.Permission permission)
    {
        return PermissionResources.getNameResId(permission);
    }

    /**
     * Creates and caches the item on first request, with the presenter as its listener.
     */
    private PermissionItem getItem(Identity.Permission permission)
    {
        PermissionItem legacy = itemMap.get(permission);

        if(legacy == null)
        {
            legacy = new PermissionItem(permission, getPresenter(), getTitleRes(permission), getDescriptionRes(permission));
            itemMap.put(permission, legacy);
        }

        return legacy;
    }

    public static UserTypesListFragment newInstance()
    {
        return new UserTypesListFragment();
    }

    @Override
    public void showPermissionDetails(Identity.Permission permission)
    {
        FragmentUtils.findParent(this, UserTypesSelectionListener.class).onPermissionDetails(permission);
    }

    @Override
    protected UserTypesPresenter createPresenter()
    {
        // Read from resources, so the set of offered levels can differ between resource
        // configurations.
        boolean isNotificationType = getResources().getBoolean(R.bool.hasNotificationUserType);
        return new UserTypesPresenterImpl(this, isNotificationType);
    }

    @Override
    public void selectPermission(Identity.Permission permission)
    {
        FragmentUtils.findParent(this, UserTypesSelectionListener.class).onPermissionSelected(permission);
    }

    @Override
    public void showPermissions(List<Identity.Permission> permission)
    {
        // Rebuilds only when the list differs by List.equals. The presenter passes the same
        // unmodifiable list on every resume, so later resumes leave the rows alone.
        if(permissions == null || !permissions.equals(permission))
        {
            permissions = permission;

            items.items.clear();
            PermissionItem permissionItem;

            int i = 0;
            // Keeps the incoming order: end user, power user, viewer, then notification-only when
            // that level is enabled.
            for(int size = permission.size(); i < size; i++)
            {
                permissionItem = getItem(permission.get(i));

                items.items.add(permissionItem);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui8_permissions_levels);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Binds the view model under variable id 23 and separates the rows with vertical dividers.
        UserTypeBinding binding = (UserTypeBinding) FragmentUtils.inflateBinding(inflater, R.layout.user_types_list_fragment, container, 23, items);
        binding.typeList.addItemDecoration(new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

        return binding.getRoot();
    }
}
