package br.com.caldavex.giba;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import br.com.caldavex.giba.account.AccountAuthenticator;
import br.com.caldavex.giba.account.AuthenticateAsync;
import br.com.caldavex.giba.account.AuthenticateListener;
import br.com.caldavex.giba.account.dto.AuthRequestErrorDetails;
import br.com.caldavex.giba.account.dto.AuthRequestErrorType;
import br.com.caldavex.giba.request.auth.FatalAuthFailureError;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the application's Volley queue and re-authenticates requests the server refused, through
 * the token request of the app's {@link AccountAuthenticator}.
 */
public class Giba {

    /**
     * What the authenticator is asked for; its ordinal travels in the getAuthToken options under
     * {@link AccountAuthenticator#OPTIONS_AUTHENTICATION_ACTION}.
     */
    public enum AuthenticationAction {
        REFRESH,
        SYNCHRONIZE
    }

    /**
     * Option that carries the optional password of a re-authentication to the authenticator.
     */
    public static final String OPTIONS_PASSWORD = "password";

    private static final int TIMEOUT_MS = 30000;

    private static Giba sInstance;

    private final Context mContext;
    private final RequestQueue mRequestQueue;

    private Giba(Context context) {
        mContext = context.getApplicationContext();
        // What Volley.newRequestQueue builds on API 9+, without its legacy Apache HTTP branch.
        mRequestQueue = new RequestQueue(new DiskBasedCache(new File(mContext.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
        mRequestQueue.start();
    }

    /**
     * Later calls with the same application keep the first instance; another application (a new
     * test run in the same process) gets a new queue, and the old one is stopped.
     */
    public static synchronized void init(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            if (sInstance != null) {
                sInstance.mRequestQueue.stop();
            }
            sInstance = new Giba(context);
        }
    }

    public static Giba getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Giba.init(Context) must be called first");
        }
        return sInstance;
    }

    public Context getContext() {
        return mContext;
    }

    public void addRequest(Request<?> request) {
        mRequestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

    /**
     * GET is retried once; other methods change the server's state and are sent only once.
     */
    public RetryPolicy getRetryPolicyByMethod(int method) {
        int retries = method == Request.Method.GET ? 1 : 0;
        return new DefaultRetryPolicy(TIMEOUT_MS, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /**
     * Asks the account's authenticator for a new token and then sends the request again. The
     * stored access token is dropped first, since the authenticator answers a stored token as it
     * is. If no new token comes, the request's error listener gets a {@link FatalAuthFailureError}.
     */
    public void reAuthenticate(final Request<?> failedRequest, AuthenticationAction action, String optionalPassword) {
        AccountManager accountManager = AccountManager.get(mContext);
        Account account = AccountAuthenticator.getAccount(mContext);
        if (account == null) {
            failedRequest.deliverError(new FatalAuthFailureError(new AuthRequestErrorDetails(AuthRequestErrorType.AUTH_FAILURE_ERROR, "No account. Login required.")));
            return;
        }

        String accessToken = accountManager.peekAuthToken(account, AccountAuthenticator.TOKEN_TYPE_ACCESS);

        Bundle options = new Bundle();
        options.putInt(AccountAuthenticator.OPTIONS_AUTHENTICATION_ACTION, action.ordinal());
        options.putString(AccountAuthenticator.TOKEN_TYPE_ACCESS, accessToken);
        if (optionalPassword != null) {
            options.putString(OPTIONS_PASSWORD, optionalPassword);
        }

        if (accessToken != null) {
            accountManager.invalidateAuthToken(account.type, accessToken);
        }

        new AuthenticateAsync(accountManager, account, options, new AuthenticateListener() {
            @Override
            public void onAuthenticationFinish(Bundle result) {
                addRequest(failedRequest);
            }

            @Override
            public void onAuthenticationError(AuthRequestErrorDetails errorDetails) {
                if (!failedRequest.isCanceled()) {
                    failedRequest.deliverError(new FatalAuthFailureError(errorDetails));
                }
            }
        }).execute();
    }
}
