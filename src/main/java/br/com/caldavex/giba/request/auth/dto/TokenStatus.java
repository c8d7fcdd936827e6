package br.com.caldavex.giba.request.auth.dto;

/**
 * Outcome of validating a token. Only OK means valid; every other constant names the check that
 * failed.
 */
public enum TokenStatus {

    /**
     * The token is valid.
     */
    OK,

    /**
     * The signature could not be validated.
     */
    INVALID_SIGNATURE,

    /**
     * The issuer is not valid
     */
    INVALID_ISSUER,

    /**
     * The audience is not valid.
     */
    INVALID_AUDIENCE,

    /**
     * The token expired.
     */
    EXPIRED,

    /**
     * The token header is not valid.
     */
    INVALID_HEADER,

    /**
     * The token format is not valid.
     */
    INVALID_FORMAT
}
