package com.prilenia.ui8.register.account;

/**
 * Everything the account setup steps ask of the setup flow: saving the location and geotag,
 * reading the setup state, and saving the account and user data.
 */
public interface AccountFlowActions extends LocationSaver, StateProvider, AccountDataSetter, UserAccountDataSaver {
}
