/*
 * Runs AccountManager.getAuthToken for the access token on a background thread and reports the
 * outcome to an AuthenticateListener on the main thread. doInBackground tags a success bundle with
 * authResult true, or turns a failed future into a bundle holding the exception message.
 * onPostExecute then tries to parse that message as JSON AuthRequestErrorDetails, the form
 * onAuthRequestError produces, and falls back to UNKNOWN_ERROR with the raw text. Cancelling
 * reports an error and drops all references.
 */
package br.com.caldavex.giba.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.AsyncTask;
import android.os.Bundle;

import br.com.caldavex.giba.account.dto.AuthRequestErrorDetails;
import br.com.caldavex.giba.account.dto.AuthRequestErrorType;

import com.google.gson.Gson;

import java.io.IOException;

public class AuthenticateAsync extends AsyncTask<Void, Void, Bundle> {

    private static final String OPTION_RESULT = "authResult";
    private static final String OPTION_ERROR_DETAILS = "errorDetails";

    private AccountManager mAccountManager;
    private Account mAccount;
    private Bundle mOptions;
    private AuthenticateListener mListener;

    public AuthenticateAsync(AccountManager accountManager, Account account, Bundle options, AuthenticateListener listener) {
        mAccountManager = accountManager;
        mAccount = account;
        mOptions = options;
        mListener = listener;
    }

    @Override
    protected Bundle doInBackground(Void... voids) {
        Bundle result = null;
        // Passes notifyAuthFailure false and no callback, so getResult blocks until the
        // authenticator answers; this is why it runs in doInBackground.
        AccountManagerFuture<Bundle> authTokenFuture = mAccountManager.getAuthToken(mAccount, AccountAuthenticator.TOKEN_TYPE_ACCESS, mOptions, false, null, null);
        try {
            result = authTokenFuture.getResult();
            result.putBoolean(OPTION_RESULT, true);
        } catch (OperationCanceledException | IOException | AuthenticatorException e) {
            result = handleError(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Bundle result) {
        // getBoolean defaults to false, so a bundle without the flag is treated as an error.
        if(result.getBoolean(OPTION_RESULT)){
            mListener.onAuthenticationFinish(result);
        } else {
            String errorDetailsString = result.getString(OPTION_ERROR_DETAILS);

            AuthRequestErrorDetails authRequestErrorDetails;

            try{
                Gson gson = new Gson();
                authRequestErrorDetails = gson.fromJson(errorDetailsString, AuthRequestErrorDetails.class);

            } catch(Exception ex){
                authRequestErrorDetails = new AuthRequestErrorDetails(AuthRequestErrorType.UNKNOWN_ERROR, errorDetailsString);
            }
            // Gson returns null for null or empty input, and the exception message may be null, so
            // this guard keeps the listener from receiving null.
            if (authRequestErrorDetails == null) {
                authRequestErrorDetails = new AuthRequestErrorDetails(AuthRequestErrorType.UNKNOWN_ERROR, errorDetailsString);
            }

            mListener.onAuthenticationError(authRequestErrorDetails);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();

        AuthRequestErrorDetails authRequestErrorDetails = new AuthRequestErrorDetails(AuthRequestErrorType.UNKNOWN_ERROR, "Authentication cancelled.");
        mListener.onAuthenticationError(authRequestErrorDetails);

        mAccountManager = null;
        mAccount = null;
        mOptions = null;
        mListener = null;
    }

    /**
     * Only the exception message survives; the exception type is not passed on.
     */
    private Bundle handleError(Exception e) {
        Bundle result = new Bundle();
        result.putBoolean(OPTION_RESULT, false);
        result.putString(OPTION_ERROR_DETAILS, e.getMessage());

        return result;
    }
}
