/*
 * Checks the one-time-password building blocks against the RFC 4226 test secret: Base32 decoding
 * of the secret, its HMAC-SHA-1 at two counter values, and refusal of a character outside Base32.
 */
package br.com.caldavex.giba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import br.com.caldavex.giba.request.auth.otp.hash.Base32;
import br.com.caldavex.giba.request.auth.otp.hash.Hash;
import br.com.caldavex.giba.request.auth.otp.hash.Hmac;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

public class HotpTest {

    /** RFC 4226 appendix D: the secret "12345678901234567890" and its HMAC-SHA-1 values. */
    @Test
    public void hmacOfTheSeedMatchesRfc4226() throws Exception {
        byte[] key = Base32.decode("gezd gnbv gy3t qojq gezd gnbv gy3t qojq");
        assertArrayEquals("12345678901234567890".getBytes(StandardCharsets.US_ASCII), key);
        assertEquals("cc93cf18508d94934c64b65d8ba7667fb7cde4b0", hex(new Hmac(Hash.SHA1, key, 0).digest()));
        assertEquals("1637409809a679dc698207310c8c7fc07290d9e5", hex(new Hmac(Hash.SHA1, key, 9).digest()));
        // The digit 1 is outside the RFC 4648 Base32 alphabet (A to Z, 2 to 7), so decoding must
        // throw.
        assertThrows(Base32.DecodingException.class, () -> Base32.decode("GEZD1"));
    }

    private static String hex(byte[] bytes) {
        // Signum 1 keeps the digest positive, and %040x pads to 40 hex digits, so a 20-byte SHA-1
        // value with leading zero bytes keeps them.
        return String.format("%040x", new BigInteger(1, bytes));
    }
}
