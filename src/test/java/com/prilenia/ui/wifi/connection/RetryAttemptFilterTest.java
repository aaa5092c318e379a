/*
 * Checks RetryAttemptFilter.INSTANCE.apply(error, attempt): while retrying should go on it returns
 * the attempt number unchanged, and when it should stop it throws the given error back to the
 * caller.
 */
package com.prilenia.ui.wifi.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The credentials retry rule: retry until the last attempt, stop at once on a "400" answer.
 */
public class RetryAttemptFilterTest {

    @Test
    public void passesAnEarlyAttemptOn() {
        assertEquals(3, RetryAttemptFilter.INSTANCE.apply(new Throwable("timeout"), 3));
    }

    @Test
    public void passesAnErrorWithoutAMessageOn() {
        // A SocketTimeoutException built with no argument has a null message, so the 400 check
        // must cope with a missing message.
        assertEquals(2, RetryAttemptFilter.INSTANCE.apply(new java.net.SocketTimeoutException(), 2));
    }

    @Test
    public void stopsOnABadRequest() {
        try {
            RetryAttemptFilter.INSTANCE.apply(new Throwable("HTTP 400 Bad Request"), 1);
            fail("a 400 answer must end the retries");
        } catch (Throwable error) {
            assertEquals("HTTP 400 Bad Request", error.getMessage());
        }
    }

    @Test
    public void stopsAtTheLastAttempt() {
        try {
            RetryAttemptFilter.INSTANCE.apply(new Throwable("timeout"), 10);
            fail("the tenth attempt must end the retries");
        } catch (Throwable error) {
            assertEquals("timeout", error.getMessage());
        }
    }
}
