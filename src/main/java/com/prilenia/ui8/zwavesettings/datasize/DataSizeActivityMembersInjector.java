/*
 * Hands a DataSizeViewModelProvider to a DataSizeActivity by writing it straight into the
 * activity's viewModelFactory field, so that field must be reachable from this package.
 */
package com.prilenia.ui8.zwavesettings.datasize;

import dagger.MembersInjector;

public final class DataSizeActivityMembersInjector implements MembersInjector<DataSizeActivity> {
    @Override
    public void injectMembers(DataSizeActivity instance) {
        // injection goes through the static methods below
    }

    public static void injectViewModelProvider(DataSizeActivity dataSizeActivity, DataSizeViewModelProvider dataSizeViewModelProvider) {
        dataSizeActivity.viewModelFactory = dataSizeViewModelProvider;
    }
}
