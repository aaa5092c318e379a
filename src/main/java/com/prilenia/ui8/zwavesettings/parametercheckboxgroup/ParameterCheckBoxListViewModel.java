/*
 * Builds the checkbox list for a multi-select device setting and reports which options are
 * checked. loadSettings turns the setting's enum map into one item per entry. It pre-checks the
 * entries whose key appears in the setting's current list value and sets the list on items for the
 * adapter. toggleItem flips an item's selectedState in place when it is tapped, and
 * getSelectedValues later reads those live flags, so items is not emitted again on a toggle.
 */
package com.prilenia.ui8.zwavesettings.parametercheckboxgroup;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.prilenia.viewmodel.DoorbellViewModel;
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting;
import com.lordemex.data.service.mios.models.Text;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ParameterCheckBoxListViewModel extends DoorbellViewModel {
    /**
     * Handed to the adapter so list updates are diffed by option key.
     */
    private final DiffUtil.ItemCallback<ParameterCheckBoxItemViewData> diffCallback;
    private final MutableLiveData<List<ParameterCheckBoxItemViewData>> items;

    public ParameterCheckBoxListViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.diffCallback = new ItemDiffCallback();
        this.items = new MutableLiveData<>(CollectionsKt.emptyList());
    }

    private final List<String> collectSelectedValues() {
        List<ParameterCheckBoxItemViewData> currentItems = this.items.getValue();
        // items holds null after loading a setting with no enum map, and that case is treated as
        // no options.
        if (currentItems == null) {
            currentItems = CollectionsKt.emptyList();
        }
        ArrayList selectedItems = new ArrayList();
        for (ParameterCheckBoxItemViewData item : currentItems) {
            // Reads the live observable flag, so toggles made after loading are counted.
            if (item.getSelectedState().get()) {
                selectedItems.add(item);
            }
        }
        ArrayList selectedValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
        Iterator it = selectedItems.iterator();
        while (it.hasNext()) {
            selectedValues.add(((ParameterCheckBoxItemViewData) it.next()).getValue());
        }
        return selectedValues;
    }

    private final boolean containsValue(Object value, String checkedValue) {
        if (!(value instanceof List)) {
            value = null;
        }
        List values = (List) value;
        // Any value that is not a List, including null or a single scalar, means no option is
        // pre-checked.
        if (values == null || ((values instanceof Collection) && values.isEmpty())) {
            return false;
        }
        // Example: with value ["2", "8"] and checkedValue "8", the loop skips "2", matches "8" and
        // returns true, while checkedValue "5" runs off the end and returns false.
        Iterator it = values.iterator();
        do {
            if (!it.hasNext()) {
                return false;
            }
        } while (!Intrinsics.areEqual((String) it.next(), checkedValue));
        return true;
    }

    private final void loadEnumItems(DeviceSetting deviceSetting) {
        Collection collection;
        MutableLiveData<List<ParameterCheckBoxItemViewData>> itemsData = this.items;
        Map<String, Text> mapEnum = deviceSetting.getEnum();
        if (mapEnum != null) {
            Set<Map.Entry<String, Text>> entrySet = mapEnum.entrySet();
            if (entrySet != null) {
                collection = new ArrayList(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
                // Row order follows the map's own iteration order.
                for (Map.Entry<String, Text> entry : entrySet) {
                    collection.add(new ParameterCheckBoxItemViewData(containsValue(deviceSetting.getValue(), entry.getKey()), entry.getKey(), entry.getValue()));
                }
                ((MutableLiveData) itemsData).setValue(collection);
                return;
            }
        }
        // With no enum map, items gets a null list rather than an empty one.
        collection = null;
        ((MutableLiveData) itemsData).setValue(collection);
    }

    public final List<String> getSelectedValues() {
        return collectSelectedValues();
    }

    public final DiffUtil.ItemCallback<ParameterCheckBoxItemViewData> getDiffCallback() {
        return this.diffCallback;
    }

    public final MutableLiveData<List<ParameterCheckBoxItemViewData>> getItems() {
        return this.items;
    }

    public final void loadSettings(DeviceSetting deviceSetting) {
        Intrinsics.checkNotNullParameter(deviceSetting, "deviceSetting");
        loadEnumItems(deviceSetting);
    }

    public final void toggleItem(ParameterCheckBoxItemViewData parameterCheckBoxItemViewData) {
        Intrinsics.checkNotNullParameter(parameterCheckBoxItemViewData, "itemViewData");
        // Flips only the observable, which the data binding uses to update the checkbox; items is
        // left untouched.
        parameterCheckBoxItemViewData.getSelectedState().set(!parameterCheckBoxItemViewData.getSelectedState().get());
    }
}
