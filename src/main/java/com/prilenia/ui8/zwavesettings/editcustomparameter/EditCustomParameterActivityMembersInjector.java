package com.prilenia.ui8.zwavesettings.editcustomparameter;

public final class EditCustomParameterActivityMembersInjector implements g.a<EditCustomParameterActivity> {
   /**
    * Writes the provider into the activity's viewModelFactory field.
    */
   public static void injectViewModelProvider(EditCustomParameterActivity activity, EditCustomParameterViewModelProvider viewModelProvider) {
      activity.viewModelFactory = viewModelProvider;
   }
}
