package br.com.caldavex.giba.request.auth.otp.hash;

/**
 * Hash functions an {@link Hmac} can use, by their JCA names.
 */
public enum Hash {
    SHA1("HmacSHA1");

    private final String algorithm;

    Hash(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
