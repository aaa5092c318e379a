/*
 * Lets the user tick users for the scene being edited, from the user list held by the shared
 * SceneEditSession. Taps flip each item's selected flag in place. Both Done and Back join the
 * selected users' order values into a comma-separated string. That string is saved to the scene's
 * usersId before the activity closes.
 */
package com.prilenia.scenes.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.scene.model.SceneSortItem;
import com.prilenia.scenes.adapters.UserListAdapter;

import java.util.List;

public class SelectUsersFragment extends Fragment
{
    protected ListView usersListView;
    protected UserListAdapter userAdapter;
    protected List<SceneSortItem> users;

    /**
     * Done and Back do the same thing, so leaving the screen either way saves the current
     * selection.
     */
    View.OnClickListener doneClickListener = view ->
    {
        saveUsersId();
        finishWithResult();
    };

    View.OnClickListener backClickListener = view ->
    {
        saveUsersId();
        finishWithResult();
    };

    private void finishWithResult()
    {
        Intent resultIntent = new Intent();
        // Skips closing when the fragment is no longer attached, which avoids a null dereference
        // if a click arrives late.
        if (getActivity() != null)
        {
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left);
        }
    }

    private void initViews(View view)
    {
        TextView backButton = (TextView) view.findViewById(R.id.backButton);
        backButton.setOnClickListener(backClickListener);

        Button doneButton = (Button) view.findViewById(R.id.doneButton);
        doneButton.setOnClickListener(doneClickListener);

        TextView titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        titleTextView.setText(getActivity().getString(R.string.ui7_account_ucase_users));

        // The layout is shared with the house-mode screen, hence the modesListView id.
        usersListView = (ListView) view.findViewById(R.id.modesListView);

        // Must be set before initAdapter and initItemClickListener, which both use this list.
        users = SceneEditSession.getInstance().getUsers();

        initAdapter();

        usersListView.setAdapter(userAdapter);

        initItemClickListener();
    }

    /**
     * Adds a comma only before the second and later entries; selected orders 2 and 5 give "2,5",
     * and no selection gives an empty string.
     */
    private void saveUsersId()
    {
        StringBuilder roomId = new StringBuilder();
        for (SceneSortItem user : users)
        {
            if (user.isSelected())
            {
                if (roomId.length() > 0)
                    roomId.append(",");

                roomId.append(user.getOrder());
            }
        }

        SceneEditSession.getInstance().getScene().usersId = roomId.toString();
    }

    protected void initItemClickListener()
    {
        usersListView.setOnItemClickListener((adapterView, view, i, l) ->
        {
            // Position i is used straight as an index into users, the same list given to the
            // adapter.
            SceneSortItem selectedRoom = users.get(i);
            selectedRoom.setSelected(!selectedRoom.isSelected());
        });
    }

    protected void initAdapter()
    {
        userAdapter = new UserListAdapter(getActivity(), users);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scene_select_step_three, container, false);

        initViews(view);

        return view;
    }
}
