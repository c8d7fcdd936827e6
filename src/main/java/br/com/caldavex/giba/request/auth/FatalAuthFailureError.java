/*
 * A Volley error that carries authentication error details instead of a network response.
 * OTPTypedJsonRequest delivers it for an invalid OTP code, and its details can be read or
 * replaced.
 */
package br.com.caldavex.giba.request.auth;

import br.com.caldavex.giba.account.dto.AuthRequestErrorDetails;

import com.android.volley.VolleyError;

public class FatalAuthFailureError extends VolleyError {

    private AuthRequestErrorDetails mErrorDetails;

    public FatalAuthFailureError(AuthRequestErrorDetails errorDetails) {
        mErrorDetails = errorDetails;
    }

    public AuthRequestErrorDetails getErrorDetails() {
        return mErrorDetails;
    }

    public void setErrorDetails(AuthRequestErrorDetails errorDetails) {
        mErrorDetails = errorDetails;
    }
}
