/*
 * Enumerates the failure categories stored as AuthRequestErrorDetails' errorType.
 */
package br.com.caldavex.giba.account.dto;

public enum AuthRequestErrorType {
    UNKNOWN_ERROR,
    AUTH_FAILURE_ERROR,
    NETWORK_ERROR,
    NO_CONNECTION_ERROR,
    PARSE_ERROR,
    SERVER_ERROR,
    TIMEOUT_ERROR
}
