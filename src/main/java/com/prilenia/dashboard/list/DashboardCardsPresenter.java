/*
 * Builds and keeps the ordered list of dashboard cards (firmware, security, status, CMS alarm) and
 * tells a DashboardListener when it changes. refreshCards starts each source: firmware through
 * FirmwareChecker, status and security either from DataCoreManager counts on new firmware or from
 * use-case subscriptions, and the CMS card through CardStatusLoader or resource flags. Results
 * come back through callbacks that add or replace one card per CardType and re-sort by type value.
 * Device item updates from the broadcast repository are merged into DataCoreManager's device lists
 * and trigger a refresh. release stops the subscriptions and drops the listener.
 */
package com.prilenia.dashboard.list;

import android.content.Context;
import android.content.res.Resources;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.cards.types.CardType;
import com.prilenia.core.DataCoreManager;
import com.prilenia.dashboard.components.CardInfo;
import com.prilenia.dashboard.components.FirmwareCardInfo;
import com.prilenia.dashboard.components.FirmwareUpdateData;
import com.prilenia.dashboard.views.StatusInfoType;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.prilenia.pincodes.restriction.CardStatusUpdater;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.service.mios.models.firmware.LatestFirmwareRequest;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.controller.status.usecase.DeviceStatusUseCase;
import com.lordemex.domain.controller.status.usecase.SecurityStatusUseCase;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DashboardCardsPresenter implements CardStatusLoader.StatusCallback, FirmwareChecker.FirmwareListener {

    /**
     * LITERAL makes the placeholder match as plain text, so no character in it is read as regex
     * syntax.
     */
    private static final Pattern SENSOR_COUNT_PATTERN = Pattern.compile("_CURENT_ARMED_SENSORS_", Pattern.LITERAL);

    private DashboardListener listener;

    /**
     * Live card list, kept sorted by CardType value, with at most one card per type when cards are
     * added through addOrReplaceCard; getCards hands out this same list.
     */
    private final ArrayList<CardInfo> cards;
    /**
     * Snapshot of cards taken at the last change refreshCards detected, used to skip notifying
     * when nothing changed.
     */
    private final ArrayList<CardInfo> previousCards;

    private rx.Subscription securitySubscription;
    private rx.Subscription statusSubscription;
    private rx.Subscription cmsSubscription;

    private Context context;

    private final CardStatusLoader statusLoader;
    private final FirmwareChecker firmwareLoader;

    @Inject
    BroadcastRepository broadcast;

    /**
     * Holds the broadcast subscription; it is cleared in release.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public DashboardCardsPresenter(DashboardListener listener) {
        this.listener = listener;
        context = HomeAutomationApplication.Companion.getAppContext();
        cards = new ArrayList<>(0);
        previousCards = new ArrayList<>(0);
        statusLoader = new CardStatusLoader(this);
        firmwareLoader = new FirmwareChecker(this);
        // refreshCards runs before injection, which works because it never touches broadcast. The
        // broadcast subscription below needs the injected field, so inject must come first.
        refreshCards();

        ComponentHolder.getAppComponent().inject(this);

        RxSubscribeKt.clearWith(broadcast.observeEventsFromService(Item.class)
                .subscribe(this::onItemUpdated),
                disposables
        );
    }

    private void onItemUpdated(Item item) {
        // Copies the broadcast item's values into the first stored item with the same id (compared
        // case-insensitively) across all devices; devices with no items contribute nothing. If no
        // id matches, firstOrDefault yields null and nothing is updated. toBlocking().first()
        // makes the chain run to completion before the next step.
        rx.Observable.from(DataCoreManager.devicesArrayList)
                .flatMap(device -> {
                    if (device.getItems() != null) {
                        return rx.Observable.from(device.getItems());
                    } else {
                        return rx.Observable.from(new ArrayList<Item>());
                    }
                })
                .filter(allItem -> allItem.get_id().equalsIgnoreCase(item.get_id()))
                .firstOrDefault(null)
                .map(allItem -> {
                    // copy the received values into the matching item, if any
                    if (allItem != null) {
                        allItem.update(item);
                    }
                    return allItem;
                })
                .toBlocking()
                .first();

        // The same merge is applied to ezloDevices, so both device collections hold the new values
        // before the card status is recomputed from ezloDevices.
        rx.Observable.from(DataCoreManager.ezloDevices)
                .flatMap(device -> device.getItems() != null ? rx.Observable.from(device.getItems()) : rx.Observable.from(new ArrayList<Item>()))
                .filter(allItem -> allItem.get_id().equalsIgnoreCase(item.get_id()))
                .firstOrDefault(null)
                .map(allItem -> {
                    if (allItem != null) {
                        allItem.update(item);
                    }
                    return allItem;
                })
                .toBlocking()
                .first();

        CardStatusUpdater.INSTANCE.updateCardStatus(DataCoreManager.ezloDevices);
        refreshCardsAndCheckChange();
    }

    private void removeCmsCard(){
        // Removes only the first CMS card found. With none, the list is left as it is but is still
        // re-sorted.
        int pos = -1;
        final int cardsSize = cards.size();

        for(int i=0;i<cardsSize;i++){
            CardInfo info = cards.get(i);
            if(info.getCardType() == CardType.CARD_CMS_TYPE){
                pos = i;
                break;
            }
        }

        if (pos >= 0){
            cards.remove(pos);
        }

        sortCards();

    }

    /**
     * Orders cards by CardType value in ascending order with null types at the end; for example, a
     * typeless card, status (4) and security (2) sort as security, status, typeless.
     */
    private void sortCards() {
        // sort everything by order
        Collections.sort(cards,(cardInfo, cardInfo2) -> {
            CardType c1 = cardInfo.getCardType();
            CardType c2 = cardInfo2.getCardType();

            if (c1 == null && c2 == null) return 0;
            if (c1 == null) return 1;
            if (c2 == null) return -1;

            return Integer.compare(c1.getValue(), c2.getValue());
        });
    }

    /**
     * Builds the CMS card at index 1 with the given state. An active or pending-cancellation state
     * gets the alarm title, any other state gets the pending title, and the listener is notified.
     */
    private void addCmsCard(int status){
        CardInfo cmsCardInfo = new CardInfo();
        cmsCardInfo.setCardType(CardType.CARD_CMS_TYPE);
        cmsCardInfo.setStatus(status);
        cmsCardInfo.setIndex(1);
        cmsCardInfo.setTitle(context.getString(
                isAlarmActive(status)
                        ? R.string.ui7_alarm_card_title
                        : R.string.ui7_cms_pending
        ));

        addCard(cmsCardInfo, true);
    }

    private static CardType toCardType(StatusInfoType statusType) {
        switch (statusType) {
            case BATTERYINFO:
                return CardType.CARD_STATUS_BATTERY;
            case CELULLARINFO:
                return CardType.CARD_STATUS_CELLULAR;
            case STORAGEINFO:
                return CardType.CARD_STATUS_STORAGE;
        }
        return null;
    }

    /**
     * True only for the Active and ActivePendingCancellation service states.
     */
    private boolean isAlarmActive(int status){
        return status == ServicesStatusRequest.AdditionalServiceState.Active.value ||
                status == ServicesStatusRequest.AdditionalServiceState.ActivePendingCancellation.value;
    }

    /**
     * Resource flags decide the path. With the status-check flag, the CMS card arrives later
     * through onStatusActive or onNoActiveStatus. Otherwise, when the CMS card is available and
     * both feature gates are on, it is added at once in the Active state.
     */
    private void addInitialCards() {
        final Resources resources = context.getResources();
        //check if CMS card needs to be displayed
        if (resources.getBoolean(R.bool.isCMSCardWithStatusCheck)) {
            statusLoader.loadStatuses();
        } else if(resources.getBoolean(R.bool.isCMSCardAvailable) && FeatureGate.isFeature802Enabled() && FeatureGate.isFeature803Enabled()) {
            addCmsCard(ServicesStatusRequest.AdditionalServiceState.Active.value);
        }
    }

    private void notifyListener(){
        if(listener != null){
            listener.onCardsChanged();
        }
    }

    /**
     * Removes the first card whose type matches the status type; the listener is not notified, so
     * the change is seen only at the next notification.
     */
    public void removeStatusCard(final StatusInfoType statusInfoType) {
        final CardType type = toCardType(statusInfoType);

        CardInfo card = null;

        for (CardInfo item: cards) {
            if(item.getCardType().equals(type)) {
                card = item;
                break;
            }
        }

        if (card != null) {
            cards.remove(card);
        }
    }

    /**
     * Keeps one card per type: a card of the same type is replaced at its index, otherwise the new
     * card is appended, and then the list is re-sorted.
     */
    protected final void addOrReplaceCard(CardInfo cardInfo) {
        int pos = -1;

        final int cardsSize = cards.size();

        for(int i=0;i<cardsSize;i++ ) {
            final CardInfo info = cards.get(i);
            if(info.getCardType() == cardInfo.getCardType()){
                pos = i;
                break;
            }
        }

        if(pos < 0){
            cards.add(cardInfo);
        } else {
            cards.set(pos, cardInfo);
        }
        sortCards();
    }

    /**
     * Both branches store the card the same way; the flag decides only whether the listener hears
     * about it.
     */
    protected final void addCard(CardInfo cardInfo, boolean notifyListener) {
        if(notifyListener) {
            addOrReplaceCard(cardInfo);
            notifyListener();
        } else {
            addOrReplaceCard(cardInfo);
        }
    }

    /**
     * Several sources finish asynchronously and add their cards through callbacks that notify on
     * their own; the comparison at the end covers only what changed synchronously since the last
     * snapshot.
     */
    protected void refreshCards() {
        //start firmware refresh
        firmwareLoader.refresh();

        //start status refresh
        updateStatusCard();

        //start security refresh
        updateSecurityCard();

        //start cms card to be added if needed
        addInitialCards();

        // if there is no firmware card added, check for it
        boolean checkForFirmware = true;
        for (CardInfo item: cards) {
            if(item instanceof FirmwareCardInfo) {
                checkForFirmware = false;
                break;
            }
        }

        if (checkForFirmware) {
            firmwareLoader.refresh();
        }

        //check if there was a change in the cards, if not, no need to do anything
        if(!androidx.core.util.ObjectsCompat.equals(previousCards, cards)){
            // Reached only when List.equals, which compares element by element with
            // CardInfo.equals, finds a difference; the snapshot is then brought up to date.
            previousCards.clear();
            previousCards.addAll(cards);
            sortCards();

            //if we get here a change was made on the cards and the UI needs to be notified for an update
            notifyListener();
        }
    }

    /**
     * Adds a bare card of the matching status type with no title or status. A StatusInfoType with
     * no mapping gives a card with a null type, which sorting places last.
     */
    public void addStatusCard(final StatusInfoType statusInfoType){
        //add the card
        CardInfo statusCard = new CardInfo();
        statusCard.setCardType(toCardType(statusInfoType));
        addOrReplaceCard(statusCard);
    }

    protected void updateSecurityCard() {
        if(ControllerChecks.INSTANCE.isNewFirmware()) {
            addSecurityCard(DataCoreManager.cardSecurityTrippedDevices);
            return;
        }

        // A new use-case subscription starts only when the previous one is finished or absent, so
        // repeated refreshes do not stack requests.
        if (RxJavaUtils.isUnSubscribed(securitySubscription)) {
            securitySubscription = new SecurityStatusUseCase().execute()
                    .subscribe(status -> {
                        // A pair of (0, 0) becomes -1, the no-devices state; otherwise the first
                        // value is the count. Example: (0, 0) gives -1, and (3, 7) gives 3.
                        addSecurityCard(status.first == 0 && status.second == 0 ? -1 : status.first);
                    }, Throwable::printStackTrace);
        }
    }

    protected void addSecurityCard(int statusSecurity) {
        CardInfo card = new CardInfo();
        card.setCardType(CardType.CARD_SECURITY_TYPE);
        card.setIndex(1);
        card.setTitle(context.getString(R.string.ui7_cardTitleSecurity));
        card.setStatus(statusSecurity);

        // Example: status 3 picks the plural string and replaces its placeholder with "3", while
        // status 1 picks the singular string. quoteReplacement stops a '$' or '\' in the
        // replacement from being read as a group reference. setCount receives a drawable id here.
        if (statusSecurity > 0) {
            String tmpString;
            if (statusSecurity == 1)
                tmpString = context.getString(R.string.ui7_card_sensor_require_atention);
            else
                tmpString = context.getString(R.string.ui7_card_sensors_require_atention);

            // Use pattern to avoid '$' substitution on value;
            final Matcher matcher = SENSOR_COUNT_PATTERN.matcher(tmpString);
            tmpString = matcher.replaceAll(Matcher.quoteReplacement(String.valueOf(statusSecurity)));

            card.setSubtitle(context.getString(R.string.ui7_cardSecurityMessage));
            card.setKey(tmpString);
            card.setCount(R.drawable.card_security_error);
        } else if (statusSecurity == 0) {
            card.setKey(context.getString(R.string.ui7_card_title_security));
            card.setSubtitle(context.getString(R.string.ui7_card_title_security_text_ok));
            card.setCount(R.drawable.card_security_ok);
        } else if (statusSecurity == -1){
            card.setKey(context.getString(R.string.ui7_cardSecurityNoDevice));
            card.setSubtitle(context.getString(R.string.ui7_card_no_devices));
            card.setCount(R.drawable.card_security_unknown);
        }

        // A status below -1 reaches this point with no key, subtitle or icon set.
        addCard(card, true);
    }


    protected void updateStatusCard() {
        if(ControllerChecks.INSTANCE.isNewFirmware()) {
            addStatusCard(DataCoreManager.cardStatusDroppedDevices, DataCoreManager.cardStatusFailedDevices);
            return;
        }

        // status card
        if (RxJavaUtils.isUnSubscribed(statusSubscription)) {
            statusSubscription = new DeviceStatusUseCase().execute()
                    .subscribe(status -> {
                        // The first value is passed both as the installation status and as the
                        // failed count. Example: (0, 0) gives -1 and the not-complete message,
                        // while (3, x) shows "3" followed by the not-connected text.
                        addStatusCard(status.first == 0 && status.second == 0 ? -1 : status.first, status.first);
                    }, Throwable::printStackTrace);
        }
    }

    protected void addStatusCard(int statusInstallation, int statusFailed){
        CardInfo card = new CardInfo();
        card.setCardType(CardType.CARD_STATUS_TYPE);
        card.setTitle(context.getString(R.string.ui7_cardTitleCurrentStatus));
        card.setIndex(1);
        card.setStatus(statusInstallation);

        if (statusInstallation > 0) {
            card.setCount(R.drawable.card_status_error);
            if (statusFailed > 1) {
                // %s prints the int count, then a space, then the localized text.
                card.setKey(String.format("%s %s", statusFailed, context.getString(R.string.ui7_someDevicesNotConectedWeb)));
                card.setSubtitle(context.getString(R.string.ui7_cardSystemDeviceFailed));
            } else {
                card.setKey(context.getString(R.string.ui7_oneDeviceNotConectedWeb));
                card.setSubtitle(context.getString(R.string.ui7_card_system_devices_failed));
            }
        } else if (statusInstallation == 0) {
            card.setKey(context.getString(R.string.ui7_card_title_current_status));
            card.setSubtitle(context.getString(R.string.ui7_card_title_all_ok));
            card.setCount(R.drawable.card_status_ok);
        } else if (statusInstallation == -1){
            card.setKey(context.getString(R.string.ui7_cardSystemInstalationNotComplete));
            card.setSubtitle(context.getString(R.string.ui7_card_no_devices));
            card.setCount(R.drawable.card_status_unknown);
        }

        addCard(card,true);
    }

    /**
     * Stops all three rx subscriptions and the broadcast disposable, and drops the listener so
     * late callbacks change the list without notifying anyone.
     */
    public void release() {
        RxJavaUtils.unSubscribe(statusSubscription);
        RxJavaUtils.unSubscribe(securitySubscription);
        RxJavaUtils.unSubscribe(cmsSubscription);
        disposables.clear();
        listener = null;
    }

    /**
     * Returns the live list, not a copy; changes made by the caller affect the presenter's state.
     */
    public ArrayList<CardInfo> getCards() {
        return cards;
    }

    @Override
    public void onNoActiveStatus() {
        // This local snapshot shadows the field and exists only to decide whether to notify.
        ArrayList<CardInfo> previousCards = new ArrayList<>(cards);
        removeCmsCard();
        sortCards();

        if(!androidx.core.util.ObjectsCompat.equals(previousCards, cards)){
            //if we get here a change was made on the cards and the UI needs to be notified for an update
            notifyListener();
        }
    }

    @Override
    public void onStatusActive(ServicesStatusRequest.AdditionalServiceStatus data) {
        // Adds or replaces the CMS card using the numeric value of the service state, then
        // notifies.
        addCmsCard(data.state.value);
    }

    @Override
    public void onFirmwareFetched(LatestFirmwareRequest.Response remoteData) {
        // Only one firmware card is kept; a later fetch replaces it in place by type.
        final CardInfo firmCardInfo = new FirmwareCardInfo(
                new FirmwareUpdateData(remoteData)
        );
        firmCardInfo.setCardType(CardType.CARD_FIRMWARE_UPDATE);
        addOrReplaceCard(firmCardInfo);
        notifyListener();
    }

    /**
     * Refreshes the cards list.
     *
     * @return {@code true} if the list of cards changed, {@code false} otherwise.
     */
    public boolean refreshCardsAndCheckChange() {
        // The copy is taken first because refreshCards mutates cards in place; the result reflects
        // only changes made before refreshCards returns.
        ArrayList<CardInfo> oldCards = new ArrayList<>(cards);
        refreshCards();
        return !androidx.core.util.ObjectsCompat.equals(oldCards, cards);
    }

    public interface DashboardListener {
        void onCardsChanged();
    }
}
