/*
 * Builds the lists of event types offered for an activation or action selection, and turns the
 * user's pick into a navigation event. populateEvents maps each event-type set to rows of icon,
 * title, description and type. It posts the simple rows to one LiveData, and the advanced rows
 * plus an emptiness flag to two others. onEventTypeSelected checks which of four event-type
 * families the pick belongs to, then posts true on the matching navigation stream. The pro flag,
 * read once at construction, filters both lists; the scene flag affects only the advanced list.
 */
package com.prilenia.uipro.scenes.editor.event;

import android.app.Application;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.uipro.scenes.editor.event.data.AdvancedActionEventType;
import com.prilenia.uipro.scenes.editor.event.data.AdvancedActivationEventType;
import com.prilenia.uipro.scenes.editor.event.data.EventType;
import com.prilenia.uipro.scenes.editor.event.data.EventViewData;
import com.prilenia.uipro.scenes.editor.event.data.SelectionType;
import com.prilenia.uipro.scenes.editor.event.data.SimpleActionEventType;
import com.prilenia.uipro.scenes.editor.event.data.SimpleActivationEventType;
import com.prilenia.util2.ConnectionStateHolder;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class SceneEventViewModel extends DoorbellViewModel {

    /**
     * One shared callback instance, returned by getEventDiffCallback, so rows are matched by event
     * type.
     */
    private final DiffUtil.ItemCallback<EventViewData<?>> eventDiffCallback = new EventDiffCallback();

    private final MutableLiveData<List<EventViewData<?>>> simpleEvents;

    private final MutableLiveData<List<EventViewData<?>>> advancedEvents;

    /**
     * Posted right after the advanced list, so both reflect the same populateEvents call.
     */
    private final MutableLiveData<Boolean> advancedEmpty;

    private final SingleLiveEvent<Boolean> pendingNavigation;

    private final SingleLiveEvent<Boolean> deviceNavigation;

    private final SingleLiveEvent<Boolean> houseModeNavigation;

    private final SingleLiveEvent<Boolean> scheduleNavigation;

    private final SingleLiveEvent<Boolean> groupNavigation;

    /**
     * Taken from ConnectionStateHolder.isLocal() once in the constructor and passed to every
     * values(...) call, so an instance keeps the value it started with.
     */
    private final boolean isPro;

    public final MutableLiveData<List<EventViewData<?>>> getAdvancedEvents() {
        return this.advancedEvents;
    }

    public final MutableLiveData<Boolean> getAdvancedEmpty() {
        return this.advancedEmpty;
    }

    public final DiffUtil.ItemCallback<EventViewData<?>> getEventDiffCallback() {
        return this.eventDiffCallback;
    }

    public final MutableLiveData<List<EventViewData<?>>> getSimpleEvents() {
        return this.simpleEvents;
    }

    public final SingleLiveEvent<Boolean> getDeviceNavigation() {
        return this.deviceNavigation;
    }

    public final SingleLiveEvent<Boolean> getGroupNavigation() {
        return this.groupNavigation;
    }

    public final SingleLiveEvent<Boolean> getHouseModeNavigation() {
        return this.houseModeNavigation;
    }

    public final SingleLiveEvent<Boolean> getPendingNavigation() {
        return this.pendingNavigation;
    }

    public final SingleLiveEvent<Boolean> getScheduleNavigation() {
        return this.scheduleNavigation;
    }

    /**
     * Posts the simple list first, then the advanced list, then its emptiness flag. Both switches
     * handle only ACTIVATION and ACTION, so any other SelectionType throws
     * NoWhenBranchMatchedException from the first switch and nothing is posted.
     */
    public final void populateEvents(SelectionType selectionType, boolean isScene) {
        List<EventViewData<?>> simpleActionEventTypeList;
        switch(selectionType) {
            case ACTIVATION: {
                Iterable types = SimpleActivationEventType.Companion.values(this.isPro);
                // Initial capacity is the set's size when it is a Collection, otherwise 10; the
                // list still grows as needed.
                Collection viewData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                for(SimpleActivationEventType type : (Iterable<SimpleActivationEventType>)types) {
                    // Each row copies icon, title and description from the type and keeps the type
                    // itself, which EventDiffCallback uses as the row's identity.
                    EventViewData<SimpleActivationEventType> item = new EventViewData<SimpleActivationEventType>(type.getIcon(), type.getTitle(), type.getDescription(), type);
                    viewData.add(item);
                }

                // The raw casts let the typed row list serve as List<EventViewData<?>>, since
                // every element is an EventViewData whatever its type parameter.
                simpleActionEventTypeList = (List)viewData;
                break;
            }
            case ACTION: {
                Iterable types = SimpleActionEventType.Companion.values(this.isPro);
                Collection viewData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                for(SimpleActionEventType type : (Iterable<SimpleActionEventType>)types) {
                    EventViewData<SimpleActionEventType> item = new EventViewData<SimpleActionEventType>(type.getIcon(), type.getTitle(), type.getDescription(), type);
                    viewData.add(item);
                }
                simpleActionEventTypeList = (List)viewData;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }

        simpleEvents.postValue(simpleActionEventTypeList);

        List<EventViewData<?>> advancedEventTypeList;

        switch(selectionType) {
            case ACTIVATION: {
                // Unlike the simple sets, the advanced sets also depend on isScene.
                Iterable types = AdvancedActivationEventType.Companion.values(isScene, this.isPro);
                Collection viewData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                for(AdvancedActivationEventType type : (Iterable<AdvancedActivationEventType>)types) {
                    EventViewData<AdvancedActivationEventType> item = new EventViewData<AdvancedActivationEventType>(type.getIcon(), type.getTitle(), type.getDescription(), type);
                    viewData.add(item);
                }
                advancedEventTypeList = (List)viewData;
                break;
            }
            case ACTION: {
                Iterable types = AdvancedActionEventType.Companion.values(isScene, this.isPro);
                Collection viewData = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
                for(AdvancedActionEventType type : (Iterable<AdvancedActionEventType>)types) {
                    EventViewData<AdvancedActionEventType> item = new EventViewData<AdvancedActionEventType>(type.getIcon(), type.getTitle(), type.getDescription(), type);
                    viewData.add(item);
                }
                advancedEventTypeList = (List)viewData;
                break;
            }
            default:
                throw new NoWhenBranchMatchedException();
        }
        advancedEvents.postValue(advancedEventTypeList);
        // True when values(isScene, isPro) returned no advanced types for this selection.
        advancedEmpty.postValue(advancedEventTypeList.isEmpty());

    }

    /**
     * Checks the families in order: simple activation, simple action, advanced activation,
     * advanced action. A matched constant posts TRUE on one navigation stream. Other constants in
     * the first three families show a short toast and post nothing, and every advanced action type
     * shows the toast. A type outside all four families, or null, fails every instanceof check and
     * does nothing.
     */
    public final void onEventTypeSelected(EventType eventType) {
        if(eventType instanceof SimpleActivationEventType) {

            switch((SimpleActivationEventType)eventType) {
                // DEVICE in both simple families posts to the same deviceNavigation stream, so the
                // event alone does not tell activation from action.
                case DEVICE:
                    deviceNavigation.postValue(Boolean.TRUE);
                    return;
                case SCHEDULE:
                    scheduleNavigation.postValue(Boolean.TRUE);
                    return;
                default:
                    Toast.makeText(this.getAppContext(), "Not yet Implemented", Toast.LENGTH_SHORT).show();
                    break;
            }
            return;
        }

        if(eventType instanceof SimpleActionEventType) {

            switch((SimpleActionEventType)eventType) {
                case DEVICE:
                    deviceNavigation.postValue(Boolean.valueOf(true));
                    return;
                case HOUSE_MODE:
                    houseModeNavigation.postValue(true);
                    return;
                default:
                    Toast.makeText(this.getAppContext(), "Not yet Implemented", Toast.LENGTH_SHORT).show();
                    break;
            }
            return;
        }

        if (eventType instanceof AdvancedActivationEventType) {

            switch((AdvancedActivationEventType)eventType) {
                case GROUP:
                    groupNavigation.postValue(true);
                    break;
                default:
                    Toast.makeText(this.getAppContext(), "Not yet Implemented", Toast.LENGTH_SHORT).show();
                    break;
            }
            return;
        }

        if(eventType instanceof AdvancedActionEventType) {
            Toast.makeText(this.getAppContext(), "Not yet Implemented", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Every stream is created here, so none of the getters returns null after construction.
     */
    public SceneEventViewModel(Application application) {
        super(application);
        this.simpleEvents = new MutableLiveData();
        this.advancedEvents = new MutableLiveData();
        this.advancedEmpty = new MutableLiveData();
        this.pendingNavigation = new SingleLiveEvent();
        this.deviceNavigation = new SingleLiveEvent();
        this.houseModeNavigation = new SingleLiveEvent();
        this.scheduleNavigation = new SingleLiveEvent();
        this.groupNavigation = new SingleLiveEvent();
        this.isPro = ConnectionStateHolder.isLocal();
    }

}
