package br.com.caldavex.giba.request.auth.dto;

/**
 * Answer of an authentication request: the tokens, the account status and, when the server sends
 * them, an extra payload and the seed of the OTP codes.
 */
public class AuthResponseDTO {

    private String token;
    private String refreshToken;
    private AuthStatus authStatus;
    private String extra;
    private String otpSeed;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public AuthStatus getAuthStatus() {
        return authStatus;
    }

    public String getExtra() {
        return extra;
    }

    public String getOtpSeed() {
        return otpSeed;
    }
}
