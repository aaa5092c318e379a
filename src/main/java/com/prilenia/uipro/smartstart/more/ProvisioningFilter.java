/*
 * A predicate for removeAll in the view model's broadcast handler. It returns true for a device
 * whose id appears in a removed-provisioning event's list, so that device leaves the selected set.
 */
package com.prilenia.uipro.smartstart.more;

import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ZwaveSmartStartProvisioningRemoved;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Matches devices whose id is listed in the removed provisioning event
final class ProvisioningFilter extends Lambda<Boolean> implements Function1<SmartStartDataHolder, Boolean>
{
    final ZwaveSmartStartProvisioningRemoved removed;

    public final boolean isRemoved(final SmartStartDataHolder smartStartDataHolder) {
        boolean b;
        final List provisioning = this.removed.getProvisioning();
        // A null provisioning list matches nothing, so no device is dropped. With a list of "a"
        // and "b", a device with id "b" matches and one with id "c" does not.
        if (provisioning != null) {
            b = CollectionsKt.contains(provisioning, smartStartDataHolder.getId());
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public Boolean invoke(final SmartStartDataHolder smartStartDataHolder) {
        return isRemoved(smartStartDataHolder);
    }

    ProvisioningFilter(ZwaveSmartStartProvisioningRemoved removedEvent) {
        super(1);
        this.removed = removedEvent;
    }
}
