/*
 * Lets dependency injection fill the activity's package-private repository3 field. The static
 * injectRepository only assigns the given repository to the instance.
 */
package com.prilenia.devices.activities;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class PhilipsHueLampActivityMembersInjector implements MembersInjector<PhilipsHueLampActivity> {
    @Override
    public void injectMembers(PhilipsHueLampActivity instance) {
        // injection goes through the static methods below
    }

  public static void injectRepository(PhilipsHueLampActivity instance, DeviceRepository repository3) {
    instance.repository3 = repository3;
  }
}
