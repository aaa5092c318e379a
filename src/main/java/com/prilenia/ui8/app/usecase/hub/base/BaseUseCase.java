package com.prilenia.ui8.app.usecase.hub.base;

/**
 * Common base of the hub use cases of the UI (hub Wi-Fi setup, unit disconnect). Each subclass
 * builds its own streams from the repositories and schedulers it is given.
 */
public abstract class BaseUseCase {
}
