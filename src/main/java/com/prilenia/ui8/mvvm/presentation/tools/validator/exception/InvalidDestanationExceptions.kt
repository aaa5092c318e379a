package com.prilenia.ui8.mvvm.presentation.tools.validator.exception

/**
 * Reported when the add-controller flow reaches a navigation destination it has no title for.
 */
class InvalidDestanationExceptions : IllegalStateException("Unknown add-controller destination")
