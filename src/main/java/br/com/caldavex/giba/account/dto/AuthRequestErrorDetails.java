/*
 * Holds the outcome of a failed request: an AuthRequestErrorType category plus either one message
 * or a list of ErrorResponseDTO entries. Which one is filled depends on the constructor used, and
 * the other stays null until its setter assigns it.
 */
package br.com.caldavex.giba.account.dto;

import br.com.caldavex.giba.request.auth.dto.ErrorResponseDTO;

import java.util.List;

public class AuthRequestErrorDetails {

    private AuthRequestErrorType errorType;
    private String errorMessage;
    private List<ErrorResponseDTO> errorDetails;

    /**
     * Used when one text describes the failure; getErrorDetails returns null for objects built
     * here.
     */
    public AuthRequestErrorDetails(AuthRequestErrorType errorType, String errorMessage) {

        this.errorType = errorType;
        this.errorMessage = errorMessage;

    }

    public AuthRequestErrorDetails(AuthRequestErrorType errorType, List<ErrorResponseDTO> errorDetails) {
        this.errorType = errorType;
        this.errorDetails = errorDetails;
    }

    public AuthRequestErrorType getErrorType() {
        return errorType;
    }

    public void setErrorType(AuthRequestErrorType errorType) {
        this.errorType = errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public List<ErrorResponseDTO> getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(List<ErrorResponseDTO> errorDetail) {
        this.errorDetails = errorDetail;
    }

}
