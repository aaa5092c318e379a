package com.prilenia.uipro.learningmode.addezlocontroller;

public final class AddEzloControllerActivityMembersInjector implements g.a<AddEzloControllerActivity> {
    /**
     * Only the view model factory is assigned here; no other activity field is set by this
     * injector.
     */
    public static void injectViewModelFactory(AddEzloControllerActivity addEzloControllerActivity, AddEzloControllerViewModelFactory addEzloControllerViewModelFactory) {
        addEzloControllerActivity.viewModelFactory = addEzloControllerViewModelFactory;
    }
}
