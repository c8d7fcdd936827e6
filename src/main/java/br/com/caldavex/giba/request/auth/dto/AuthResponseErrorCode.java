package br.com.caldavex.giba.request.auth.dto;

/**
 * Enum that represents the error types of an authentication request.
 */
public enum AuthResponseErrorCode {

    /**
     * The names follow Volley's error classes, plus one account-conflict case.
     */
    UNKNOWN_ERROR,
    ALREADY_EXISTS_A_DIFFERENT_ACCOUNT,
    AUTH_FAILURE_ERROR,
    NETWORK_ERROR,
    PARSE_ERROR,
    SERVER_ERROR,
    TIMEOUT_ERROR;
}
