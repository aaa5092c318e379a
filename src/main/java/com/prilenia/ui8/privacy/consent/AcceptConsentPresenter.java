/*
 * Keeps the state of one consent group, namely its list entries, its mandatory items and the items
 * the user has accepted, and drives an AcceptConsentView from it. The group comes from the
 * constructor or from saved state; if neither has produced entries, it comes from a
 * ConsentGroupQuery run on load or resume. Checks and clicks from the view update acceptedItems
 * and re-check whether every mandatory item is accepted. submitConsent sends the group id with the
 * accepted and unaccepted item ids, and getState and setState carry the group and accepted items
 * across recreation.
 */
package com.prilenia.ui8.privacy.consent;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.messaging.StateHolder;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.ui8.privacy.consent.bindings.BindableConsentSimpleItem;
import com.prilenia.ui8.privacy.consent.items.ConsentGroupHeaderItem;
import com.prilenia.ui8.privacy.consent.items.ConsentListItem;
import com.prilenia.ui8.privacy.consent.items.ConsentSectionItem;
import com.prilenia.ui8.privacy.consent.items.ConsentSimpleItem;
import com.prilenia.ui8.utils.HtmlTagConverter;
import com.lordemex.data.service.mios.models.privacy.ConsentGroup;
import com.lordemex.data.service.mios.models.privacy.ConsentItem;
import com.lordemex.data.service.mios.models.privacy.ConsentSection;
import com.lordemex.domain.privacy.ConsentGroupQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;

public class AcceptConsentPresenter extends BasePresenter<AcceptConsentView> implements AcceptConsentPresenterContract, StateHolder<AcceptConsentPresenter.SavedState> {

    /**
     * A list used as a set: onItemChecked adds an item only when it is absent, and the list's
     * order becomes the order of the submitted accepted ids.
     */
    private final List<ConsentItem> acceptedItems = new ArrayList<>();
    private final boolean canChangeState;
    private List<ConsentListItem> entries;
    private ConsentGroup group;
    private List<ConsentItem> mandatoryItems;
    /**
     * onItemChecked sets it to the last checked value, and toggleSelectAll reads it to decide
     * which way to toggle.
     */
    private boolean allSelected = false;

    AcceptConsentPresenter(AcceptConsentView view, ConsentGroup group, boolean canChangeState) {
        super(view);
        this.canChangeState = canChangeState;
        if (group != null) {
            applyGroup(group);
        }
    }

    /**
     * Builds a flat list: one group header, then for each section a section header followed by its
     * items. A group with sections of 2 and 1 items gives 1 + (1+2) + (1+1) = 6 entries. Every
     * text goes through HtmlTagConverter, and each simple row carries canChangeState.
     */
    private static List<ConsentListItem> buildEntries(ConsentGroup group, boolean canChangeState) {
        List<ConsentListItem> entries = new ArrayList<>();
        entries.add(new ConsentGroupHeaderItem(HtmlTagConverter.toSpannedHtml(group.title), HtmlTagConverter.toSpannedHtml(group.description)));
        for (ConsentSection section : group.consentSections) {
            entries.add(new ConsentSectionItem(HtmlTagConverter.toSpannedHtml(section.title), HtmlTagConverter.toSpannedHtml(section.description)));
            for (ConsentItem consentItem : section.consentItems) {
                entries.add(new ConsentSimpleItem(HtmlTagConverter.toSpannedHtml(consentItem.shortDescription), consentItem.accepted, consentItem.mandatory, consentItem, canChangeState));
            }
        }
        return entries;
    }

    /**
     * Collects, in section order, the items the server already marks as accepted.
     */
    private static Collection<ConsentItem> getAcceptedItems(ConsentGroup group) {
        return Observable.from(group.consentSections)
                .flatMap(section -> Observable.from(section.consentItems))
                .filter(item -> item.accepted)
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    private static List<ConsentItem> getMandatoryItems(ConsentGroup group) {
        return Observable.from(group.consentSections)
                .flatMap(section -> Observable.from(section.consentItems))
                .filter(item -> item.mandatory)
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    /**
     * Returns every item of the group that is not in accepted, in section order, using equals.
     * With items A, B, C and accepted = [A], the result is [B, C].
     */
    private static List<ConsentItem> getUnacceptedItems(ConsentGroup group, List<ConsentItem> accepted) {
        return Observable.from(group.consentSections)
                .flatMap(section -> Observable.from(section.consentItems))
                .filter(item -> !accepted.contains(item))
                .toList()
                .toBlocking()
                .firstOrDefault(new ArrayList<>());
    }

    /**
     * Maps each item to its pkConsentItem, keeping the order; an empty list gives an empty array.
     */
    private static int[] toIdArray(List<ConsentItem> items) {
        int[] result = new int[items.size()];
        for (int i = 0; i < items.size(); i++) {
            result[i] = items.get(i).pkConsentItem;
        }
        return result;
    }

    /**
     * The group's accepted items are appended to acceptedItems, while entries and mandatoryItems
     * are replaced.
     */
    private void applyGroup(ConsentGroup group) {
        this.group = group;
        acceptedItems.addAll(getAcceptedItems(group));

        this.entries = buildEntries(group, canChangeState);
        this.mandatoryItems = getMandatoryItems(group);
    }

    /**
     * Queries only when no entries exist yet. Otherwise it pushes the cached entries and the
     * current acceptedItems to the view again without a request. A null group from the query shows
     * the load error (when attached) and an error message.
     */
    private void loadGroup() {
        if (entries == null) {
            addLegacySubscription(executeUseCaseWithProgress(new ConsentGroupQuery(AppInfo.getLanguageId()), true)
                    .subscribe(group -> {
                        if (group != null) {
                            applyGroup(group);
                            if (isAttached()) {
                                view.setItems(entries);
                                refreshAcceptState();
                            }
                        } else {
                            if (isAttached()) {
                                view.showLoadError();
                            }
                            timber.log.Timber.e("GetConsentGroupUseCase error, null response");
                            showMessage(R.string.error);
                        }
                    }, t -> {
                        view.showLoadError();
                        timber.log.Timber.e("GetConsentGroupUseCase error: " + t.getMessage());
                    }));
        } else {
            view.setItems(entries);
            view.setAcceptedItems(acceptedItems);
            refreshAcceptState();
        }
    }

    // Accepting is allowed only once every mandatory item is accepted.
    private void refreshAcceptState() {
        // With a null mandatoryItems (no group yet) the result is false, and with an empty list it
        // is true. For example, mandatory [A, B] with accepted [A] gives false.
        boolean allAccepted = false;
        if (mandatoryItems != null) {
            allAccepted = true;
            for (ConsentItem item : mandatoryItems) {
                if (!acceptedItems.contains(item)) {
                    allAccepted = false;
                    break;
                }
            }
        }
        if (isAttached()) {
            view.updateSelection(allAccepted, canChangeState);
        }
    }

    @Override
    public void loadData() {
        loadGroup();
    }

    @Override
    public void resume() {
        super.resume();
        loadGroup();
    }

    @Override
    public void onItemChecked(ConsentItem item, boolean checked) {
        allSelected = checked;
        if (canChangeState) {
            if (checked) {
                if (!acceptedItems.contains(item)) {
                    acceptedItems.add(item);
                }
            } else {
                acceptedItems.remove(item);
            }
            refreshAcceptState();
        }
    }

    @Override
    public SavedState getState() {
        return new SavedState(group, acceptedItems);
    }

    @Override
    public void onItemClicked(ConsentItem item) {
        if (canChangeState) {
            boolean newValue = !acceptedItems.contains(item);
            view.setItemChecked(item, newValue);
        }
    }

    @Override
    public void submitConsent() {
        if (group != null) {
            view.saveConsent(group.pkConsentGroup, toIdArray(acceptedItems), toIdArray(getUnacceptedItems(group, acceptedItems)));
        }
    }

    @Override
    public void onReceived(BindableConsentSimpleItem item) {
        // Flips the row's flag; the fragment's row callback then reports the change through
        // onItemChecked.
        item.accepted.set(!item.accepted.get());
    }

    @Override
    public void toggleSelectAll() {
        acceptedItems.clear();

        if (!allSelected) {
            allSelected = true;
            if (mandatoryItems != null) acceptedItems.addAll(mandatoryItems);
        } else {
            allSelected = false;
        }

        if (isAttached()) view.setAcceptedItems(acceptedItems);
    }

    @Override
    public void setState(SavedState state) {
        if (state != null) {
            group = state.group;
            acceptedItems.clear();
            acceptedItems.addAll(state.items);
            if (group != null) {
                entries = buildEntries(group, canChangeState);
                mandatoryItems = getMandatoryItems(group);
                if (isAttached()) {
                    view.setItems(entries);
                    view.setAcceptedItems(acceptedItems);
                    refreshAcceptState();
                }
            }
        }
    }

    /**
     * Parcels the group followed by the accepted items; the Parcel constructor must read them back
     * in that same order.
     */
    static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private final ConsentGroup group;
        private final List<ConsentItem> items;

        public SavedState(ConsentGroup group, List<ConsentItem> items) {
            this.group = group;
            this.items = items;
        }

        protected SavedState(Parcel in) {
            group = in.readParcelable(ConsentGroup.class.getClassLoader());
            items = in.createTypedArrayList(ConsentItem.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(group, flags);
            dest.writeTypedList(items);
        }
    }
}
