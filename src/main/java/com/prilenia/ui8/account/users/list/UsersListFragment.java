/*
 * Screen that lists the account's users. It turns the lists pushed by UsersListPresenter into row
 * view models inside a UsersListViewModel bound to the layout. The presenter calls showUsers,
 * setSelectionMode, setUserSelected and confirmDeletion. Row taps go back to the presenter, which
 * acts as each row's selection handler. Results from the user details activity, for both create
 * and edit, are forwarded to the presenter, which reloads the list. Only one list refresh
 * subscription is kept at a time, and a new showUsers cancels the previous one.
 */
package com.prilenia.ui8.account.users.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.homeautomation.signature.R;
import com.prilenia.databinding.UsersListBinding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.util.FragmentUtils;
import com.prilenia.util.ObservableUtils;
import com.prilenia.ui8.account.users.details.AccountUserDetailsData;
import com.prilenia.ui8.account.users.details.UserDetailsActivity;
import com.prilenia.ui8.utils.BillingUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;

public class UsersListFragment extends BasePresenterFragment<UsersListView2> implements UsersListView {

    /**
     * The bound view model. The presenter never touches it directly and only reaches it through
     * the view methods below.
     */
    private final UsersListViewModel subjects = new UsersListViewModel();
    /**
     * The current refresh of subjects.items. showUsers cancels it before starting another.
     */
    private Subscription subscription;

    /**
     * Builds the plain row for the user shown apart from the selectable list.
     */
    private UserRowItem createUserRow(DisplayableAccountUser user) {
        return new UserRowItem(user, getPresenter(), user.deviceNames,
                user.permissionLevel, BillingUtils.getBillingNameWithFallback(
                getContext(), user.firstName, user.lastName, user.username),
                user.permissionLabelRes
        );
    }

    private AccountUserListItem createSelectableRow(boolean selectable, DisplayableAccountUser user, boolean checked) {
        final AccountUserListItem row = new AccountUserListItem(user, getPresenter(), user.deviceNames,
                user.permissionLevel, BillingUtils.getBillingNameWithFallback(
                getContext(), user.firstName, user.lastName, user.username),
                user.permissionLabelRes, selectable
        );

        // A row starts expanded when the presenter reports the user as already selected, so a
        // restored selection is shown again.
        row.expanded.set(checked);

        return row;
    }

    @Override
    protected UsersListView2 createPresenter() {
        return new UsersListPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_account_ucase_users);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding is created with subjects as its bound data.
        UsersListBinding binding = FragmentUtils.inflateBinding(inflater, R.layout.users_list_fragment, container, 23, subjects);

        binding.userList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The presenter is set as the binding's handler so that layout actions reach it.
        binding.setHandler(getPresenter());

        return binding.getRoot();
    }

    @Override
    public void recreateScreen() {
        if (getActivity() != null) {
            getActivity().recreate();
        }
    }

    @Override
    public void setAddUsersEnabled(boolean enabled) {
        // Sets the view model's loading flag from the presenter's enabled value.
        subjects.loading.set(enabled);
    }

    @Override
    public void setSelectionMode(boolean selectionMode) {
        // Sets the view model's empty flag from the selection mode.
        subjects.empty.set(selectionMode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes from openUserDetails and 2 from openEditUser. Both handle an OK
        // result the same way by passing the "result" extra to the presenter.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                AccountUserDetailsData user = (AccountUserDetailsData) data.getParcelableExtra("result");
                getPresenter().showUserDetails(user);
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                AccountUserDetailsData user = (AccountUserDetailsData) data.getParcelableExtra("result");
                getPresenter().showUserDetails(user);
            }
        }
    }

    @Override
    public void openUserDetails() {
        startActivityForResult(new Intent(getContext(), UserDetailsActivity.class), 1);
    }

    @Override
    public void openEditUser(AccountUserDetailsData userDetails) {
        final Intent intent = new Intent(getContext(), UserDetailsActivity.class);
        intent.putExtra("user", userDetails);
        startActivityForResult(intent, 2);
    }

    @Override
    public void showUsers(List<DisplayableAccountUser> users, List<DisplayableAccountUser> selectedUsers, DisplayableAccountUser selected, boolean areUsersEnabled) {
        // Cancels any refresh still running so that an older list cannot be applied after this
        // newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (selected != null) {
            // The selected user, which the presenter sets to the signed-in user, is shown in its
            // own field outside the selectable list.
            subjects.messages.set(createUserRow(selected));
        }

        // Blocks on a synchronous Observable over the given list to build the rows.
        // selectedUsers.contains uses DisplayableAccountUser.equals.
        List<AccountUserListItem> items = Observable.from(users)
                .map(user -> createSelectableRow(areUsersEnabled, user, selectedUsers.contains(user)))
                .toList().toBlocking()
                .first();

        // A null placeholder is inserted at index 0 only when there are rows, so three users give
        // four entries and an empty list stays empty.
        if (items.size() > 0) {
            items.add(0, null);
        }

        subscription = ObservableUtils.refreshItems(subjects.items, items, this);
    }

    @Override
    public void confirmDeletion(int count, Action0 onConfirmed) {
        MessageDisplay.Builder builder = new MessageDisplay.Builder(getContext());
        builder.setStyle(MessageDisplay.Style.DIALOG);
        // The plural message is used for a count of 2 or more. A count of 1 or 0 uses the singular
        // message.
        builder.setMessageRes(count > 1 ? R.string.ui7_account_confirm_user_deletion_plural : R.string.ui7_account_confirm_user_deletion);
        builder.setPositiveTextRes(R.string.yes);
        builder.setNegativeTextRes(R.string.no);
        builder.setTitleRes(R.string.ui7_deleteUser);
        // Only the positive button runs the deletion. Any other button or a cancel leaves the
        // selection as it is.
        builder.setListener(buttonType -> {
            if (buttonType == MessageDisplay.ButtonType.POSITIVE) {
                onConfirmed.call();
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    @Override
    public void setUserSelected(DisplayableAccountUser user, boolean expanded) {
        // Works on a copy of the current items and skips the null placeholder. Users are matched
        // with equals, so every row equal to the user is updated.
        ArrayList<AccountUserListItem> items = new ArrayList<>(subjects.items);

        Observable.from(items)
                .filter(o -> o != null && o.user.equals(user))
                .forEach(o -> o.expanded.set(expanded));
    }
}
