/*
 * Turns a list of account users and a comma-separated string of selected ids into selectable rows,
 * then turns the user's choices back into such a string. loadSelectUsersData runs first: it stores
 * the users and ids and posts the rows through rebuildUserList. updateSelectedUserIds then reads
 * the current rows and joins the ids of the selected ones with commas. It stores that string in
 * the same field and emits it on selectedUserIds.
 */
package com.prilenia.uipro.scenes.editor.users;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.permissions.PermissionResources;
import com.prilenia.uipro.scenes.details.data.SelectUsersData;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.lordemex.data.service.mios.models.account.AccountUsersListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SelectUsersViewModel extends DoorbellViewModel {

    private final DiffUtil.ItemCallback<SelectUserViewData> userDiffCallback = new UserDiffCallback();

    private final MutableLiveData<List<SelectUserViewData>> usersLiveData = new MutableLiveData<>();

    private final SingleLiveEvent<String> selectedUserIds = new SingleLiveEvent<>();
    private List<? extends AccountUsersListItem> selectedUsers;
    /**
     * Comma-separated selected ids: starts empty, is set by loadSelectUsersData and is overwritten
     * by updateSelectedUserIds.
     */
    private String filterText = "";

    private void rebuildUserList() {
        Iterable users = selectedUsers;
        List<SelectUserViewData> list;

        // With no users loaded, an empty list is posted rather than null.
        if(users != null) {
            Collection userViewData = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));
            Iterator iterator = users.iterator();

            while(iterator.hasNext()) {
                Object element = iterator.next();
                AccountUsersListItem it = (AccountUsersListItem)element;
                long userPK = it.userPK;
                String username = it.username;
                // a user counts as selected when its id is one of the comma-separated selected ids
                boolean isSelected = containsUserId(filterText, userPK);
                // userType holds the name resource id that PermissionResources gives for the role,
                // not the raw role value.
                int userType = PermissionResources.getNameResId(it.pKPermissionRole);
                SelectUserViewData item = new SelectUserViewData(userPK, username, userType, isSelected);
                userViewData.add(item);
            }

            list = (List)userViewData;
        } else {
            list = CollectionsKt.emptyList();
        }

        usersLiveData.postValue(list);
    }

    /**
     * Matches whole ids only. For ids "12, 7" and userPK 7, the parts are "12" and " 7", and the
     * trimmed " 7" equals "7", so the result is true; userPK 1 matches neither part. An empty
     * string yields one empty part and matches no id.
     */
    private static boolean containsUserId(String ids, long userPK) {
        String target = String.valueOf(userPK);
        for (String part : ids.split(",")) {
            if (part.trim().equals(target)) {
                return true;
            }
        }
        return false;
    }

    public final DiffUtil.ItemCallback<SelectUserViewData> getUserDiffCallback() {
        return this.userDiffCallback;
    }

    public final MutableLiveData<List<SelectUserViewData>> getUsersLiveData() {
        return this.usersLiveData;
    }

    public final SingleLiveEvent<String> getSelectedUserIds() {
        return this.selectedUserIds;
    }

    public final void loadSelectUsersData(SelectUsersData selectUsersData) {
        selectedUsers = selectUsersData.getAccountUsers();

        String selectedUsersIds = selectUsersData.getSelectedUsersIds();
        filterText = selectedUsersIds;

        rebuildUserList();
    }

    public final void updateSelectedUserIds() {
        Iterable users = usersLiveData.getValue();
        // Before any rows have been set the value is null, and the ids come out as an empty
        // string.
        if (users == null) {
            users = CollectionsKt.emptyList();
        }

        Collection selected = new ArrayList();
        Iterator iterator = users.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            SelectUserViewData it = (SelectUserViewData)element;
            if (it.isSelected()) {
                selected.add(element);
            }
        }

        List selectedUsers = (List)selected;
        // The limit of -1 means no truncation, so the "..." text is never added. For example,
        // selected rows 12 and 30 give "12,30", and no selection gives an empty string.
        String ids = CollectionsKt.joinToString(selectedUsers, ",", "", "", -1, "...", UserIdFormatter.INSTANCE);
        filterText = ids;
        selectedUserIds.postValue(filterText);
    }

    public SelectUsersViewModel(Application application) {
        super(application);
    }

}
