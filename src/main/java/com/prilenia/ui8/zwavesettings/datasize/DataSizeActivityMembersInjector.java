package com.prilenia.ui8.zwavesettings.datasize;

public final class DataSizeActivityMembersInjector implements g.a<DataSizeActivity> {
    /**
     * Assigns the provider straight to the activity's viewModelFactory field, with no checks.
     */
    public static void injectViewModelProvider(DataSizeActivity dataSizeActivity, DataSizeViewModelProvider dataSizeViewModelProvider) {
        dataSizeActivity.viewModelFactory = dataSizeViewModelProvider;
    }
}
