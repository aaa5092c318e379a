/*
 * Supplies one pager page per CardInfo, choosing the fragment class from the card's CardType in
 * getItem and falling back to a plain CardFragment when a type has no page of its own or its data
 * is missing. Status cards for battery, storage and cellular take their data from the map given to
 * setStatusData and may reuse a cached StatusCardFragment. setCards copies the new list and
 * notifies the pager; because getItemPosition always answers POSITION_NONE, every page is rebuilt
 * on each notify. setStatusData does not notify, so new status data reaches pages only on the next
 * getItem.
 */
package com.prilenia.cards.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prilenia.cards.types.CardType;
import com.prilenia.dashboard.components.CardInfo;
import com.prilenia.dashboard.components.EnergyCardInfo;
import com.prilenia.dashboard.components.FirmwareCardInfo;
import com.prilenia.dashboard.components.PanelStatusModel;
import com.prilenia.dashboard.fragments.CardFragment;
import com.prilenia.dashboard.fragments.EmergencyCardFragment;
import com.prilenia.dashboard.fragments.EnergyCardFragment;
import com.prilenia.dashboard.fragments.StatusCardFragment;
import com.prilenia.dashboard.fragments.firmwareupdate.FirmwareUpdateFragment;
import com.prilenia.dashboard.views.StatusInfoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount treats a null list as zero pages.
     */
    private List<CardInfo> cards;
    private Map<StatusInfoType, PanelStatusModel> statusDataMap;
    /**
     * Status fragments are kept per status type, so a later getItem updates the existing fragment,
     * when it is not already placed under a page tag, rather than building another.
     */
    private Map<StatusInfoType, StatusCardFragment> fragmentCache = new HashMap<>();

    public CardPagerAdapter(FragmentManager fragmentManager, List<CardInfo> cards){
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; the other
        // pages stop at the started state.
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.cards = cards;
    }

    /**
     * Maps the three status card types to their status keys; any other card type gives null, which
     * getItem treats as having no status page.
     */
    private static StatusInfoType toStatusType(CardType cardType) {
        switch (cardType) {
            case CARD_STATUS_BATTERY:
                return StatusInfoType.BATTERYINFO;
            case CARD_STATUS_CELLULAR:
                return StatusInfoType.CELULLARINFO;
            case CARD_STATUS_STORAGE:
                return StatusInfoType.STORAGEINFO;
        }
        return null;
    }

    /**
     * Returns null when there is no model, so the caller falls back to the default card. A cached
     * fragment is reused with the new model only while getTag() is null, that is, before the pager
     * has added it under a tag; otherwise a new instance is built.
     */
    private StatusCardFragment getOrCreateStatusFragment(StatusInfoType statusType, PanelStatusModel statusModel) {
        if (statusModel == null) {
            return null;
        }
        if (fragmentCache.containsKey(statusType)) {
            StatusCardFragment fragment = fragmentCache.get(statusType);
            if (fragment != null && fragment.getTag() == null) {
                fragment.setStatusModel(statusModel);
                return fragment;
            }
        }
        return StatusCardFragment.newInstance(statusType, statusModel);
    }

    protected Fragment createDefaultFragment(CardInfo cardInfo) {
        CardFragment fragment = new CardFragment();
        fragment.setCardData(cardInfo);
        return fragment;
    }

    /**
     * A public method to update the cards on the adapter
     * @param freshCards - the new list of cards that will be inflated by the adapter
     */
    public void setCards(List<CardInfo> freshCards) {
        // Copying detaches the adapter from later changes to the caller's list; freshCards must
        // not be null.
        this.cards = new ArrayList<>(freshCards);
        notifyDataSetChanged();
    }

    public void setStatusData(Map<StatusInfoType, PanelStatusModel> statusData){
        this.statusDataMap = statusData;
    }

    @Override
    public int getCount(){
        return cards != null ? cards.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        CardInfo item = cards.get(position);
        Fragment out = null;

        switch (item.getCardType()) {
            case CARD_FIRMWARE_UPDATE:
                out = FirmwareUpdateFragment.newInstance(((FirmwareCardInfo)item).firmwareUpdate);
                break;
            case CARD_AML_TYPE:
                // no card
                break;
            case CARD_CMS_TYPE:
                out = new EmergencyCardFragment();
                ((EmergencyCardFragment)out).setCardData(item);
                break;
            case CARD_STATUS_BATTERY:
            case CARD_STATUS_STORAGE:
            case CARD_STATUS_CELLULAR:
                // Example: a CARD_STATUS_STORAGE card looks up STORAGEINFO. With no status map or
                // no entry for that key, out stays null and a default CardFragment is shown.
                StatusInfoType statusType = toStatusType(item.getCardType());
                if (statusType != null && statusDataMap != null) {
                    StatusCardFragment fragment = getOrCreateStatusFragment(statusType, statusDataMap.get(statusType));
                    if (fragment != null) {
                        fragmentCache.put(statusType, fragment);
                    }
                    out = fragment;
                }
                break;
            case CARD_STATUS_TYPE:
                // no card
                break;
            case CARD_SECURITY_TYPE:
                // no card
                break;
            case CARD_ENERGY_TYPE:
                out = new EnergyCardFragment();
                ((EnergyCardFragment)out).setEnergyData((EnergyCardInfo) cards.get(position));
                break;
        }
        if (out == null) {
            out = createDefaultFragment(item);
        }
        return out;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // recreates them all.
        return POSITION_NONE;
    }
}
