/*
 * Wraps the room list in a toolbar dialog titled for assigning a room and reports the choice when
 * the dialog is closed. onAttach finds a listener among the host context, target fragment and
 * parent fragment; onCreateView builds a new content fragment from the room in the arguments;
 * onCloseClicked passes the content fragment's current value to that listener.
 */
package com.prilenia.uipro.scenes.details.roomselect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.homeautomation.signature.R;
import com.prilenia.fragments.generic.ToolbarDialogFragment;
import com.prilenia.fragments.generic.ValueFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RoomSelectFragment extends ToolbarDialogFragment {
    public static final Companion Companion = new Companion(null);
    private HashMap findViewCache;
    /**
     * Null when no candidate implements the interface; closing then reports nothing.
     */
    private RoomSelectListener listener;
    private Room room;

    /**
     * Supplies the dialog body through getContentFragment and the chosen room through getValue.
     */
    private ValueFragment<Room> contentFragment;

    public static final class Companion {
        private Companion() {
        }

        public final RoomSelectFragment newInstance(Room selectedRoom) {
            RoomSelectFragment fragment = new RoomSelectFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("IN_SELECTED_ROOM_KEY", selectedRoom);
            Unit unit = Unit.INSTANCE;
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public interface RoomSelectListener {
        void onRoomSelected(Room room);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.ui8_assign_to_room);
    }

    @Override
    protected void onCloseClicked() {
        // Base close handling runs before the listener is told.
        super.onCloseClicked();
        RoomSelectFragment.RoomSelectListener listener = this.listener;
        if (listener != null) {
            // The value may be null, meaning the no room row; the listener is still called with
            // it.
            listener.onRoomSelected(this.contentFragment.getValue());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // Same key the content fragment reads, so the initial room is passed straight through.
        room = arguments != null ? arguments.getParcelable("IN_SELECTED_ROOM_KEY") : null;
        // Set before super.onCreateView so getContentFragment returns it from that point on; each
        // view creation builds a fresh one.
        contentFragment = RoomSelectContentFragment.Companion.newInstance(room);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RoomSelectFragment.RoomSelectListener listener = null;
        // The listener is the host context, else the target fragment, else the parent fragment.
        Object tempListener = null;
        Context con = this.getContext();
        // isAssignableFrom on the runtime class acts as an instanceof test for the interface.
        if (con != null && RoomSelectListener.class.isAssignableFrom(con.getClass())) {
            tempListener = con;
        } else {
            Fragment f = this.getTargetFragment();
            if (f != null && RoomSelectListener.class.isAssignableFrom(f.getClass())) {
                tempListener = f;
            } else {
                f = this.getParentFragment();
                if (f != null && RoomSelectListener.class.isAssignableFrom(f.getClass())) {
                    tempListener = f;
                }
            }
        }

        // The cast only runs on an object that passed one of the checks above.
        if (tempListener != null) {
            listener = (RoomSelectFragment.RoomSelectListener) tempListener;
        } else {
            listener = null;
        }

        this.listener = listener;
    }

    @Override
    protected ValueFragment<?> getContentFragment() {
        return this.contentFragment;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }
}
