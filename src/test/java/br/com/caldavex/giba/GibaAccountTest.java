/*
 * Exercises the account layer on the platform AccountManager: the authenticator's answers to add,
 * token and removal calls, and how an OTP-signed request reads the stored seed and counter.
 * addAccount registers an account of the app's type and stores a known access token, so each test
 * starts from one stored account. The OTP test then adds seed and counter as user data before the
 * request builds its headers.
 */
package br.com.caldavex.giba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import br.com.caldavex.giba.account.AccountAuthenticator;
import br.com.caldavex.giba.request.auth.FatalAuthFailureError;
import br.com.caldavex.giba.request.auth.otp.OTPTypedJsonRequest;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GibaAccountTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Account addAccount(String accessToken) {
        Account account = new Account("+55 00 00000000", AccountAuthenticator.getAccountType(app));
        // Registering the account with a null password and extras only creates it; the access
        // token is stored separately so getAuthToken can return it.
        AccountManager.get(app).addAccountExplicitly(account, null, null);
        AccountManager.get(app).setAuthToken(account, AccountAuthenticator.TOKEN_TYPE_ACCESS, accessToken);
        return account;
    }

    /** L2: the app's authenticator offers the login, answers the stored token, keeps one account, removes it only on request. */
    @Test
    public void accountAuthenticatorLifecycle() throws Exception {
        AbstractAccountAuthenticator authenticator = ShadowAuthenticatingAccountManager.authenticator();
        String type = AccountAuthenticator.getAccountType(app);

        // With no account yet, addAccount answers with an intent for the login screen instead of
        // creating an account.
        Intent login = authenticator.addAccount(null, type, null, null, new Bundle()).getParcelable(AccountManager.KEY_INTENT);
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));

        Account account = addAccount("token-1");
        assertTrue(AccountAuthenticator.alreadyHasAnAccount(app));
        // The authenticator's answer is delivered through the response into this future and read
        // back from it synchronously.
        ShadowAuthenticatingAccountManager.Future answer = new ShadowAuthenticatingAccountManager.Future(null, null);
        authenticator.getAuthToken(new AccountAuthenticatorResponse(answer), account, AccountAuthenticator.TOKEN_TYPE_ACCESS, new Bundle());
        assertEquals("token-1", answer.getResult().getString(AccountManager.KEY_AUTHTOKEN));

        // With one account present, a second add returns no login intent and posts a toast on the
        // main looper, which idle() flushes before the text is read.
        assertFalse(authenticator.addAccount(null, type, null, null, new Bundle()).containsKey(AccountManager.KEY_INTENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pode haver apenas uma conta por dispositivo", ShadowToast.getTextOfLatestToast());

        // The authenticator refuses removal requested through the system; removeAccount does the
        // removal, and its callback runs once the main looper is idled.
        assertFalse(authenticator.getAccountRemovalAllowed(null, account).getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
        AtomicReference<Boolean> removed = new AtomicReference<>();
        AccountAuthenticator.removeAccount(app, account, future -> removed.set(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(removed.get());
        assertNull(AccountAuthenticator.getAccount(app));
    }

    /** L3: each request is signed with the next HOTP code of the stored seed (RFC 4226 appendix D); a refused code fails the request. */
    @Test
    public void otpRequestSignsWithTheNextCode() throws Exception {
        Giba.init(app);
        Account account = addAccount("token-1");
        // Each getHeaders call signs with the code for the stored counter and then advances it,
        // starting from 0.
        AccountManager.get(app).setUserData(account, AccountAuthenticator.OTP_SEED, "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ");
        AccountManager.get(app).setUserData(account, AccountAuthenticator.OTP_COUNTER, "0");
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        OTPTypedJsonRequest request = new OTPTypedJsonRequest(Request.Method.POST, "http://127.0.0.1/pay", "{}", String.class,
                null, failure::set);

        Map<String, String> headers = request.getHeaders();
        assertEquals("token-1", headers.get("access_token"));
        // Ten calls in all, one here and nine in the loop, consume counters 0 to 9 and leave the
        // stored counter at 10.
        assertEquals("755224", headers.get("otp_code"));
        String[] codes = {"287082", "359152", "969429", "338314", "254676", "287922", "162583", "399871", "520489"};
        for (String code : codes) {
            assertEquals(code, request.getHeaders().get("otp_code"));
        }
        assertEquals("10", AccountAuthenticator.getOTPCounter(app, account));

        // A 400 whose body names INVALID_CODE reaches the error listener as a
        // FatalAuthFailureError instead of a plain VolleyError.
        request.deliverError(new VolleyError(new NetworkResponse(400, "[{\"error\":\"INVALID_CODE\"}]".getBytes(), false, 0,
                Collections.emptyList())));
        assertTrue(failure.get() instanceof FatalAuthFailureError);
    }
}
