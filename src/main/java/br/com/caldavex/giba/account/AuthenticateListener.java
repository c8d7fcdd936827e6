/*
 * The callback contract for AuthenticateAsync: one method gets the AccountManager result bundle,
 * and the other gets parsed or fallback error details.
 */
package br.com.caldavex.giba.account;

import android.os.Bundle;

import br.com.caldavex.giba.account.dto.AuthRequestErrorDetails;

public interface AuthenticateListener {

    void onAuthenticationFinish(Bundle result);
    void onAuthenticationError(AuthRequestErrorDetails details);
}
