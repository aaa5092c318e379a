/*
 * Shows the list of rooms inside the room picker and keeps the picked room in a view model. The
 * view model is created lazily from the injected factory and stored in this fragment's own view
 * model store. onViewCreated reads the initial room from the arguments, loads rooms once, builds
 * the adapter and then observes the view model. Taps in the list go through the adapter's callback
 * to setSelectedRoom, and getValue reads the choice back from the view model.
 */
package com.prilenia.uipro.scenes.details.roomselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.prilenia.databinding.SelectRoomFragmentBinding;
import com.prilenia.support.MessageDisplay;
import com.prilenia.fragments.generic.ValueFragment;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class RoomSelectContentFragment extends ValueFragment<Room> {
    public static final Companion Companion = new Companion(null);
    /**
     * Written by the members injector; it must be set before the view model is first read, since
     * the lazy view model asks this field for its factory.
     */
    public RoomSelectViewModelFactory devicesViewModelFactory;


    private HashMap findViewCache;
    private SelectRoomFragmentBinding binding;
    private RoomsAdapter roomsAdapter;
    /**
     * Room from the arguments, handed to loadRooms on first load.
     */
    private Room selectedRoom;
    /**
     * Resolved on the first getViewModel call; later reads return the same instance while the
     * store keeps it.
     */
    private final Lazy viewModel;

    @Override
    public Room getValue() {
        // Null when the no room row was tapped or no room was passed in.
        return this.getViewModel().getSelectedRoom();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the root is returned and the caller attaches it.
        SelectRoomFragmentBinding inflated = SelectRoomFragmentBinding.inflate(inflater);

        this.binding = inflated;
        // Uses the view lifecycle so bound LiveData stops updating once the view is destroyed.
        inflated.setLifecycleOwner(this.getViewLifecycleOwner());
        ViewDataBinding rootBinding = this.binding;

        return rootBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        // A missing bundle or key leaves selectedRoom null, which selects the no room row.
        this.selectedRoom = (Room) (arguments != null ? arguments.getParcelable("IN_SELECTED_ROOM_KEY") : null);
        // Rooms are loaded, and the selection set from the argument, only while the view model has
        // no rooms yet, so an earlier tap survives view recreation.
        if (this.getViewModel().getRoomsLiveData().getValue() == null) {
            this.getViewModel().loadRooms(this.selectedRoom);
        }
        // The adapter is created before observers attach, so the rooms observer has one to submit
        // to.
        this.setupRecyclerView();
        this.observeViewModel();
    }

    private final void setupRecyclerView() {
        // Passes the room picked in the list on to the view model.
        final class RoomSelectedAction extends Lambda implements Function1 {
            RoomSelectedAction() {
                super(1);
            }

            public final void select(Room room) {
                // Only the view model's selection changes here; the adapter has already updated
                // the row flags.
                getViewModelOf(RoomSelectContentFragment.this).setSelectedRoom(room);
            }

            @Override
            public Object invoke(Object room) {
                select((Room) room);
                return Unit.INSTANCE;
            }
        }

        // Uses the view model's diff callback, which matches rows by room.
        this.roomsAdapter = new RoomsAdapter(this.getViewModel().getDiffCallback(), new RoomSelectedAction());
        SelectRoomFragmentBinding currentBinding = this.binding;

        RecyclerView recyclerView = currentBinding.roomRv;
        RoomsAdapter adapter = this.roomsAdapter;

        recyclerView.setAdapter(adapter);
    }

    private final void observeViewModel() {
        // Each emitted list replaces the adapter's list through ListAdapter's diffing.
        this.getViewModel().getRoomsLiveData().observe(this.getViewLifecycleOwner(), new Observer<List<RoomsAdapter.RoomItem>>() {
            @Override
            public final void onChanged(List<RoomsAdapter.RoomItem> rooms) {
                RoomSelectContentFragment.getRoomsAdapterOf(RoomSelectContentFragment.this).submitList(rooms);
            }
        });
        // Every message the view model emits is shown as a toast with this fragment's context.
        this.getViewModel().getMessages().observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String message) {
                MessageDisplay.Builder builder = new MessageDisplay.Builder(RoomSelectContentFragment.this.getContext());
                builder.setStyle(MessageDisplay.Style.TOAST);
                builder.setMessage(message);
                builder.show();
            }
        });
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

    public RoomSelectContentFragment() {
        // Hands the injected factory to the lazy view model when it is first resolved.
        final class ViewModelFactoryProvider extends Lambda implements Function0 {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                return RoomSelectContentFragment.this.getDevicesViewModelFactory();
            }
        }

        // Despite its name it returns the fragment passed in, which is this fragment itself, so
        // the view model is scoped to this fragment.
        final class ParentFragmentProvider extends Lambda implements Function0 {
            final Fragment owner;

            @Override
            public final Fragment invoke() {
                return this.owner;
            }

            ParentFragmentProvider(Fragment owner) {
                super(0);
                this.owner = owner;
            }
        }

        // Reads the store from whichever owner the producer returns.
        final class ViewModelStoreProvider extends Lambda implements Function0 {
            final Function0 ownerProducer;

            @Override
            public final ViewModelStore invoke() {
                return ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            }

            ViewModelStoreProvider(Function0 ownerProducer) {
                super(0);
                this.ownerProducer = ownerProducer;
            }
        }

        ParentFragmentProvider ownerProducer = new ParentFragmentProvider(this);
        // Nothing is created here; the view model is built on the first getViewModel call.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RoomSelectViewModel.class),
                new ViewModelStoreProvider(ownerProducer), new ViewModelFactoryProvider());
    }

    public final RoomSelectViewModelFactory getDevicesViewModelFactory() {
        RoomSelectViewModelFactory factory = this.devicesViewModelFactory;

        return factory;
    }

    /**
     * Static accessor the anonymous observer uses to reach the private adapter.
     */
    public static final RoomsAdapter getRoomsAdapterOf(RoomSelectContentFragment fragment) {
        RoomsAdapter adapter = fragment.roomsAdapter;

        return adapter;
    }

    /**
     * Static accessor the list callback uses to reach the private view model.
     */
    public static final RoomSelectViewModel getViewModelOf(RoomSelectContentFragment fragment) {
        return fragment.getViewModel();
    }

    private final RoomSelectViewModel getViewModel() {
        return (RoomSelectViewModel) this.viewModel.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the room, possibly null, under the key that onViewCreated reads.
         */
        public final RoomSelectContentFragment newInstance(Room selectedRoom) {
            RoomSelectContentFragment fragment = new RoomSelectContentFragment();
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
}
