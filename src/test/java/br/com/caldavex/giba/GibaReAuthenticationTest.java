/*
 * Runs the re-authentication path against a local backend that is started once for the class. The
 * test logs in for an access and a refresh token, stores both on an account and expires them on
 * the server. It then sends an authenticated request that must recover by itself. Next, it
 * replaces the refresh token with one the server refuses, and the same request must fail with a
 * fatal auth error. Requests go through the shared Giba queue, and answers are awaited by pumping
 * the main looper.
 */
package br.com.caldavex.giba;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Looper;

import br.com.caldavex.giba.account.AccountAuthenticator;
import br.com.caldavex.giba.request.TypedJsonRequest;
import br.com.caldavex.giba.request.URLBuilder;
import br.com.caldavex.giba.request.auth.AuthTypedJsonRequest;
import br.com.caldavex.giba.request.auth.FatalAuthFailureError;
import br.com.caldavex.giba.request.auth.dto.AuthResponseDTO;

import com.android.volley.Request;
import com.android.volley.VolleyError;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = ShadowAuthenticatingAccountManager.class)
public class GibaReAuthenticationTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves every test in the class and is stopped after the last one.
        backend = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Polls until either reference is set or 20 seconds pass; each pass idles the main looper,
     * where Volley delivers responses, then sleeps briefly. On timeout it returns quietly and
     * leaves the failure to the assertions.
     */
    private static void await(AtomicReference<?> ok, AtomicReference<?> failed) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; ok.get() == null && failed.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static <T> Request<T> send(Request<T> request) {
        Giba.getInstance().addRequest(request);
        return request;
    }

    /** L1: a request refused with 401 gets a new token through the account's authenticator and is sent again; a refused refresh fails it. */
    @Test
    public void unauthorizedRequestIsRefreshedAndSentAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Giba.init(app);
        // URLBuilder with null extra parts gives the profile URL that both authenticated requests
        // use.
        String profileUrl = new URLBuilder(backend.url(), "profile", null, null).format();

        Map<String, String> login = new HashMap<>();
        login.put("clientId", "1");
        login.put("federalId", "52998224725");
        login.put("password", "123456");
        AtomicReference<AuthResponseDTO> tokens = new AtomicReference<>();
        AtomicReference<VolleyError> failed = new AtomicReference<>();
        send(new TypedJsonRequest<AuthResponseDTO>(Request.Method.POST, backend.url() + "auth/login", login, AuthResponseDTO.class,
                tokens::set, failed::set));
        await(tokens, failed);

        AccountManager accounts = AccountManager.get(app);
        Account account = new Account("+55 00 00000000", AccountAuthenticator.getAccountType(app));
        accounts.addAccountExplicitly(account, null, null);
        // Both tokens from the login answer are stored as auth tokens, so the refresh can find the
        // refresh token on the account.
        accounts.setAuthToken(account, AccountAuthenticator.TOKEN_TYPE_ACCESS, tokens.get().getToken());
        accounts.setAuthToken(account, AccountAuthenticator.TOKEN_TYPE_REFRESH, tokens.get().getRefreshToken());
        // Expiring the tokens on the server makes the stored access token be refused on the next
        // request.
        backend.expireTokens();

        AtomicReference<String> profile = new AtomicReference<>();
        send(new AuthTypedJsonRequest<String>(Request.Method.GET, profileUrl, (String) null, String.class, profile::set, failed::set));
        await(profile, failed);
        assertNull(failed.get());
        assertTrue(profile.get().contains("52998224725"));
        // The stored access token has changed, showing that the refresh wrote a new one into the
        // account.
        assertNotEquals(tokens.get().getToken(), accounts.peekAuthToken(account, AccountAuthenticator.TOKEN_TYPE_ACCESS));

        accounts.setAuthToken(account, AccountAuthenticator.TOKEN_TYPE_REFRESH, "revoked");
        backend.expireTokens();
        // profile is cleared so the wait stops only on the new outcome; failed is still null from
        // the first half.
        profile.set(null);
        send(new AuthTypedJsonRequest<String>(Request.Method.GET, profileUrl, (String) null, String.class, profile::set, failed::set));
        await(profile, failed);
        assertNull(profile.get());
        assertTrue(failed.get() instanceof FatalAuthFailureError);
    }
}
