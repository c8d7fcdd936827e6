/*
 * Extends the typed JSON request so that every header build adds the cached access token of the
 * app's account. The token is read from AccountManager under the "access_token" token type and
 * sent under a header of the same name. Every constructor only forwards to the parent. When the
 * server answers 401, the request is handed to Giba's re-authentication with a refresh action
 * instead of failing. Other errors reach the error listener as usual. Subclasses can change the
 * header shape or supply a password for the refresh.
 */
package br.com.caldavex.giba.request.auth;

import android.accounts.Account;
import android.accounts.AccountManager;

import br.com.caldavex.giba.Giba;
import br.com.caldavex.giba.account.AccountAuthenticator;
import br.com.caldavex.giba.request.TypedJsonRequest;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that represents a {@link TypedJsonRequest} with an authentication header added from the
 * token stored in the {@link AccountManager}, re-authenticating on the 401 error status code.
 */
public class AuthTypedJsonRequest<T> extends TypedJsonRequest<T> {

    private static final String TAG = "AuthTypedJsonRequest";

    /**
     * Each constructor forwards unchanged to TypedJsonRequest. The variants differ in whether the
     * body is a string or an object, whether the response is described by a Class or a reflected
     * Type, and whether a payload is attached.
     */
    public AuthTypedJsonRequest(int method, String url, String requestBody, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener, Object payload) {
        super(method, url, requestBody, clazz, listener, errorListener, payload);
    }

    public AuthTypedJsonRequest(int method, String url, Object requestObj, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestObj, clazz, listener, errorListener);
    }

    public AuthTypedJsonRequest(int method, String url, String requestBody, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener, Object payload) {
        super(method, url, requestBody, type, listener, errorListener, payload);
    }

    public AuthTypedJsonRequest(int method, String url, Object requestObj, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener, Object payload) {
        super(method, url, requestObj, type, listener, errorListener, payload);
    }

    public AuthTypedJsonRequest(int method, String url, String requestBody, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, type, listener, errorListener);
    }

    public AuthTypedJsonRequest(int method, String url, String requestBody, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, clazz, listener, errorListener);
    }

    public AuthTypedJsonRequest(int method, String url, Object requestObj, Class<?> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener, Object payload) {
        super(method, url, requestObj, clazz, listener, errorListener, payload);
    }

    public AuthTypedJsonRequest(int method, String url, Object requestObj, Type type, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestObj, type, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // Parent headers are built first and the token is merged on top, so an access_token entry
        // from the parent would be replaced.
        Map<String, String> headers = super.getHeaders();

        // The account and token are looked up on every call, so a token stored after a refresh is
        // used by the next header build.
        Account account = AccountAuthenticator.getAccount(Giba.getInstance().getContext());
        // peekAuthToken returns only the cached token, or null when none is cached, without
        // prompting or asking the authenticator for a new one.
        headers.putAll(formatAuthTokenHeader(AccountManager.get(Giba.getInstance().getContext())
                        .peekAuthToken(account, "access_token")));

        return headers;
    }

    /**
     * Generates the corresponding authentication header.
     * @param key - The authentication token.
     * @return The header.
     */
    protected Map<String, String> formatAuthTokenHeader(String key) {

        // Returns a new single-entry map. Overriding it lets a subclass send the token under
        // another header name or value format.
        Map<String, String> headers = new HashMap<>();
        headers.put("access_token", key);

        return headers;
    }

    /**
     * Overwritten to filter error types, customizing how error delivery is handled. A 401
     * response triggers a token refresh instead of delivering the error.
     */
    @Override
    public void deliverError(VolleyError volleyError) {
        // Only an HTTP 401 that carries a response is intercepted. Errors with no network
        // response, such as timeouts or locally built errors, go straight to the listener.
        if (volleyError.networkResponse != null && volleyError.networkResponse.statusCode == 401) {
            //attempt to refresh the token
            Giba.getInstance().reAuthenticate(this, Giba.AuthenticationAction.REFRESH, getOptionalPassword());
        } else {
            // Reached for every non-401 error, so the listener sees it unchanged.
            super.deliverError(volleyError);
        }
    }

    /**
     * @return an optional password string passed along when re-authenticating.
     */
    protected String getOptionalPassword() {
        // Null by default, so a refresh gets no password unless a subclass overrides this.
        return null;
    }
}
