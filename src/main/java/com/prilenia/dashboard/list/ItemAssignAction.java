package com.prilenia.dashboard.list;

import com.lordemex.data.service.mios.ws.atom_device.Item;

import rx.functions.Func1;

public final class ItemAssignAction implements Func1 {
    public final Item item;

    public ItemAssignAction(Item item) {
        this.item = item;
    }

    /**
     * Copies the captured item's values into the incoming item, when there is one, then returns
     * the incoming item onward.
     */
    @Override
    public final Object call(Object obj) {
        Item source = this.item;
        Item target = (Item)obj;
        if (target != null) {
            target.update(source);
        }
        return target;
    }
}
