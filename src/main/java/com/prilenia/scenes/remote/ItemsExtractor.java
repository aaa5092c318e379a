/*
 * Unwraps the item list from an ItemsOfDevice reply. HubDeviceRequests.getItems maps with the
 * shared, stateless INSTANCE after observeOn, so the unwrapping runs on the main scheduler.
 */
package com.prilenia.scenes.remote;

import com.lordemex.data.ezlo.hub.nma.models.pojo.ItemsOfDevice;
import com.lordemex.data.service.mios.ws.atom_device.Item;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class ItemsExtractor<T, R> implements Function<ItemsOfDevice, List<? extends Item>> {
    public static final ItemsExtractor INSTANCE = new ItemsExtractor();

    @Override
    public final List<Item> apply(ItemsOfDevice it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getItems();
    }
}
