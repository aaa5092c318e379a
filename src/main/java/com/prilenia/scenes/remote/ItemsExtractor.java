package com.prilenia.scenes.remote;

import com.lordemex.data.ezlo.hub.nma.models.pojo.ItemsOfDevice;
import com.lordemex.data.service.mios.ws.atom_device.Item;

import i.a.h0.n_2;

import java.util.List;

import kotlin.c0.e.l_2;

/**
 * A stateless shared instance. It maps the ItemsOfDevice wrapper to its item list exactly as
 * getItems returns it.
 */
final class ItemsExtractor<T, R> implements n_2<ItemsOfDevice, List<? extends Item>> {
    public static final ItemsExtractor INSTANCE = new ItemsExtractor();

    @Override
    public final List<Item> apply(ItemsOfDevice it) {
        l_2.e(it, "it");
        return it.getItems();
    }
}
