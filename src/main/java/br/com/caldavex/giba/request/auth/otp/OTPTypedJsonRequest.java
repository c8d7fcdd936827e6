/*
 * Adds a six-digit HMAC-based one-time code to each authenticated request as header "otp_code",
 * next to the access token. Each header build reads the account's Base32 seed and counter,
 * computes an HMAC-SHA1 of the counter, truncates it to six digits, then advances the stored
 * counter. When an error arrives, it inspects the JSON error body. An unsynced device triggers
 * re-authentication with a synchronize action, and an invalid code becomes a fatal auth error.
 * Anything else follows the parent's handling.
 */
package br.com.caldavex.giba.request.auth.otp;

import android.accounts.Account;
import android.text.TextUtils;
import android.util.Log;

import br.com.caldavex.giba.Giba;
import br.com.caldavex.giba.account.AccountAuthenticator;
import br.com.caldavex.giba.account.dto.AuthRequestErrorDetails;
import br.com.caldavex.giba.account.dto.AuthRequestErrorType;
import br.com.caldavex.giba.request.auth.AuthTypedJsonRequest;
import br.com.caldavex.giba.request.auth.FatalAuthFailureError;
import br.com.caldavex.giba.request.auth.dto.ErrorResponseDTO;
import br.com.caldavex.giba.request.auth.otp.hash.Base32;
import br.com.caldavex.giba.request.auth.otp.hash.Hash;
import br.com.caldavex.giba.request.auth.otp.hash.Hmac;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

/**
 * Represents a class of {@link AuthTypedJsonRequest} with an OTP feature that adds an extra
 * header "otp_code" to a request.
 *
 */
public class OTPTypedJsonRequest extends AuthTypedJsonRequest {

    private final String TAG = "OTPTypedJsonRequest";
    /**
     * 10^6 keeps six decimal digits, matching the %06d format used in generate.
     */
    private static final int DIVISOR = 1000000;

    public OTPTypedJsonRequest(int method, String url, String requestBody, Class clazz, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, clazz, listener, errorListener);
    }

    public OTPTypedJsonRequest(int method, String url, Object requestObj, Class clazz, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, requestObj, clazz, listener, errorListener);
    }

    public OTPTypedJsonRequest(int method, String url, Object requestObj, Class clazz, Response.Listener listener, Response.ErrorListener errorListener, Object payload) {
        super(method, url, requestObj, clazz, listener, errorListener, payload);
    }

    public OTPTypedJsonRequest(int method, String url, Object requestObj, Type type, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, requestObj, type, listener, errorListener);
    }

    public OTPTypedJsonRequest(int method, String url, Object requestObj, Type type, Response.Listener listener, Response.ErrorListener errorListener, Object payload) {
        super(method, url, requestObj, type, listener, errorListener, payload);
    }

    public OTPTypedJsonRequest(int method, String url, String requestBody, Class clazz, Response.Listener listener, Response.ErrorListener errorListener, Object payload) {
        super(method, url, requestBody, clazz, listener, errorListener, payload);
    }

    public OTPTypedJsonRequest(int method, String url, String requestBody, Type type, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, type, listener, errorListener);
    }

    public OTPTypedJsonRequest(int method, String url, String requestBody, Type type, Response.Listener listener, Response.ErrorListener errorListener, Object payload) {
        super(method, url, requestBody, type, listener, errorListener, payload);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Parent headers already hold the access token; the OTP header is added after them.
        Map<String, String> headers = super.getHeaders();
        try {
            headers.put("otp_code", String.valueOf(getOTPCode()));
        } catch (IllegalStateException e) {
            // Failures in generate surface as IllegalStateException and are rethrown as Volley's
            // AuthFailureError, the checked type getHeaders may throw, so the request fails rather
            // than going out without a code.
            throw new AuthFailureError("Unable to generate OTP code", e);
        }

        return headers;
    }

    /**
     * Returns the current OTP Code.
     * @return the OTP code.
     */
    private String getOTPCode() {
        Account account = AccountAuthenticator.getAccount(Giba.getInstance().getContext());
        String seed = AccountAuthenticator.getOTPSeed(Giba.getInstance().getContext(), account);
        String counter = AccountAuthenticator.getOTPCounter(Giba.getInstance().getContext(), account);

        // The stored counter is a string; it is parsed here and widened to long for the HMAC.
        String otpCode = generate(seed, Integer.parseInt(counter));

        // The counter advances only after a code is generated, so a failed generation leaves it
        // unchanged. Each successful header build consumes one counter value, and two calls
        // consume two.
        AccountAuthenticator.updateOTPCounter(Giba.getInstance().getContext(), account);

        return otpCode;
    }

    /**
     * Returns an OTP code based on a seed and a counter (HMAC-based One-Time Password Algorithm)
     * @param seed - The Base32-encoded seed.
     * @param counter - A counter value.
     * @return An OTP code.
     */
    private String generate(String seed, long counter) {
        byte[] data = new byte[0];
        try {
            // The Base32-decoded seed is the HMAC key and the counter is the message. The three
            // checked failures are folded into one unchecked exception.
            data = new Hmac(Hash.SHA1, Base32.decode(seed), counter).digest();
        } catch (NoSuchAlgorithmException | InvalidKeyException | Base32.DecodingException e) {
            throw new IllegalStateException("Unable to generate OTP code", e);
        }
        // Zero-pads to six digits, so a code of 1234 is sent as "001234".
        return String.format("%06d", bytesToInt(data));
    }

    /**
     * Converts an array of byte (from a HMAC) into a number for the OTP.
     * @param hmac - The Hmac.
     * @return An integer.
     */
    private int bytesToInt(byte[] hmac) {
        // The low four bits of the last byte choose an offset of 0 to 15. For a 20-byte SHA-1
        // HMAC, offset + 3 is at most 18, so all four reads stay in range.
        int offset = hmac[hmac.length - 1] & 0xf;
        // Four bytes from the offset form a big-endian int, and masking the first with 0x7f clears
        // the sign bit so the value is non-negative. For example, offset 10 with bytes 0x50, 0xef,
        // 0x7f, 0x19 gives 0x50ef7f19 = 1357872921.
        int code = ((hmac[offset] & 0x7f) << 24)
                | ((hmac[offset + 1] & 0xff) << 16)
                | ((hmac[offset + 2] & 0xff) << 8)
                | (hmac[offset + 3] & 0xff);

        // Keeps the last six decimal digits, so 1357872921 becomes 872921.
        return code % DIVISOR;
    }

    /**
     * Overwritten to intercept the delivered error
     * @param volleyError - The error to deliver.
     */
    @Override
    public void deliverError(VolleyError volleyError) {
        //try to extract error details.
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            // The body is decoded with the platform default charset and logged before parsing.
            String data = new String(volleyError.networkResponse.data);
            Log.e(TAG, data, volleyError);

            List<ErrorResponseDTO> errorResponseList;
            try {
                // The body is read as a JSON array of error objects, and only the first element's
                // error is checked. An empty array, a null result or malformed JSON throws and is
                // caught below.
                errorResponseList = new Gson().fromJson(data, new TypeToken<List<ErrorResponseDTO>>() {
                }.getType());
                String error = errorResponseList.get(0).getError();

                if (!TextUtils.isEmpty(error)) {
                    // Matching is by substring, so any error text containing the marker qualifies.
                    // Returning skips the final delivery, so the listener hears nothing while the
                    // device is resynchronized.
                    if (error.contains("UNSYNCED_DEVICE")) {
                        Giba.getInstance().reAuthenticate(this, Giba.AuthenticationAction.SYNCHRONIZE, getOptionalPassword());
                        return;
                    } else if (error.contains("INVALID_CODE")) {
                        // The replacement error has no network response, so the parent's 401 check
                        // passes it through to the error listener, telling the caller a new login
                        // is needed.
                        super.deliverError(new FatalAuthFailureError(new AuthRequestErrorDetails(AuthRequestErrorType.AUTH_FAILURE_ERROR, "Invalid OTP code. Login required.")));
                        return;
                    }
                }
            } catch (Exception e) {
                // A body that cannot be read as the expected list is only logged, and control
                // falls through to normal delivery.
                Log.e(TAG, "Error while parsing error response", e);
            }
        }

        // Reached for unreadable bodies and unrecognized errors; the parent still turns a 401 into
        // a token refresh.
        super.deliverError(volleyError);
    }
}
