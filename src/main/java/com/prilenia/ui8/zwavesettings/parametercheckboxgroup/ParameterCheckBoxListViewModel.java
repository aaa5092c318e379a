package com.prilenia.ui8.zwavesettings.parametercheckboxgroup;

import android.app.Application;

import androidx.lifecycle.t;
import androidx.recyclerview.widget.h_2;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;
import com.lordemex.data.service.mios.models.Text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.c0.e.l_2;
import kotlin.y.n_2;

/**
 * Turns a device setting's enum map into checkbox items and gathers the checked values back.
 */
public final class ParameterCheckBoxListViewModel extends DoorbellViewModel {
    private final h_2.d<ParameterCheckBoxItemViewData> diffCallback;
    private final t<List<ParameterCheckBoxItemViewData>> items;

    public ParameterCheckBoxListViewModel(Application application) {
        super(application);
        l_2.e(application, "application");
        this.diffCallback = new ItemDiffCallback();
        this.items = new t<>(n_2.g());
    }

    /**
     * Reads each item's live selectedState, not the flag it was built with, so toggles are
     * included. The result keeps the order of items. A null list gives an empty result.
     */
    private final List<String> collectSelectedValues() {
        List<ParameterCheckBoxItemViewData> currentItems = this.items.e();
        if (currentItems == null) {
            currentItems = n_2.g();
        }
        ArrayList selectedItems = new ArrayList();
        for (ParameterCheckBoxItemViewData obj : currentItems) {
            if (obj.getSelectedState().o()) {
                selectedItems.add(obj);
            }
        }
        ArrayList selectedValues = new ArrayList(n_2.r(selectedItems, 10));
        Iterator it = selectedItems.iterator();
        while (it.hasNext()) {
            selectedValues.add(((ParameterCheckBoxItemViewData) it.next()).getValue());
        }
        return selectedValues;
    }

    /**
     * A value that is not a List, or is an empty one, matches nothing. Every element must be a
     * String or the cast fails.
     */
    private final boolean containsValue(Object obj, String str) {
        if (!(obj instanceof List)) {
            obj = null;
        }
        List list2 = (List) obj;
        if (list2 == null || ((list2 instanceof Collection) && list2.isEmpty())) {
            return false;
        }
        Iterator it = list2.iterator();
        do {
            if (!it.hasNext()) {
                return false;
            }
        } while (!l_2.a((String) it.next(), str));
        return true;
    }

    /**
     * One item per enum entry, in the map's iteration order. An item starts checked when the
     * setting's current value list contains its key. With no enum map, items is set to null rather
     * than to an empty list.
     */
    private final void loadEnumItems(DeviceSetting deviceSetting) {
        Collection collection;
        t<List<ParameterCheckBoxItemViewData>> itemsData = this.items;
        Map<String, Text> mapEnum = deviceSetting.getEnum();
        if (mapEnum != null) {
            Set<Map.Entry<String, Text>> entrySet = mapEnum.entrySet();
            if (entrySet != null) {
                collection = new ArrayList(n_2.r(entrySet, 10));
                for (Map.Entry<String, Text> entry : entrySet) {
                    collection.add(new ParameterCheckBoxItemViewData(containsValue(deviceSetting.getValue(), entry.getKey()), entry.getKey(), entry.getValue()));
                }
                ((t) itemsData).n(collection);
                return;
            }
        }
        collection = null;
        ((t) itemsData).n(collection);
    }

    public final List<String> getSelectedValues() {
        return collectSelectedValues();
    }

    public final h_2.d<ParameterCheckBoxItemViewData> getDiffCallback() {
        return this.diffCallback;
    }

    public final t<List<ParameterCheckBoxItemViewData>> getItems() {
        return this.items;
    }

    public final void loadSettings(DeviceSetting deviceSetting) {
        l_2.e(deviceSetting, "deviceSetting");
        loadEnumItems(deviceSetting);
    }

    /**
     * Flips only the observable state. The item's constructor flag, and so its equals, stays the
     * same.
     */
    public final void toggleItem(ParameterCheckBoxItemViewData parameterCheckBoxItemViewData) {
        l_2.e(parameterCheckBoxItemViewData, "itemViewData");
        parameterCheckBoxItemViewData.getSelectedState().p(!parameterCheckBoxItemViewData.getSelectedState().o());
    }
}
