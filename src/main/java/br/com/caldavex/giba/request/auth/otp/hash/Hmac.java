/*
 * Computes one HMAC of the counter under the given hash and key. A new Mac is created and
 * initialised on every digest call.
 */
package br.com.caldavex.giba.request.auth.otp.hash;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC of an 8-byte big-endian counter, as HOTP (RFC 4226) computes it.
 */
public class Hmac {

    private final Hash hash;
    private final byte[] key;
    private final long counter;

    public Hmac(Hash hash, byte[] key, long counter) {
        this.hash = hash;
        this.key = key;
        this.counter = counter;
    }

    public byte[] digest() throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance(hash.getAlgorithm());
        mac.init(new SecretKeySpec(key, "RAW"));
        // The counter is written as 8 bytes, most significant first, which is ByteBuffer's default
        // order. For example, counter 1 becomes seven zero bytes followed by 0x01.
        return mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
    }
}
