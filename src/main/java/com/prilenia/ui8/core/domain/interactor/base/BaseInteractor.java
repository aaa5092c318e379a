package com.prilenia.ui8.core.domain.interactor.base;

/**
 * Base of the interactors: the use-case objects that the presenters and view models of the
 * ui8/uipro screens call, each over one or more repositories.
 */
public abstract class BaseInteractor {
}
