package com.prilenia.dashboard.list;

import com.lordemex.data.service.mios.ws.atom_device.Item;

import rx.functions.Func1;

public final class ItemUpdateAction implements Func1 {
    public final Item item;

    public ItemUpdateAction(Item item) {
        this.item = item;
    }

    /**
     * Copies the captured item's values into the incoming item, when there is one, then returns
     * the incoming item onward.
     */
    @Override
    public final Object call(Object o) {
        Item item = this.item;
        Item newItem = ((Item) o);
        if (newItem != null) {
            newItem.update(item);
        }
        return newItem;
    }
}
