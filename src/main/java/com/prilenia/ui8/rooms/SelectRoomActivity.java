/*
 * Hosts the room picker in a single frame and turns the fragment's choice into an activity result.
 * onCreate passes the preselected room id from the launching intent to SelectRoomFragment. When
 * the user is done, the fragment calls onRoomSelected here, which sets the result and finishes.
 */
package com.prilenia.ui8.rooms;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.homeautomation.signature.R;
import com.prilenia.messaging.Presenter;
import com.prilenia.ui8.base.BaseActivity;
import com.prilenia.ui8.rooms.select.SelectRoomFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

public class SelectRoomActivity extends BaseActivity implements SelectRoomFragment.RoomSelectedListener
{

    @Override
    public void onRoomSelected(@Nullable Room room)
    {
        // Both branches report RESULT_OK, so a caller can tell "no room" from a real choice only
        // by the missing SELECTED_ROOM_INTENT_EXTRA.
        if(room != null)
        {
            Intent intent = new Intent();
            intent.putExtra("SELECTED_ROOM_INTENT_EXTRA", room);
            setResult(RESULT_OK, intent);
        }
        else
        {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected Presenter createPresenter()
    {
        // This activity has no presenter of its own; the room logic runs in the fragment's
        // presenter.
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ui7_rooms);
        DataBindingUtil.setContentView(this, R.layout.single_frame_activity_ui8);
        // May be null when the caller sent no id; the fragment's presenter then falls back to "0",
        // the no-room id.
        String selectedId = getIntent().getStringExtra("SELECTED_ROOM_ID_INTENT_EXTRA");
        replaceFragment(SelectRoomFragment.newInstance(selectedId), "ROOMS_FRAGMENT_TAG");
    }
}
