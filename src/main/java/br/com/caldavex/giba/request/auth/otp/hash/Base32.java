/*
 * Turns Base32 text into bytes, 5 bits per character, using a bit buffer. Text is normalised
 * first. Then each character is looked up, and a byte is written whenever 8 or more bits are
 * pending. Decoding stops at the first '='. Any other character outside the alphabet throws
 * DecodingException.
 */
package br.com.caldavex.giba.request.auth.otp.hash;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Base32 decoding (RFC 4648 alphabet), as OTP seeds are written. Case, spaces, dashes and the
 * trailing '=' padding are ignored.
 */
public class Base32 {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    public static byte[] decode(String encoded) throws DecodingException {
        if (encoded == null) {
            throw new DecodingException("Nothing to decode");
        }
        String text = encoded.trim().replace(" ", "").replace("-", "").toUpperCase(Locale.US);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '=') {
                break;
            }
            int value = ALPHABET.indexOf(c);
            if (value < 0) {
                throw new DecodingException("Illegal character: " + c);
            }
            // Older bits shift off the top of the int. Only the lowest bits+8 bits are ever read,
            // so the overflow doesn't matter. For example, two characters give 10 bits, which
            // writes one byte and leaves 2 bits pending. Bits still pending at the end, fewer than
            // 8, are dropped.
            buffer = (buffer << 5) | value;
            bits += 5;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }

    public static class DecodingException extends Exception {
        public DecodingException(String message) {
            super(message);
        }
    }
}
