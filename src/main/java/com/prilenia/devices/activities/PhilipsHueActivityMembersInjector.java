/*
 * Lets dependency injection fill the activity's package-private repository2 field. The static
 * injectRepository writes the given repository into the instance and does nothing else.
 */
package com.prilenia.devices.activities;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class PhilipsHueActivityMembersInjector implements MembersInjector<PhilipsHueActivity> {
    @Override
    public void injectMembers(PhilipsHueActivity instance) {
        // injection goes through the static methods below
    }

  public static void injectRepository(PhilipsHueActivity instance, DeviceRepository repository2) {
    instance.repository2 = repository2;
  }
}
