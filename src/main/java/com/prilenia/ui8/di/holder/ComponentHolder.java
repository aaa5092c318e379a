/*
 * Keeps the application-wide injector and three flow injectors in static fields that any class can
 * reach. initialize must run first: it builds the AppComponent and injects the application. Until
 * then getAppComponent returns null, and a lazy getter that needs to create its injector would
 * throw a NullPointerException. Each flow getter creates its injector on first call and returns
 * the cached one afterwards. Its clear method drops the cached injector so the next call builds a
 * fresh one.
 */
package com.prilenia.ui8.di.holder;

import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.ui8.di.component.AddControllerInjector;
import com.prilenia.ui8.di.component.AppComponent;
import com.prilenia.ui8.di.component.AppComponentImpl;
import com.prilenia.ui8.di.component.LearningModeInjector;
import com.prilenia.ui8.di.component.SetupLocationInjector;
import com.prilenia.ui8.di.providers.AppModule;
import com.prilenia.ui8.di.providers.WizardModule;

import io.reactivex.disposables.CompositeDisposable;

public final class ComponentHolder {
    public static final ComponentHolder INSTANCE = new ComponentHolder();

    //app component has to be initialised in HomeAutomationApplication
    private static AppComponent appComponent;
    public static AppComponent getAppComponent() {
        return appComponent;
    }

    //other injectors are null by default so they only come to existence when you ask for them
    private static AddControllerInjector addControllerInjector;
    private static LearningModeInjector learningModeInjector;
    private static SetupLocationInjector setupLocationInjector;

    private ComponentHolder() {}

    /**
     * Clearing only nulls the cached reference; objects already injected keep what they received.
     */
    public static void clearAddControllerInjector() { addControllerInjector = null; }
    public static void clearLearningModeInjector() { learningModeInjector = null; }
    public static void clearSetupLocationInjector() { setupLocationInjector = null; }

    /**
     * Builder method for App component DI.
     *
     * @param application HomeAutomation application instance.
     */
    public static void initialize(HomeAutomationApplication application) {
        // The application is passed twice, as the Application and as the Context.
        appComponent = AppComponentImpl.builder().build(application, application, application.getResources());
        appComponent.inject(application);
    }

    /**
     * The disposables argument is used only on creation. For example, a first call with A builds
     * the injector on A, and a later call with B returns that same injector still built on A,
     * until clearAddControllerInjector runs.
     */
    public static AddControllerInjector getAddControllerInjector(CompositeDisposable disposables) {
        if(addControllerInjector == null)
            addControllerInjector = getAppComponent().createAddControllerComponent(new AppModule(disposables));
        return addControllerInjector;
    }

    public static LearningModeInjector getLearningModeInjector() {
        if(learningModeInjector == null)
            learningModeInjector = getAppComponent().createLearningModeComponent(new WizardModule());
        return learningModeInjector;
    }

    public static SetupLocationInjector getSetupLocationInjector() {
        if(setupLocationInjector == null)
            setupLocationInjector = getAppComponent().createSetupLocationComponent();
        return setupLocationInjector;
    }
}
