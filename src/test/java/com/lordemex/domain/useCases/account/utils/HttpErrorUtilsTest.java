package com.lordemex.domain.useCases.account.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import rx.observers.TestSubscriber;

import org.junit.Test;

public class HttpErrorUtilsTest {

    /**
     * Builds the retrofit exception a failed call would raise, with the given status and a
     * plain-text body.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("text/plain"), body)));
    }

    /**
     * Results are read right after subscribe with no waiting, so each mapped observable must
     * finish during the subscribe call.
     */
    private static <T> TestSubscriber<T> run(rx.Observable<? extends T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        return subscriber;
    }

    @Test
    public void aWrongOldPasswordBecomesChangePasswordException() {
        TestSubscriber<Boolean> subscriber = run(HttpErrorUtils.mapChangePasswordError(
                httpError(400, "error:no matching username:password in database")));

        List<Throwable> errors = subscriber.getOnErrorEvents();
        assertEquals(1, errors.size());
        assertTrue(errors.get(0) instanceof HttpErrorUtils.ChangePasswordException);
        // The message is the exact response body, read from the error.
        assertEquals("error:no matching username:password in database",
                ((HttpErrorUtils.ChangePasswordException) errors.get(0)).errorMessage);
    }

    @Test
    public void otherErrorsOfAPasswordChangeGiveNull() {
        // A 500 and an IOException both end normally, each with one null value.
        TestSubscriber<Boolean> http = run(HttpErrorUtils.mapChangePasswordError(httpError(500, "ERROR:Internal")));
        TestSubscriber<Boolean> network = run(HttpErrorUtils.mapChangePasswordError(new java.io.IOException("offline")));

        http.assertNoErrors();
        assertNull(http.getOnNextEvents().get(0));
        network.assertNoErrors();
        assertNull(network.getOnNextEvents().get(0));
    }

    @Test
    public void aTakenEmailBecomesCreateAccountException() {
        TestSubscriber<Object> subscriber = run(HttpErrorUtils.mapCreateAccountError(
                httpError(409, "ERROR:Email already exists")));

        assertTrue(subscriber.getOnErrorEvents().get(0) instanceof HttpErrorUtils.CreateAccountException);
    }
}
