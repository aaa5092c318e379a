package com.prilenia.dashboard.list;

import com.lordemex.data.service.mios.ws.atom_device.Item;

import rx.functions.Func1;

public final class ItemUpdateAction implements Func1 {
    public final Item item;

    public ItemUpdateAction(Item item) {
        this.item = item;
    }

    /**
     * Passes the captured item and the incoming one to the loader, then returns the incoming item
     * onward.
     */
    @Override
    public final Object call(Object o) {
        Item item = this.item;
        Item newItem = ((Item) o);
        DeviceItemsLoader.access$2500(item, newItem);
        return newItem;
    }
}
