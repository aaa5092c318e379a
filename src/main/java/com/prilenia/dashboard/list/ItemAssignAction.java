package com.prilenia.dashboard.list;

import com.lordemex.data.service.mios.ws.atom_device.Item;

import rx.functions.Func1;

public final class ItemAssignAction implements Func1 {
    public final Item item;

    public ItemAssignAction(Item item) {
        this.item = item;
    }

    /**
     * Passes the captured item and the incoming one to the loader, then returns the incoming item
     * onward.
     */
    @Override
    public final Object call(Object obj) {
        Item source = this.item;
        Item target = (Item)obj;
        DeviceItemsLoader.access$2900(source, target);
        return target;
    }
}
