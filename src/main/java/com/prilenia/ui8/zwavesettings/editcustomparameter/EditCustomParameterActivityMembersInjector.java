/*
 * Dagger members injector for the custom-parameter edit screen. The interface method does nothing,
 * and the static helper assigns the view model factory straight into the activity's field.
 */
package com.prilenia.ui8.zwavesettings.editcustomparameter;

import dagger.MembersInjector;

public final class EditCustomParameterActivityMembersInjector implements MembersInjector<EditCustomParameterActivity> {
   @Override
   public void injectMembers(EditCustomParameterActivity instance) {
      // injection goes through the static methods below
   }

   public static void injectViewModelProvider(EditCustomParameterActivity activity, EditCustomParameterViewModelProvider viewModelProvider) {
      activity.viewModelFactory = viewModelProvider;
   }
}
