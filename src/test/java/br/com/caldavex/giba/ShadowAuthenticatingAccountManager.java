/*
 * Routes AccountManager.getAuthToken in Robolectric tests to the app's own authenticator. The call
 * returns a Future at once and posts a task to the main looper, which finds and binds the
 * authenticator service and calls its getAuthToken with that Future as the response. The
 * authenticator either returns a Bundle at once or later calls onResult or onError on the Future.
 * In every case Future.finish records the first answer, releases getResult and posts the caller's
 * callback.
 */
package br.com.caldavex.giba;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.OperationCanceledException;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAccountManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the system account service (AccountManagerService), which Robolectric does not have:
 * its ShadowAccountManager answers getAuthToken from stored tokens only. On a device the service
 * binds the app's authenticator service (the one with action android.accounts.AccountAuthenticator)
 * and asks its authenticator; this shadow does the same, on the main thread as the service would.
 */
@Implements(AccountManager.class)
public class ShadowAuthenticatingAccountManager extends ShadowAccountManager {

    @Implementation
    @Override
    protected AccountManagerFuture<Bundle> getAuthToken(final Account account, final String authTokenType, final Bundle options,
                                                        boolean notifyAuthFailure, AccountManagerCallback<Bundle> callback, Handler handler) {
        final Future future = new Future(callback, handler);
        // The authenticator runs only when the main looper handles this post, not inside
        // getAuthToken.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null options becomes an empty Bundle, so the authenticator never receives
                    // null options.
                    Bundle result = authenticator().getAuthToken(new AccountAuthenticatorResponse(future), account, authTokenType,
                            options == null ? new Bundle() : options);
                    // A null result means the authenticator will answer later through the
                    // response, which reaches onResult or onError on the Future.
                    if (result != null) {
                        future.onResult(result);
                    }
                } catch (Exception e) {
                    // Any exception from finding the service or from the authenticator ends the
                    // request as an AuthenticatorException that wraps it.
                    future.finish(null, new AuthenticatorException(e));
                }
            }
        });
        return future;
    }

    /** The authenticator of the app's authenticator service, as binding the service gives it. */
    public static AbstractAccountAuthenticator authenticator() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        // Takes the first service in the app's package that matches the authenticator action;
        // get(0) throws IndexOutOfBoundsException when no such service is declared.
        String name = app.getPackageManager().queryIntentServices(intent, 0).get(0).serviceInfo.name;
        // Each call creates and starts a new service instance, so authenticator state is not
        // shared between calls.
        Service service = Robolectric.setupService(Class.forName(name).asSubclass(Service.class));
        IBinder binder = service.onBind(intent);
        // Returns the first declared field of the binder whose type is
        // AbstractAccountAuthenticator or a subclass of it; a binder without such a field ends in
        // the exception below.
        for (Field field : binder.getClass().getDeclaredFields()) {
            if (AbstractAccountAuthenticator.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                return (AbstractAccountAuthenticator) field.get(binder);
            }
        }
        throw new IllegalStateException("No authenticator behind " + name);
    }

    /** The answer of an authenticator, as AccountManager hands it to its caller. */
    public static class Future implements AccountManagerFuture<Bundle>, IAccountAuthenticatorResponse {
        private final CountDownLatch done = new CountDownLatch(1);
        private final AccountManagerCallback<Bundle> callback;
        private final Handler handler;
        private volatile Bundle result;
        private volatile Exception error;

        public Future(AccountManagerCallback<Bundle> callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        /**
         * Only the first answer counts: once the latch is at zero, later calls return without
         * touching result or error.
         */
        void finish(Bundle result, Exception error) {
            if (done.getCount() == 0) {
                return;
            }
            this.result = result;
            this.error = error;
            // The latch opens before the callback is posted, so a callback that calls getResult
            // does not wait.
            done.countDown();
            // The callback runs on the caller's handler, or on the main looper when none was
            // given.
            if (callback != null) {
                (handler != null ? handler : new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.run(Future.this);
                    }
                });
            }
        }

        @Override
        public void onResult(Bundle value) {
            finish(value, null);
        }

        @Override
        public void onRequestContinued() {
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Maps the error code to the exception getResult throws: a network error gives
            // IOException, a cancel gives OperationCanceledException, and any other code gives
            // AuthenticatorException.
            finish(null, errorCode == AccountManager.ERROR_CODE_NETWORK_ERROR ? new IOException(errorMessage)
                    : errorCode == AccountManager.ERROR_CODE_CANCELED ? new OperationCanceledException(errorMessage)
                    : new AuthenticatorException(errorMessage));
        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // cancel always answers false, and the request carries on to its answer.
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return done.getCount() == 0;
        }

        @Override
        public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
            return getResult(60, TimeUnit.SECONDS);
        }

        @Override
        public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
            try {
                // A wait that runs out, or an interrupted wait, is reported as
                // OperationCanceledException.
                if (!done.await(timeout, unit)) {
                    throw new OperationCanceledException("No answer from the authenticator");
                }
            } catch (InterruptedException e) {
                throw new OperationCanceledException(e);
            }
            if (error instanceof IOException) {
                throw (IOException) error;
            }
            if (error instanceof OperationCanceledException) {
                throw (OperationCanceledException) error;
            }
            if (error != null) {
                // finish is only ever given an IOException, an OperationCanceledException or an
                // AuthenticatorException, so any error left at this point is an
                // AuthenticatorException and the cast holds.
                throw (AuthenticatorException) error;
            }
            return result;
        }
    }
}
