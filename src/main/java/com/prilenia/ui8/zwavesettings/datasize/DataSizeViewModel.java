/*
 * Backs the data-size picker screen. refreshItems rebuilds one DataSizeItemViewData per ByteSize
 * constant and publishes the list in items, the view reports a choice through selectItem into
 * selectedItem, and the toolbar title comes from a string resource. items starts as an empty list,
 * so observers see no rows until refreshItems is called. getEnabled is overridden to return
 * visibility, while getResultEvent reaches the base class's enabled data through super.
 */
package com.prilenia.ui8.zwavesettings.datasize;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.DiffUtil;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.prilenia.ui8.zwavesettings.parameterformat.ByteSize;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DataSizeViewModel extends DoorbellViewModel implements ToolbarHost {
    private final DiffUtil.ItemCallback<DataSizeItemViewData> itemDiffCallback = new ItemDiffCallback();
    private final MutableLiveData<List<DataSizeItemViewData>> items = new MutableLiveData<>(CollectionsKt.emptyList());
    private final MutableLiveData<DataSizeItemViewData> selectedItem = new MutableLiveData<>();
    private final MutableLiveData<CharSequence> title = new MutableLiveData<>(getAppString(R.string.ui8_data_size));
    private final MutableLiveData<Boolean> visibility = new MutableLiveData<>(true);

    private final List<DataSizeItemViewData> buildItems() {
        ArrayList items = new ArrayList();
        // Rows follow ByteSize declaration order, and each carries the constant's value as size
        // and its label as sizeItem.
        for (ByteSize byteSize : ByteSize.values()) {
            items.add(new DataSizeItemViewData(byteSize.getValue(), byteSize.getLabel()));
        }
        return items;
    }

    private final void publishItems() {
        this.items.setValue(buildItems());
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return this.title;
    }

    public final MutableLiveData<List<DataSizeItemViewData>> getItems() {
        return this.items;
    }

    public final LiveData<DataSizeItemViewData> getSelectedItem() {
        return this.selectedItem;
    }

    public final DiffUtil.ItemCallback<DataSizeItemViewData> getItemDiffCallback() {
        return this.itemDiffCallback;
    }

    public final void refreshItems() {
        publishItems();
    }

    public final void selectItem(DataSizeItemViewData dataSizeItemViewData) {
        Intrinsics.checkNotNullParameter(dataSizeItemViewData, "itemViewData");
        // postValue lets a selection arrive from any thread; LiveData delivers it later on the
        // main thread, and if several posts come before delivery only the last one is delivered.
        this.selectedItem.postValue(dataSizeItemViewData);
    }

    /**
     * The one-shot event attachView raises through setEnabled(true); the screen closes on it.
     */
    public final LiveData<Boolean> getResultEvent() {
        return super.getEnabled();
    }

    @Override
    public void attachView(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        setEnabled(true);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        // Returns visibility, which starts true, so callers that go through getEnabled never see
        // the base class's data.
        return this.visibility;
    }

    public DataSizeViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
