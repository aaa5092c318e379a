/*
 * Read access to the username and password that the login presenter validates.
 */
package com.prilenia.ui8.login.fragment;

public interface LoginCredentials {
    String getPassword ();

    String getUsername ();
}
