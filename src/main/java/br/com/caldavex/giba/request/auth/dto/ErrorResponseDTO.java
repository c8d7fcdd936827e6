package br.com.caldavex.giba.request.auth.dto;

/**
 * One error of a server answer: its code and a message for the user.
 */
public class ErrorResponseDTO {

    private String error;
    private String localizedMessage;

    public String getError() {
        return error;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }
}
